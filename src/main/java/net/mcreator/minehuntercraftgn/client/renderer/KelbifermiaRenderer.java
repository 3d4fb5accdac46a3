/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.5 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.mcreator.minehuntercraftgn.entity.model.KelbifermiaModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KelbifermiaRenderer extends GeoEntityRenderer<KelbifermiaEntity> {
	public KelbifermiaRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KelbifermiaModel());
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(KelbifermiaEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// rolling it onto its side.
		return 0.0F;
	}
}
