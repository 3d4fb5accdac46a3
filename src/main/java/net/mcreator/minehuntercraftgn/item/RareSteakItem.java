package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class RareSteakItem extends Item {
	/**
	 * Taken off the bonfire early: less filling than the well-done steak.
	 */
	public RareSteakItem() {
		super(
				new Item.Properties().stacksTo(10).rarity(Rarity.COMMON)
						.food((new FoodProperties.Builder()).nutrition(6).saturationModifier(1.2f).alwaysEdible().build()));
	}

	/**
	 * 40 ticks is two seconds, as for the well-done steak.
	 */
	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 40;
	}
}
