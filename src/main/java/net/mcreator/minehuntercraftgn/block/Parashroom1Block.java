package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedParashroom1Procedure;

/**
 * Middle parashroom on a log; SeedParashroom1Procedure grows it into PARASHROOM_2.
 */
public class Parashroom1Block extends MushroomAttachmentBlock {
	public Parashroom1Block() {
		super(SeedParashroom1Procedure::execute);
	}
}
