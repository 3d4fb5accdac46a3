package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Stacks up to 10 per slot; epic rarity sets the name colour.
 */
public class LargeWyvernTearItem extends Item {
	public LargeWyvernTearItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.EPIC));
	}
}
