package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 3 of a adamant seed on farmland; it grows into ADAMANT_SEED_4.
 */
public class AdamantSeed3Block extends FarmlandCropBlock {
	public AdamantSeed3Block() {
		super(MinehuntercraftgnModBlocks.ADAMANT_SEED_4);
	}
}
