/*
 * Draws the Vespoid through GeckoLib, taking geometry, texture and animation from VespoidModel,
 * with a shadow 0.85 blocks in radius.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.VespoidEntity;
import net.mcreator.minehuntercraftgn.entity.model.VespoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VespoidRenderer extends GeoEntityRenderer<VespoidEntity> {
	public VespoidRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new VespoidModel());
		this.shadowRadius = 0.85f;
	}

	/**
	 * Returning 0 cancels GeckoLib's sideways death roll, so the model stays upright while it
	 * dies.
	 */
	@Override
	protected float getDeathMaxRotation(VespoidEntity entity) {
		return 0.0F;
	}
}
