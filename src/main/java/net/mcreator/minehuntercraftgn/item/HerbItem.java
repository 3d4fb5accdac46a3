/*
 * Declares a plain common item stacking to ten, with no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HerbItem extends Item {
	public HerbItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
}
