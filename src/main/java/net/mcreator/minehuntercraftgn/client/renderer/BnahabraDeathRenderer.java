/*
 * Draws the Bnahabra death entity with BnahabraDeathModel through GeckoLib, casting a round ground
 * shadow and turning off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BnahabraDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.BnahabraDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BnahabraDeathRenderer extends GeoEntityRenderer<BnahabraDeathEntity> {
	public BnahabraDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BnahabraDeathModel());
		// Shadow radius in blocks: 0.9, slightly wider than the 0.85 that BnahabraRenderer uses
		// for the living Bnahabra.
		this.shadowRadius = 0.9f;
	}

	@Override
	protected float getDeathMaxRotation(BnahabraDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
