/*
 * A plain item with default rarity that holds only one per stack.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

public class FlashStunStarItem extends Item {

	public FlashStunStarItem() {
		super(new Item.Properties().stacksTo(1));
	}

}
