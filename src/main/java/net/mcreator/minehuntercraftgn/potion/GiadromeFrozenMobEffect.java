/*
 * Harmful effect that cuts the affected entity's movement speed through an attribute modifier and
 * that no cure removes.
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

public class GiadromeFrozenMobEffect extends MobEffect {
	public GiadromeFrozenMobEffect() {
		super(MobEffectCategory.HARMFUL, 6081535);
		// ADD_MULTIPLIED_TOTAL multiplies the final speed by one plus the amount. At amplifier 0,
		// -0.45 gives a factor of 0.55, so a speed of 0.1 becomes 0.055. The resource id keeps
		// this modifier apart from others on the same attribute.
		addAttributeModifier(Attributes.MOVEMENT_SPEED,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "giadrome_frozen_speed"), -0.45,
				AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	@Override
	public void fillEffectCures(Set<EffectCure> cures, MobEffectInstance effectInstance) {
	}
}
