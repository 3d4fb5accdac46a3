package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Velociprey on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggVelocipreyItem extends DeferredSpawnEggItem {
	public SpawnEggVelocipreyItem() {
		super(MinehuntercraftgnModEntities.VELOCIPREY, -13395457, -16777216, new Item.Properties());
	}
}
