/*
 * Draws GiapreyDeathEntity through GeckoLib, with a new GiapreyDeathModel as its model source and
 * no sideways roll added by the base renderer.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GiapreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.GiapreyDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GiapreyDeathRenderer extends GeoEntityRenderer<GiapreyDeathEntity> {
	public GiapreyDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GiapreyDeathModel());
		// This 0.5 block shadow is smaller than the 0.7 that GiapreyRenderer sets for the living
		// form.
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(GiapreyDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
