/*
 * A plain common-rarity item that stacks only to one and adds no behavior.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VelocipreyBodyMoldItem extends Item {
	public VelocipreyBodyMoldItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
