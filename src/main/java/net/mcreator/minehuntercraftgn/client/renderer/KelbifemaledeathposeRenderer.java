/*
 * Draws KelbifemaledeathposeEntity with GeckoLib's entity renderer from a new
 * KelbifemaledeathposeModel, and returns zero so that the base renderer adds no death roll.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.KelbifemaledeathposeEntity;
import net.mcreator.minehuntercraftgn.entity.model.KelbifemaledeathposeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KelbifemaledeathposeRenderer extends GeoEntityRenderer<KelbifemaledeathposeEntity> {
	public KelbifemaledeathposeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KelbifemaledeathposeModel());
		// The shadow radius is in blocks, and 0.5 is the same value that KelbifermiaRenderer sets
		// for its entity.
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(KelbifemaledeathposeEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
