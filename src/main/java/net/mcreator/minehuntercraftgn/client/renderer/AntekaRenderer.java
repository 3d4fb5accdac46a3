/*
 * Draws the Anteka with GeckoLib from AntekaModel, over a round ground shadow, and keeps the body
 * from rolling sideways while it dies.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.AntekaEntity;
import net.mcreator.minehuntercraftgn.entity.model.AntekaModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AntekaRenderer extends GeoEntityRenderer<AntekaEntity> {
	public AntekaRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AntekaModel());
		this.shadowRadius = 0.5f;
	}

	/**
	 * GeckoLib tips a dying entity over by up to this many degrees; 0 keeps it level.
	 */
	@Override
	protected float getDeathMaxRotation(AntekaEntity entity) {
		return 0.0F;
	}
}
