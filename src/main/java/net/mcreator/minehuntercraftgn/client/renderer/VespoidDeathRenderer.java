/*
 * Draws the Vespoid corpse through GeckoLib with VespoidDeathModel. It uses a 0.9 block shadow and
 * turns off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.VespoidDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.VespoidDeathModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VespoidDeathRenderer extends GeoEntityRenderer<VespoidDeathEntity> {
	public VespoidDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new VespoidDeathModel());
		// The corpse's shadow is slightly wider than the 0.85 that VespoidRenderer gives the
		// living Vespoid, so the two are set apart.
		this.shadowRadius = 0.9f;
	}

	@Override
	protected float getDeathMaxRotation(VespoidDeathEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
