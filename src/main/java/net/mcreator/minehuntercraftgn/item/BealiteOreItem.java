package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 99, rare rarity, no behavior.
 */
public class BealiteOreItem extends Item {
	public BealiteOreItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
