/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.4 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.BugEntity;
import net.mcreator.minehuntercraftgn.entity.model.BugModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BugRenderer extends GeoEntityRenderer<BugEntity> {
	public BugRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new BugModel());
		this.shadowRadius = 0.4f;
	}

	@Override
	protected float getDeathMaxRotation(BugEntity entity) {
		// A maximum death rotation of zero keeps the body upright during death, rather than
		// tipping it sideways.
		return 0.0F;
	}
}
