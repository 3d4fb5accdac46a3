package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns an Iodrome on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggIodromeItem extends DeferredSpawnEggItem {
	public SpawnEggIodromeItem() {
		super(MinehuntercraftgnModEntities.IODROME, -1, -1, new Item.Properties());
	}
}
