package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * Spawns a Velocidrome on the clicked block, like the spawn eggs registered inline.
 */
public class SpawnEggVelocidromeItem extends DeferredSpawnEggItem {
	public SpawnEggVelocidromeItem() {
		super(MinehuntercraftgnModEntities.VELOCIDROME, -16769793, -16711423, new Item.Properties());
	}
}
