package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 0 of a herb seed on farmland; it grows into HERB_SEED_1.
 */
public class HerbSeed0Block extends FarmlandCropBlock {
	public HerbSeed0Block() {
		super(MinehuntercraftgnModBlocks.HERB_SEED_1);
	}
}
