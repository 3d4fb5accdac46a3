package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

/**
 * The improved bug net. Each hit on a bug wears it one point (procedures/BugnethandleProcedure).
 */
public class BugNetNewItem extends Item {
	public BugNetNewItem() {
		super(new Item.Properties().durability(80));
	}
}
