/*
 * A plain item with no behaviour of its own, stacking to at most 10 per slot.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HoneyItem extends Item {
	public HoneyItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
}
