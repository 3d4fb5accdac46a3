/*
 * Plain rare item that stacks up to 10 and has no custom behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WyvernTearItem extends Item {
	public WyvernTearItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.RARE));
	}
}
