/*
 * Draws the Aptonoth with GeckoLib from AptonothModel, over a round ground shadow, and keeps the
 * body from rolling sideways while it dies.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.model.AptonothModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AptonothRenderer extends GeoEntityRenderer<AptonothEntity> {
	public AptonothRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AptonothModel());
		// The shadow radius is in blocks; 0.9 is nearly twice the Altaroth's 0.45.
		this.shadowRadius = 0.9f;
	}

	/**
	 * GeckoLib tips a dying entity over by up to this many degrees; 0 keeps it level.
	 */
	@Override
	protected float getDeathMaxRotation(AptonothEntity entity) {
		return 0.0F;
	}
}
