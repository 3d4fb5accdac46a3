/*
 * Draws the Velociprey through GeckoLib, taking geometry, texture and animation from
 * VelocipreyModel, with a shadow 0.7 blocks in radius.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.mcreator.minehuntercraftgn.entity.model.VelocipreyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VelocipreyRenderer extends GeoEntityRenderer<VelocipreyEntity> {
	public VelocipreyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new VelocipreyModel());
		this.shadowRadius = 0.7f;
	}

	/**
	 * Returning 0 cancels GeckoLib's sideways death roll, so the model stays upright while it
	 * dies.
	 */
	@Override
	protected float getDeathMaxRotation(VelocipreyEntity entity) {
		return 0.0F;
	}
}
