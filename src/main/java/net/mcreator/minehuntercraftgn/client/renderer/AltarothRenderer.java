/*
 * Draws the Altaroth with GeckoLib from AltarothModel, over a round ground shadow, and keeps the
 * body from rolling sideways while it dies.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.AltarothEntity;
import net.mcreator.minehuntercraftgn.entity.model.AltarothModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AltarothRenderer extends GeoEntityRenderer<AltarothEntity> {
	public AltarothRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AltarothModel());
		this.shadowRadius = 0.45f;
	}

	/**
	 * GeckoLib tips a dying entity over by up to this many degrees; 0 keeps it level.
	 */
	@Override
	protected float getDeathMaxRotation(AltarothEntity entity) {
		return 0.0F;
	}
}
