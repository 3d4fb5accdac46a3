/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.5 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.mcreator.minehuntercraftgn.entity.model.KelbinModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KelbinRenderer extends GeoEntityRenderer<KelbinEntity> {
	public KelbinRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KelbinModel());
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(KelbinEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
