/*
 * Configures an uncommon item, built on DrinkConsumableItem, whose stacks hold at most five per
 * slot.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ImmunizerItem extends DrinkConsumableItem {
	public ImmunizerItem() {
		super(new Item.Properties().stacksTo(5).rarity(Rarity.UNCOMMON));
	}
}
