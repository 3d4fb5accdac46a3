package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 10, common rarity, no behavior.
 */
public class BluemushroomItem extends Item {
	public BluemushroomItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
}
