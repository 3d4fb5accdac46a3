package net.mcreator.minehuntercraftgn.block;

/**
 * Fully grown nitroshroom on a log: the last stage, which grows no further.
 */
public class Nitroshroom2Block extends MushroomAttachmentBlock {
	public Nitroshroom2Block() {
		super(null);
	}
}
