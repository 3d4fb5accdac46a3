package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns an Aptonoth on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggAptonothItem extends DeferredSpawnEggItem {
	public SpawnEggAptonothItem() {
		super(MinehuntercraftgnModEntities.APTONOTH, -1, -1, new Item.Properties());
	}
}
