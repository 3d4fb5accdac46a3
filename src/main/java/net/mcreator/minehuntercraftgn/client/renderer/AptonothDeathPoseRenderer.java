/*
 * Draws the Aptonoth death pose entity with AptonothDeathPoseModel through GeckoLib, casting a
 * round ground shadow and turning off the renderer's own death tilt.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.AptonothDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.model.AptonothDeathPoseModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AptonothDeathPoseRenderer extends GeoEntityRenderer<AptonothDeathPoseEntity> {
	public AptonothDeathPoseRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AptonothDeathPoseModel());
		// Shadow radius in blocks, the same 0.9 that AptonothRenderer uses, so the shadow does not
		// change size when the death pose replaces the living Aptonoth.
		this.shadowRadius = 0.9f;
	}

	@Override
	protected float getDeathMaxRotation(AptonothDeathPoseEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
