/*
 * Plain item with no behavior of its own, stacking to 2 at epic rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MaxPotionItem extends Item {
	public MaxPotionItem() {
		super(new Item.Properties().stacksTo(2).rarity(Rarity.EPIC));
	}
}
