package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

/**
 * The mega bug net, the most durable. Each hit on a bug wears it one point (procedures/BugnethandleProcedure).
 */
public class MegaBugNetItem extends Item {
	public MegaBugNetItem() {
		super(new Item.Properties().durability(160));
	}
}
