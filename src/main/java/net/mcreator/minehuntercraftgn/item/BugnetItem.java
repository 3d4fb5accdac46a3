package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

/**
 * The first bug net. Each hit on a bug wears it one point (procedures/BugnethandleProcedure).
 */
public class BugnetItem extends Item {
	public BugnetItem() {
		super(new Item.Properties().durability(40));
	}
}
