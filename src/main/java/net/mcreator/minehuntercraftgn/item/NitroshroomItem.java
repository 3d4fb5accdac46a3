/*
 * Plain item with no behavior of its own, stacking to 20 at common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NitroshroomItem extends Item {
	public NitroshroomItem() {
		super(new Item.Properties().stacksTo(20).rarity(Rarity.COMMON));
	}
}
