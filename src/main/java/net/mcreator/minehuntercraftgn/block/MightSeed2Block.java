package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 2 of a might seed on farmland; it grows into MIGHT_SEED_3.
 */
public class MightSeed2Block extends FarmlandCropBlock {
	public MightSeed2Block() {
		super(MinehuntercraftgnModBlocks.MIGHT_SEED_3);
	}
}
