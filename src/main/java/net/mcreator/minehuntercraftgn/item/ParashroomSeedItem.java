package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Rarity;

/**
 * Plants a young parashroom (PARASHROOM_0) on the side of a log.
 */
public class ParashroomSeedItem extends MushroomPlantingItem {
	public ParashroomSeedItem() {
		// The item register fires after the block register, so the block exists here.
		super(MinehuntercraftgnModBlocks.PARASHROOM_0.get(), 10, Rarity.COMMON);
	}
}
