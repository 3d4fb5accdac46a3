package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Unstackable: each slot holds exactly one, with uncommon rarity.
 */
public class BasekutkupickItem extends Item {
	public BasekutkupickItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
	}
}
