/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.75 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.RhenoplosEntity;
import net.mcreator.minehuntercraftgn.entity.model.RhenoplosModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RhenoplosRenderer extends GeoEntityRenderer<RhenoplosEntity> {
	public RhenoplosRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new RhenoplosModel());
		this.shadowRadius = 0.75f;
	}

	@Override
	protected float getDeathMaxRotation(RhenoplosEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// rolling it onto its side.
		return 0.0F;
	}
}
