/*
 * Plain item with no behavior of its own, stacking to 5 at uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NutrientsItem extends Item {
	public NutrientsItem() {
		super(new Item.Properties().stacksTo(5).rarity(Rarity.UNCOMMON));
	}
}
