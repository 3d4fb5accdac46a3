package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedNitroMushrrom1Procedure;

/**
 * Middle nitroshroom on a log; SeedNitroMushrrom1Procedure grows it into NITROSHROOM_2.
 */
public class Nitroshroom1Block extends MushroomAttachmentBlock {
	public Nitroshroom1Block() {
		super(SeedNitroMushrrom1Procedure::execute);
	}
}
