/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 1.85 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.PopoEntity;
import net.mcreator.minehuntercraftgn.entity.model.PopoModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PopoRenderer extends GeoEntityRenderer<PopoEntity> {
	public PopoRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PopoModel());
		this.shadowRadius = 1.85f;
	}

	@Override
	protected float getDeathMaxRotation(PopoEntity entity) {
		// A maximum death rotation of zero keeps the body upright during death, rather than
		// tipping it sideways.
		return 0.0F;
	}
}
