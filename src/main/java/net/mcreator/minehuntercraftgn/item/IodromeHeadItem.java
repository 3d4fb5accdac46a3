/*
 * Declares a plain epic-rarity item that stacks to 99 and has no extra behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IodromeHeadItem extends Item {
	public IodromeHeadItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.EPIC));
	}
}
