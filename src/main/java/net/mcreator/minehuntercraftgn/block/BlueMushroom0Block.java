package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedBlueMushroomProcedure;

/**
 * Young blue mushroom on a log; SeedBlueMushroomProcedure grows it into BLUE_MUSHROOM_1.
 */
public class BlueMushroom0Block extends MushroomAttachmentBlock {
	public BlueMushroom0Block() {
		super(SeedBlueMushroomProcedure::execute);
	}
}
