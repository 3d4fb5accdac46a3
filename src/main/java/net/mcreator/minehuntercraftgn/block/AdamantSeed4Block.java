package net.mcreator.minehuntercraftgn.block;

/**
 * Grown adamant seed on farmland: the last stage, which grows no further.
 */
public class AdamantSeed4Block extends FarmlandCropBlock {
	public AdamantSeed4Block() {
		super(null);
	}
}
