package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BullfangoHeadItem extends Item {
	public BullfangoHeadItem() {
		// Stacks to 99 like the drome heads, rare rarity.
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
