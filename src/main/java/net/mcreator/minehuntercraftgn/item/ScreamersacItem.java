/*
 * A plain item with no custom behaviour, stacking to 99 with uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ScreamersacItem extends Item {
	public ScreamersacItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
