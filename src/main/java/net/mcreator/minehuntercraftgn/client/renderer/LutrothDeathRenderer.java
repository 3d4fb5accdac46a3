/*
 * Renders LutrothDeathEntity through GeckoLib's entity renderer using a new LutrothDeathModel, and
 * the override below disables the base renderer's death roll.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.LutrothDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.LutrothDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LutrothDeathRenderer extends GeoEntityRenderer<LutrothDeathEntity> {
	public LutrothDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LutrothDeathModel());
		// This 1.3 block shadow radius is a little wider than the 1.2 that LutrothRenderer uses.
		this.shadowRadius = 1.3f;
	}

	@Override
	protected float getDeathMaxRotation(LutrothDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
