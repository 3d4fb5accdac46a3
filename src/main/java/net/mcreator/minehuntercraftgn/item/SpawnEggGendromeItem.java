package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Gendrome on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggGendromeItem extends DeferredSpawnEggItem {
	public SpawnEggGendromeItem() {
		super(MinehuntercraftgnModEntities.GENDROME, -1, -1, new Item.Properties());
	}
}
