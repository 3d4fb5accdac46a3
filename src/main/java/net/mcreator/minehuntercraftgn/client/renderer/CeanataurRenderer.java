/*
 * Renders the entity through its GeckoLib model, with a wide ground shadow of radius 1.1 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.CeanataurEntity;
import net.mcreator.minehuntercraftgn.entity.model.CeanataurModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CeanataurRenderer extends GeoEntityRenderer<CeanataurEntity> {
	public CeanataurRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CeanataurModel());
		this.shadowRadius = 1.1f;
	}

	@Override
	protected float getDeathMaxRotation(CeanataurEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// rolling it onto its side.
		return 0.0F;
	}
}
