/*
 * Defines a plain item with no behaviour of its own, stacking to 99 with uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class UnknownSkullItem extends Item {
	public UnknownSkullItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
