package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Bullfango on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggBullfangoItem extends DeferredSpawnEggItem {
	public SpawnEggBullfangoItem() {
		super(MinehuntercraftgnModEntities.BULLFANGO, -26317, -13159, new Item.Properties());
	}
}
