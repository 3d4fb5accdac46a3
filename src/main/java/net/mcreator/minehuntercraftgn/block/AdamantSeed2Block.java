package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 2 of a adamant seed on farmland; it grows into ADAMANT_SEED_3.
 */
public class AdamantSeed2Block extends FarmlandCropBlock {
	public AdamantSeed2Block() {
		super(MinehuntercraftgnModBlocks.ADAMANT_SEED_3);
	}
}
