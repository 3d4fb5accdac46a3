package net.mcreator.minehuntercraftgn.block;

/**
 * Fully grown blue mushroom on a log: the last stage, which grows no further.
 */
public class BlueMushroom2Block extends MushroomAttachmentBlock {
	public BlueMushroom2Block() {
		super(null);
	}
}
