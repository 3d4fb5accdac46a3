package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.mcreator.minehuntercraftgn.entity.model.ParalysModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the paralysis lightning; it is only a visual, so it casts no shadow.
 */
public class ParalysRenderer extends GeoEntityRenderer<ParalysEntity> {
	public ParalysRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ParalysModel());
		this.shadowRadius = 0f;
	}
}
