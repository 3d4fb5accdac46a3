package net.mcreator.minehuntercraftgn.block;

/**
 * Grown herb seed on farmland: the last stage, which grows no further.
 */
public class HerbSeed1Block extends FarmlandCropBlock {
	public HerbSeed1Block() {
		super(null);
	}
}
