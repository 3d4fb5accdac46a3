package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Rarity;

/**
 * Plants a young toadstool (TOADSTOOL_0) on the side of a log.
 */
public class ToadstoolSeedItem extends MushroomPlantingItem {
	public ToadstoolSeedItem() {
		// The item register fires after the block register, so the block exists here.
		super(MinehuntercraftgnModBlocks.TOADSTOOL_0.get(), 10, Rarity.COMMON);
	}
}
