/*
 * Plain item with no behavior of its own, stacking to 99 at uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LarinothHideItem extends Item {
	public LarinothHideItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
