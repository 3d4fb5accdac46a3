/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 1.05 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.HermitaurEntity;
import net.mcreator.minehuntercraftgn.entity.model.HermitaurModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HermitaurRenderer extends GeoEntityRenderer<HermitaurEntity> {
	public HermitaurRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HermitaurModel());
		this.shadowRadius = 1.05f;
	}

	@Override
	protected float getDeathMaxRotation(HermitaurEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// rolling it onto its side.
		return 0.0F;
	}
}
