package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 1 of a might seed on farmland; it grows into MIGHT_SEED_2.
 */
public class MightSeed1Block extends FarmlandCropBlock {
	public MightSeed1Block() {
		super(MinehuntercraftgnModBlocks.MIGHT_SEED_2);
	}
}
