package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Meat carved from a monster; edible raw, or roasted on the hunter bonfire.
 */
public class RawMeatItem extends Item {
	public RawMeatItem() {
		super(new Item.Properties().stacksTo(10).food((new FoodProperties.Builder()).nutrition(3).saturationModifier(0.3f).build()));
	}
}
