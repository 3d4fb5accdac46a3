package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 10, common rarity, no behavior.
 */
public class BitterbugItem extends Item {
	public BitterbugItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
}
