package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 0 of a adamant seed on farmland; it grows into ADAMANT_SEED_1.
 */
public class AdamantSeed0Block extends FarmlandCropBlock {
	public AdamantSeed0Block() {
		super(MinehuntercraftgnModBlocks.ADAMANT_SEED_1);
	}
}
