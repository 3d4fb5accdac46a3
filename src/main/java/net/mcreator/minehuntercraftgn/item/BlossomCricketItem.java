package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 99, uncommon rarity, no behavior.
 */
public class BlossomCricketItem extends Item {
	public BlossomCricketItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
