/*
 * Draws the Altaroth death entity with AltarothDeathModel through GeckoLib, casting a round ground
 * shadow and turning off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.AltarothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.AltarothDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AltarothDeathRenderer extends GeoEntityRenderer<AltarothDeathEntity> {
	public AltarothDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AltarothDeathModel());
		// Shadow radius in blocks, the same 0.45 that AltarothRenderer uses for the living
		// Altaroth.
		this.shadowRadius = 0.45f;
	}

	@Override
	protected float getDeathMaxRotation(AltarothDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
