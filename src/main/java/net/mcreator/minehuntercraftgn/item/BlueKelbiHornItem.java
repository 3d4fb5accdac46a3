package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 99, uncommon rarity, no behavior.
 */
public class BlueKelbiHornItem extends Item {
	public BlueKelbiHornItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
