/*
 * Plain material item of common rarity whose stacks hold up to 99.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class YukumoWoodItem extends Item {
	public YukumoWoodItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.COMMON));
	}
}
