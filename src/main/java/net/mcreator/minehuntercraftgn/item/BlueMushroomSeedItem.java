package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Rarity;

/**
 * Plants a young blue mushroom (BLUE_MUSHROOM_0) on the side of a log.
 */
public class BlueMushroomSeedItem extends MushroomPlantingItem {
	public BlueMushroomSeedItem() {
		// The item register fires after the block register, so the block exists here.
		super(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_0.get(), 10, Rarity.COMMON);
	}
}
