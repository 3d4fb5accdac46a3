/*
 * Defines a beneficial effect, colour 4381160, that raises armour by a flat amount through one
 * ADD_VALUE modifier.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DefenseBoostMobEffect extends MobEffect {

	public DefenseBoostMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 4381160);
		// The amount is scaled by amplifier + 1, so amplifier 2 adds 3 armour points.
		addAttributeModifier(Attributes.ARMOR,
				ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "horn_defense_boost"), 1D,
				AttributeModifier.Operation.ADD_VALUE);
	}

}
