package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Larinoth on the clicked block, like the spawn eggs registered inline.
 */
public class LarinothEggItem extends DeferredSpawnEggItem {
	public LarinothEggItem() {
		super(MinehuntercraftgnModEntities.LARINOTH, -1, -1, new Item.Properties());
	}
}
