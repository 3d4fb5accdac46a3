package net.mcreator.minehuntercraftgn.block;

/**
 * Fully grown parashroom on a log: the last stage, which grows no further.
 */
public class Parashroom2Block extends MushroomAttachmentBlock {
	public Parashroom2Block() {
		super(null);
	}
}
