/*
 * Draws the Anteka death entity with AntekaDeathModel through GeckoLib, casting a round ground
 * shadow and turning off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.AntekaDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.AntekaDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AntekaDeathRenderer extends GeoEntityRenderer<AntekaDeathEntity> {
	public AntekaDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AntekaDeathModel());
		// Shadow radius in blocks: 1.4, much wider than the 0.5 that AntekaRenderer gives the
		// living Anteka.
		this.shadowRadius = 1.4f;
	}

	@Override
	protected float getDeathMaxRotation(AntekaDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
