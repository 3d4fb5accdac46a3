package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns an Ioprey on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggIopreyItem extends DeferredSpawnEggItem {
	public SpawnEggIopreyItem() {
		super(MinehuntercraftgnModEntities.IOPREY, -1, -1, new Item.Properties());
	}
}
