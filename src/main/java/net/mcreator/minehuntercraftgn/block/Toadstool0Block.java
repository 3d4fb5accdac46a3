package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedToadtoolsProcedure;

/**
 * Young toadstool on a log; SeedToadtoolsProcedure grows it into TOADSTOOL_1.
 */
public class Toadstool0Block extends MushroomAttachmentBlock {
	public Toadstool0Block() {
		super(SeedToadtoolsProcedure::execute);
	}
}
