package net.mcreator.minehuntercraftgn.block;

/**
 * Fully grown toadstool on a log: the last stage, which grows no further.
 */
public class Toadstool2Block extends MushroomAttachmentBlock {
	public Toadstool2Block() {
		super(null);
	}
}
