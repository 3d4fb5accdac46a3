/*
 * Item limited to one per stack, with default rarity and no other behavior.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

public class PaintTrailMarkerItem extends Item {
	public PaintTrailMarkerItem() {
		super(new Item.Properties().stacksTo(1));
	}
}
