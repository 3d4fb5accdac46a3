package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 1 of a adamant seed on farmland; it grows into ADAMANT_SEED_2.
 */
public class AdamantSeed1Block extends FarmlandCropBlock {
	public AdamantSeed1Block() {
		super(MinehuntercraftgnModBlocks.ADAMANT_SEED_2);
	}
}
