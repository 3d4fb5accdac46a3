package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Yian Kut-Ku on the clicked block, like the spawn eggs registered inline.
 */
public class YianKutkuSpawnItem extends DeferredSpawnEggItem {
	public YianKutkuSpawnItem() {
		super(MinehuntercraftgnModEntities.YIANKUTKU, -21299, -1, new Item.Properties());
	}
}
