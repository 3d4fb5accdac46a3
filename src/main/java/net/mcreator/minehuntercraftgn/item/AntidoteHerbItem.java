/*
 * Declares a plain item with a stack limit of 10 and common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AntidoteHerbItem extends Item {
	public AntidoteHerbItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
}
