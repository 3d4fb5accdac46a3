/*
 * A common item limited to one per stack, with no behavior of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GianpreyBodyModelItem extends Item {
	public GianpreyBodyModelItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
