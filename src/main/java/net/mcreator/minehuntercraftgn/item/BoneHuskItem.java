package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plain material item: stacks to 99, common rarity, no behavior.
 */
public class BoneHuskItem extends Item {
	public BoneHuskItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.COMMON));
	}
}
