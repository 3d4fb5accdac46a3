/*
 * Defines a plain common-rarity item that stacks up to 99 per slot.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VelocipreyHideItem extends Item {
	public VelocipreyHideItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.COMMON));
	}
}
