/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.6 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GenpreyEntity;
import net.mcreator.minehuntercraftgn.entity.model.GenpreyModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GenpreyRenderer extends GeoEntityRenderer<GenpreyEntity> {
	public GenpreyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GenpreyModel());
		this.shadowRadius = 0.6f;
	}

	@Override
	protected float getDeathMaxRotation(GenpreyEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
