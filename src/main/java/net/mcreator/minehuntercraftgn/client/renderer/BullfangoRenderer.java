/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.7 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BullfangoEntity;
import net.mcreator.minehuntercraftgn.entity.model.BullfangoModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BullfangoRenderer extends GeoEntityRenderer<BullfangoEntity> {
	public BullfangoRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BullfangoModel());
		this.shadowRadius = 0.7f;
	}

	@Override
	protected float getDeathMaxRotation(BullfangoEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// rolling it onto its side.
		return 0.0F;
	}
}
