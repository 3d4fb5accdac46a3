package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedNitroMushrromProcedure;

/**
 * Young nitroshroom on a log; SeedNitroMushrromProcedure grows it into NITROSHROOM_1.
 */
public class Nitroshroom0Block extends MushroomAttachmentBlock {
	public Nitroshroom0Block() {
		super(SeedNitroMushrromProcedure::execute);
	}
}
