package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedParashroomProcedure;

/**
 * Young parashroom on a log; SeedParashroomProcedure grows it into PARASHROOM_1.
 */
public class Parashroom0Block extends MushroomAttachmentBlock {
	public Parashroom0Block() {
		super(SeedParashroomProcedure::execute);
	}
}
