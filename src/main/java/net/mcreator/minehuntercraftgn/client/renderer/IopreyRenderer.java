/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.6 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.IopreyEntity;
import net.mcreator.minehuntercraftgn.entity.model.IopreyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class IopreyRenderer extends GeoEntityRenderer<IopreyEntity> {
	public IopreyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IopreyModel());
		this.shadowRadius = 0.6f;
	}

	@Override
	protected float getDeathMaxRotation(IopreyEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
