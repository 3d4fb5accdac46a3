package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 99, epic rarity, no behavior.
 */
public class BirdWyvernGemItem extends Item {
	public BirdWyvernGemItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.EPIC));
	}
}
