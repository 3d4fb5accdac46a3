/*
 * IopreyDeathEntity is drawn by GeckoLib from a new IopreyDeathModel, and the base renderer's
 * sideways roll on death is turned off.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.IopreyDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.IopreyDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class IopreyDeathRenderer extends GeoEntityRenderer<IopreyDeathEntity> {
	public IopreyDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new IopreyDeathModel());
		// The shadow radius is in blocks, and 0.6 is the same value that IopreyRenderer uses for
		// the living form.
		this.shadowRadius = 0.6f;
	}

	@Override
	protected float getDeathMaxRotation(IopreyDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
