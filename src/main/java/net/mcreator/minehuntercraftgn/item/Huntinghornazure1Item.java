/*
 * Declares a plain item that stacks to one, has common rarity and has no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Huntinghornazure1Item extends Item {
	public Huntinghornazure1Item() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
