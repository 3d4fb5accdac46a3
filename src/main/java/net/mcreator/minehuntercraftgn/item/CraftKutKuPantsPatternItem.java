/*
 * Plain crafting item that stacks to one at common rarity, with no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CraftKutKuPantsPatternItem extends Item {
	public CraftKutKuPantsPatternItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
