package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Rarity;

/**
 * Plants a young nitroshroom (NITROSHROOM_0) on the side of a log.
 */
public class NitroshroomSeedItem extends MushroomPlantingItem {
	public NitroshroomSeedItem() {
		// The item register fires after the block register, so the block exists here.
		super(MinehuntercraftgnModBlocks.NITROSHROOM_0.get(), 20, Rarity.COMMON);
	}
}
