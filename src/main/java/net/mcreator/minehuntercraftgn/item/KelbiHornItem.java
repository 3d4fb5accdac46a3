/*
 * A plain item with no behaviour of its own, stacking to 99 at common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class KelbiHornItem extends Item {
	public KelbiHornItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.COMMON));
	}

}
