package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a male Kelbi on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggKelbiItem extends DeferredSpawnEggItem {
	public SpawnEggKelbiItem() {
		super(MinehuntercraftgnModEntities.KELBIN, -1, -1, new Item.Properties());
	}
}
