/*
 * Defines a plain item with no behaviour of its own, stacking to ten with rare rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GodbugItem extends Item {
	public GodbugItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.RARE));
	}
}
