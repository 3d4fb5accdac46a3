/*
 * Plain material item stacking to 99 at uncommon rarity, with no extra behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DiscStoneItem extends Item {
	public DiscStoneItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
