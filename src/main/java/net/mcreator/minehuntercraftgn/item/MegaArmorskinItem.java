/*
 * Defines an uncommon drink item that stacks to five; its behavior comes from DrinkConsumableItem.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MegaArmorskinItem extends DrinkConsumableItem {

	public MegaArmorskinItem() {
		super(new Item.Properties().stacksTo(5).rarity(Rarity.UNCOMMON));
	}
}
