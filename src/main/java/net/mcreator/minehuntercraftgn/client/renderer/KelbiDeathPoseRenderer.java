/*
 * Renders KelbiDeathPoseEntity through GeckoLib, handing a fresh KelbiDeathPoseModel to the base
 * renderer. The override below keeps that renderer from rolling the body.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.KelbiDeathPoseEntity;
import net.mcreator.minehuntercraftgn.entity.model.KelbiDeathPoseModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KelbiDeathPoseRenderer extends GeoEntityRenderer<KelbiDeathPoseEntity> {
	public KelbiDeathPoseRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KelbiDeathPoseModel());
		// The shadow radius is in blocks, and 0.5 matches the value that KelbinRenderer and
		// KelbifermiaRenderer use.
		this.shadowRadius = 0.5f;
	}

	@Override
	protected float getDeathMaxRotation(KelbiDeathPoseEntity entity) {
		// Zero keeps the body from tipping sideways while the death animation plays.
		return 0.0F;
	}
}
