/*
 * GenpreyDeathEntity is drawn by GeckoLib's entity renderer from a new GenpreyDeathModel, and the
 * base renderer's death roll is disabled.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GenpreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.GenpreyDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GenpreyDeathRenderer extends GeoEntityRenderer<GenpreyDeathEntity> {
	public GenpreyDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GenpreyDeathModel());
		// The shadow radius is in blocks, and 0.6 is the same value that GenpreyRenderer uses for
		// the living form.
		this.shadowRadius = 0.6f;
	}

	@Override
	protected float getDeathMaxRotation(GenpreyDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
