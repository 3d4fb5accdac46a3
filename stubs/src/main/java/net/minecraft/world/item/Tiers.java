// Stand-in for Minecraft's Tiers: the vanilla tool materials (only those the mod uses).
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
	/**
	 * Only IRON is defined. The game's enum also has wood, stone, gold, diamond and netherite.
	 */
	IRON(250, 6.0F, 2.0F, 14, () -> Ingredient.of(Items.IRON_INGOT));

	private final int uses;
	private final float speed;
	private final float damage;
	private final int enchantmentValue;
	private final Supplier<Ingredient> repairIngredient;

	Tiers(int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
		this.uses = uses;
		this.speed = speed;
		this.damage = damage;
		this.enchantmentValue = enchantmentValue;
		this.repairIngredient = repairIngredient;
	}

	@Override
	public int getUses() {
		return uses;
	}

	@Override
	public float getSpeed() {
		return speed;
	}

	@Override
	public float getAttackDamageBonus() {
		return damage;
	}

	@Override
	public int getEnchantmentValue() {
		return enchantmentValue;
	}

	@Override
	public Ingredient getRepairIngredient() {
		return repairIngredient.get();
	}
}
