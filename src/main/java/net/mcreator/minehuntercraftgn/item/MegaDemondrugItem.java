/*
 * Defines an uncommon drink item that stacks to five, otherwise identical to its
 * DrinkConsumableItem parent.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MegaDemondrugItem extends DrinkConsumableItem {

	public MegaDemondrugItem() {
		super(new Item.Properties().stacksTo(5).rarity(Rarity.UNCOMMON));
	}
}
