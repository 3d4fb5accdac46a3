/*
 * Draws the Rhenoplos corpse through GeckoLib with RhenoplosDeathModel. It uses a 1.5 block shadow
 * and turns off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.RhenoplosDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.RhenoplosDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RhenoplosDeathRenderer extends GeoEntityRenderer<RhenoplosDeathEntity> {
	public RhenoplosDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new RhenoplosDeathModel());
		// The corpse's shadow is twice the 0.75 that RhenoplosRenderer gives the living Rhenoplos,
		// so the two renderers do not share a value.
		this.shadowRadius = 1.5f;
	}

	@Override
	protected float getDeathMaxRotation(RhenoplosDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
