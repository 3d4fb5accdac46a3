/*
 * Plain item with no custom behavior, stacking to 10 with common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ParashroomItem extends Item {
	public ParashroomItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
}
