package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;

/**
 * Stage 3 of a might seed on farmland; it grows into MIGHT_SEED_4.
 */
public class MightSeed3Block extends FarmlandCropBlock {
	public MightSeed3Block() {
		super(MinehuntercraftgnModBlocks.MIGHT_SEED_4);
	}
}
