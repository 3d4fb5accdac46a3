/*
 * Defines a harmful effect, colour 15131419, that lowers armour through one flat ADD_VALUE
 * modifier of -20.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DefenseDownMobEffect extends MobEffect {

	public DefenseDownMobEffect() {
		super(MobEffectCategory.HARMFUL, 15131419);
		// With amplifier 1 the amount becomes -40; the armour attribute's range keeps the result
		// from going below zero.
		addAttributeModifier(Attributes.ARMOR,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bnahabra_defense_down"), -20D,
				AttributeModifier.Operation.ADD_VALUE);
	}

}
