/*
 * An uncommon food that stacks up to 10, restores 10 nutrition with a 2.5 saturation modifier, and
 * can be eaten even when full.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class WellDoneSteakItem extends Item {
	public WellDoneSteakItem() {
		super(
				new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON)
						.food((new FoodProperties.Builder()).nutrition(10).saturationModifier(2.5f).alwaysEdible().build()));
	}

	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		// Eating takes 40 ticks, two seconds at the usual 20 ticks per second.
		return 40;
	}
}
