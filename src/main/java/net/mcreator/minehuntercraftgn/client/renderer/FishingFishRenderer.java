/*
 * Draws FishingFishEntity through GeckoLib, passing a new FishingFishModel to the base renderer,
 * which does all of the drawing.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.FishingFishEntity;
import net.mcreator.minehuntercraftgn.entity.model.FishingFishModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FishingFishRenderer extends GeoEntityRenderer<FishingFishEntity> {
	public FishingFishRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new FishingFishModel());
		// This 0.3 block shadow radius is the smallest one set among these GeckoLib renderers.
		this.shadowRadius = 0.3f;
	}
}
