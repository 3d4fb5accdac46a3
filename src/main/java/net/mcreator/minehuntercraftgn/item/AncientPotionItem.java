/*
 * Defines a rare item limited to one per stack, with all other behaviour inherited from
 * DrinkConsumableItem.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AncientPotionItem extends DrinkConsumableItem {
	public AncientPotionItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
	}
}
