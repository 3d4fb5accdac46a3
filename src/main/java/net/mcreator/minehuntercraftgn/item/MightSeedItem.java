/*
 * Plain item with no custom behavior, stacking to 10 with uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MightSeedItem extends Item {
	public MightSeedItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON));
	}
}
