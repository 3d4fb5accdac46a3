package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a female Kelbi on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggKelbifemaleItem extends DeferredSpawnEggItem {
	public SpawnEggKelbifemaleItem() {
		super(MinehuntercraftgnModEntities.KELBIFERMIA, -1, -1, new Item.Properties());
	}
}
