package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.SeedBlueMushroom1Procedure;

/**
 * Middle blue mushroom on a log; SeedBlueMushroom1Procedure grows it into BLUE_MUSHROOM_2.
 */
public class BlueMushroom1Block extends MushroomAttachmentBlock {
	public BlueMushroom1Block() {
		super(SeedBlueMushroom1Procedure::execute);
	}
}
