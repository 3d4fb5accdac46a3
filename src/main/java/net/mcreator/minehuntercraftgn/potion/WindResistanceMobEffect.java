/*
 * Defines a beneficial effect, colour 7527924, that adds 0.75 knockback resistance per effect
 * level.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class WindResistanceMobEffect extends MobEffect {

	public WindResistanceMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 7527924);
		addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "wind_resistance"), 0.75D,
				AttributeModifier.Operation.ADD_VALUE);
	}

}
