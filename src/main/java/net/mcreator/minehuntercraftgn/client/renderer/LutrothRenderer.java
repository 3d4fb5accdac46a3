/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 1.2 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.LutrothEntity;
import net.mcreator.minehuntercraftgn.entity.model.LutrothModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LutrothRenderer extends GeoEntityRenderer<LutrothEntity> {
	public LutrothRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LutrothModel());
		this.shadowRadius = 1.2f;
	}

	@Override
	protected float getDeathMaxRotation(LutrothEntity entity) {
		// A maximum death rotation of zero keeps the body upright while it dies, rather than
		// tipping it onto its side.
		return 0.0F;
	}
}
