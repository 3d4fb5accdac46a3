/*
 * An uncommon item with no behavior, stacking to at most 10.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FlashbugItem extends Item {
	public FlashbugItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON));
	}
}
