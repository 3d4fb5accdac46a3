/*
 * Renders HermitaurDeathEntity through GeckoLib's entity renderer using a fresh
 * HermitaurDeathModel, and the override below disables the base renderer's death roll.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.HermitaurDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.HermitaurDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HermitaurDeathRenderer extends GeoEntityRenderer<HermitaurDeathEntity> {
	public HermitaurDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HermitaurDeathModel());
		// The shadow radius is in blocks, and 1.1 here is slightly wider than the 1.05 in
		// HermitaurRenderer.
		this.shadowRadius = 1.1f;
	}

	@Override
	protected float getDeathMaxRotation(HermitaurDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
