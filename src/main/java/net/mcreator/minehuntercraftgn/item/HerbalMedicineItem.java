/*
 * A drink consumable whose stacks hold at most ten items.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

public class HerbalMedicineItem extends DrinkConsumableItem {
	public HerbalMedicineItem() {
		super(new Item.Properties().stacksTo(10));
	}
}
