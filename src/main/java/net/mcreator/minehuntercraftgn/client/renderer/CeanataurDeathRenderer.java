/*
 * Draws CeanataurDeathEntity through GeckoLib's entity renderer, with a fresh CeanataurDeathModel
 * as the model source and the base renderer's death roll turned off.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.CeanataurDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.CeanataurDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CeanataurDeathRenderer extends GeoEntityRenderer<CeanataurDeathEntity> {
	public CeanataurDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CeanataurDeathModel());
		// The ground shadow radius is in blocks, and 1.1 matches the value that CeanataurRenderer
		// uses for the living form.
		this.shadowRadius = 1.1f;
	}

	@Override
	protected float getDeathMaxRotation(CeanataurDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
