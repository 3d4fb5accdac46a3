/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.5 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.MoofahEntity;
import net.mcreator.minehuntercraftgn.entity.model.MoofahModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MoofahRenderer extends GeoEntityRenderer<MoofahEntity> {
	public MoofahRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MoofahModel());
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(MoofahEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
