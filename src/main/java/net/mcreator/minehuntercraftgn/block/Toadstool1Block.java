package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedToadtools1Procedure;

/**
 * Middle toadstool on a log; SeedToadtools1Procedure grows it into TOADSTOOL_2.
 */
public class Toadstool1Block extends MushroomAttachmentBlock {
	public Toadstool1Block() {
		super(SeedToadtools1Procedure::execute);
	}
}
