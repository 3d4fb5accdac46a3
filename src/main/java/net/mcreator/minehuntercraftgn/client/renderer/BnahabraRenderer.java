/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.85 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BnahabraEntity;
import net.mcreator.minehuntercraftgn.entity.model.BnahabraModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BnahabraRenderer extends GeoEntityRenderer<BnahabraEntity> {
	public BnahabraRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BnahabraModel());
		this.shadowRadius = 0.85f;
	}

	@Override
	protected float getDeathMaxRotation(BnahabraEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
