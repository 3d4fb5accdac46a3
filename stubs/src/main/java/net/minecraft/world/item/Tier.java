// Stand-in for Minecraft's Tier: a tool material's durability, mining speed, damage bonus, enchantability and repair item.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
	int getUses();

	float getSpeed();

	float getAttackDamageBonus();

	int getEnchantmentValue();

	Ingredient getRepairIngredient();
}
