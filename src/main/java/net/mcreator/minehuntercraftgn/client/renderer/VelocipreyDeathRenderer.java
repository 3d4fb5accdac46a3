/*
 * Draws the Velociprey corpse through GeckoLib with VelocipreyDeathModel. It uses a 0.5 block
 * shadow and turns off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.VelocipreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.VelocipreyDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VelocipreyDeathRenderer extends GeoEntityRenderer<VelocipreyDeathEntity> {
	public VelocipreyDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new VelocipreyDeathModel());
		// The corpse's shadow is smaller than the 0.7 that VelocipreyRenderer gives the living
		// Velociprey, so changing one leaves the other as it is.
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(VelocipreyDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
