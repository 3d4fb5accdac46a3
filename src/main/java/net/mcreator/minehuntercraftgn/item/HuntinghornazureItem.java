/*
 * Declares a plain item that stacks to one, has common rarity and has no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HuntinghornazureItem extends Item {
	public HuntinghornazureItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
