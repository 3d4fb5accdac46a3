package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Genprey on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggGenpreyItem extends DeferredSpawnEggItem {
	public SpawnEggGenpreyItem() {
		super(MinehuntercraftgnModEntities.GENPREY, -1, -1, new Item.Properties());
	}
}
