/*
 * Defines a beneficial effect, colour 5821240, that adds 1 to both water movement efficiency and
 * movement efficiency while active.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BindResistanceMobEffect extends MobEffect {

	public BindResistanceMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 5821240);
		addAttributeModifier(Attributes.WATER_MOVEMENT_EFFICIENCY,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bind_water_efficiency"), 1D,
				AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.MOVEMENT_EFFICIENCY,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bind_movement_efficiency"), 1D,
				AttributeModifier.Operation.ADD_VALUE);
	}

}
