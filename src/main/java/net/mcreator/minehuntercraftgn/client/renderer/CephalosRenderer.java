/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 1.3 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.CephalosEntity;
import net.mcreator.minehuntercraftgn.entity.model.CephalosModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CephalosRenderer extends GeoEntityRenderer<CephalosEntity> {
	public CephalosRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CephalosModel());
		this.shadowRadius = 1.3f;
	}

	@Override
	protected float getDeathMaxRotation(CephalosEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
