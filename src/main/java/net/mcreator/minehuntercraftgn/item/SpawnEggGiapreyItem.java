package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Giaprey on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggGiapreyItem extends DeferredSpawnEggItem {
	public SpawnEggGiapreyItem() {
		super(MinehuntercraftgnModEntities.GIAPREY, -13395457, -16777216, new Item.Properties());
	}
}
