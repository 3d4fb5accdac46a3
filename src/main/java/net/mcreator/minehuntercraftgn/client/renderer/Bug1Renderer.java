/*
 * Renders the entity through its GeckoLib model, with a ground shadow of radius 0.4 blocks.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.Bug1Entity;
import net.mcreator.minehuntercraftgn.entity.model.Bug1Model;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Bug1Renderer extends GeoEntityRenderer<Bug1Entity> {
	public Bug1Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new Bug1Model());
		this.shadowRadius = 0.4f;
	}

	@Override
	protected float getDeathMaxRotation(Bug1Entity entity) {
		// A maximum death rotation of zero keeps the body upright during death, rather than
		// tipping it sideways.
		return 0.0F;
	}
}
