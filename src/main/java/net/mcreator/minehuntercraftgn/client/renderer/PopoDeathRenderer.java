/*
 * Draws the Popo corpse through GeckoLib with PopoDeathModel. It keeps the same 1.85 block shadow
 * that PopoRenderer gives the living Popo, and it turns off the renderer's death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.PopoDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.PopoDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PopoDeathRenderer extends GeoEntityRenderer<PopoDeathEntity> {
	public PopoDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PopoDeathModel());
		// This is the same radius as PopoRenderer, so the shadow keeps its size when the corpse is
		// drawn in place of the living body.
		this.shadowRadius = 1.85f;
	}

	@Override
	protected float getDeathMaxRotation(PopoDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
