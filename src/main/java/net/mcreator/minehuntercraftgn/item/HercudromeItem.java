/*
 * Declares a plain rare item stacking to 99, with no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HercudromeItem extends Item {
	public HercudromeItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
