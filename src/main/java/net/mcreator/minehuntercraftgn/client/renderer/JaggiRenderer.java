/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.5 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.JaggiEntity;
import net.mcreator.minehuntercraftgn.entity.model.JaggiModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class JaggiRenderer extends GeoEntityRenderer<JaggiEntity> {
	public JaggiRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new JaggiModel());
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(JaggiEntity entity) {
		// A maximum death rotation of zero keeps the body upright during death, rather than
		// tipping it sideways.
		return 0.0F;
	}
}
