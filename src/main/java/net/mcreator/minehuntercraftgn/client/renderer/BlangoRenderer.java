/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.5 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BlangoEntity;
import net.mcreator.minehuntercraftgn.entity.model.BlangoModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlangoRenderer extends GeoEntityRenderer<BlangoEntity> {
	public BlangoRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BlangoModel());
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(BlangoEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
