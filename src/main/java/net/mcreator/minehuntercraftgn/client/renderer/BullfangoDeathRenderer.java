/*
 * Draws the Bullfango death entity with BullfangoDeathModel through GeckoLib, casting a round
 * ground shadow and turning off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BullfangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.BullfangoDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BullfangoDeathRenderer extends GeoEntityRenderer<BullfangoDeathEntity> {
	public BullfangoDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BullfangoDeathModel());
		// Shadow radius in blocks, the same 0.7 that BullfangoRenderer uses for the living
		// Bullfango.
		this.shadowRadius = 0.7f;
	}

	@Override
	protected float getDeathMaxRotation(BullfangoDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
