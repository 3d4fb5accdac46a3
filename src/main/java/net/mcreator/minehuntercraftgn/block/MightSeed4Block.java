package net.mcreator.minehuntercraftgn.block;

/**
 * Grown might seed on farmland: the last stage, which grows no further.
 */
public class MightSeed4Block extends FarmlandCropBlock {
	public MightSeed4Block() {
		super(null);
	}
}
