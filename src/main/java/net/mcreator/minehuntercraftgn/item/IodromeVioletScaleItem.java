/*
 * Declares a plain rare-rarity item that stacks to 99 and has no extra behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IodromeVioletScaleItem extends Item {
	public IodromeVioletScaleItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
