/*
 * Declares a plain item with no custom behaviour, one per stack, common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HelmetGenpreyModelItem extends Item {
	public HelmetGenpreyModelItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
