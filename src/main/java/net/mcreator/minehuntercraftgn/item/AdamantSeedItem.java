/*
 * Declares a plain item with a stack limit of 10 and uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AdamantSeedItem extends Item {
	public AdamantSeedItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON));
	}
}
