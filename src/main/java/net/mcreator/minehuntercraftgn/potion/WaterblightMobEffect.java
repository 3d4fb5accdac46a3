/*
 * Defines a harmful effect, colour 2137599, that scales movement speed down by 28% per level and
 * declares no cures.
 */
package net.mcreator.minehuntercraftgn.potion;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.EffectCure;

public class WaterblightMobEffect extends MobEffect {

	public WaterblightMobEffect() {
		super(MobEffectCategory.HARMFUL, 2137599);
		addAttributeModifier(Attributes.MOVEMENT_SPEED,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "waterblight_speed"), -0.28D,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	// No cures: the effect cannot be removed by milk or similar items
	public void fillEffectCures(Set<EffectCure> cures, MobEffectInstance instance) {
	}

}
