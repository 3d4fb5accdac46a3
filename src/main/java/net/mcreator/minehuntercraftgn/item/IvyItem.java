/*
 * A plain item with no behaviour of its own, stacking to 10 at common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IvyItem extends Item {
	public IvyItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}

}
