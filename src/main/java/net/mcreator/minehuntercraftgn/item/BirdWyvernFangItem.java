package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 50, common rarity, no behavior.
 */
public class BirdWyvernFangItem extends Item {
	public BirdWyvernFangItem() {
		super(new Item.Properties().stacksTo(50).rarity(Rarity.COMMON));
	}
}
