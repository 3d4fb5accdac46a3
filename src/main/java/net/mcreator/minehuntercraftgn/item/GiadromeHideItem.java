/*
 * A rare item with no behavior of its own, stacking up to 99.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GiadromeHideItem extends Item {
	public GiadromeHideItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
