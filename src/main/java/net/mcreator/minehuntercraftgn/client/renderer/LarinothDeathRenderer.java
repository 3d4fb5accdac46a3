/*
 * LarinothDeathEntity is rendered by GeckoLib from a fresh LarinothDeathModel, with the base
 * renderer's sideways roll on death turned off.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.LarinothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.LarinothDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LarinothDeathRenderer extends GeoEntityRenderer<LarinothDeathEntity> {
	public LarinothDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LarinothDeathModel());
		// The shadow radius is in blocks, and 3.5 matches LarinothRenderer; it is the widest
		// shadow set among these renderers.
		this.shadowRadius = 3.5f;
	}

	@Override
	protected float getDeathMaxRotation(LarinothDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
