package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 0 of a might seed on farmland; it grows into MIGHT_SEED_1.
 */
public class MightSeed0Block extends FarmlandCropBlock {
	public MightSeed0Block() {
		super(MinehuntercraftgnModBlocks.MIGHT_SEED_1);
	}
}
