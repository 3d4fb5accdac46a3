/*
 * Renders the entity through its GeckoLib model, with a large ground shadow of radius 3.5 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.LarinothEntity;
import net.mcreator.minehuntercraftgn.entity.model.LarinothModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LarinothRenderer extends GeoEntityRenderer<LarinothEntity> {
	public LarinothRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LarinothModel());
		this.shadowRadius = 3.5f;
	}

	@Override
	protected float getDeathMaxRotation(LarinothEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
