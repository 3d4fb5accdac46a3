/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.7 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GiapreyEntity;
import net.mcreator.minehuntercraftgn.entity.model.GiapreyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GiapreyRenderer extends GeoEntityRenderer<GiapreyEntity> {
	public GiapreyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GiapreyModel());
		this.shadowRadius = 0.7f;
	}

	@Override
	protected float getDeathMaxRotation(GiapreyEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
