/*
 * Declares a plain uncommon item that stacks to 99 and has no extra behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IopreyFangItem extends Item {
	public IopreyFangItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
