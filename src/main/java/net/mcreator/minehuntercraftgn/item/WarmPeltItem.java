/*
 * A common-rarity item with no behaviour of its own that stacks up to 99.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WarmPeltItem extends Item {
	public WarmPeltItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.COMMON));
	}
}
