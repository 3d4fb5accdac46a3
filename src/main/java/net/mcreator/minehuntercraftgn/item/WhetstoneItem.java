/*
 * A common-rarity item with no behaviour of its own that stacks up to 20.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WhetstoneItem extends Item {
	public WhetstoneItem() {
		super(new Item.Properties().stacksTo(20).rarity(Rarity.COMMON));
	}
}
