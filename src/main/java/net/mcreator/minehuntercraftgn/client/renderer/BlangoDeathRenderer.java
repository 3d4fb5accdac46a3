/*
 * Draws the Blango death entity with BlangoDeathModel through GeckoLib, casting a round ground
 * shadow and turning off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BlangoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.BlangoDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlangoDeathRenderer extends GeoEntityRenderer<BlangoDeathEntity> {
	public BlangoDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BlangoDeathModel());
		// Shadow radius in blocks: 0.7, wider than the 0.5 that BlangoRenderer gives the living
		// Blango.
		this.shadowRadius = 0.7f;
	}

	@Override
	protected float getDeathMaxRotation(BlangoDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
