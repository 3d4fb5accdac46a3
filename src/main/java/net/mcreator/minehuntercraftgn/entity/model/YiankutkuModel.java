/*
 * GeckoLib model for YiankutkuEntity with fixed animation and geometry files and a per-entity
 * texture. After each animation pass it can shift the root bone by a full turn, and during idle
 * and walking clips it bends three tail bones against the body's turning speed.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class YiankutkuModel extends GeoModel<YiankutkuEntity> {

	@Override
	public ResourceLocation getAnimationResource(YiankutkuEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/yian_kut_ku.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(YiankutkuEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/yian_kut_ku.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(YiankutkuEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(YiankutkuEntity entity, long instanceId, AnimationState<YiankutkuEntity> state) {
		super.setCustomAnimations(entity, instanceId, state);
		// A full turn of 2π leaves the root facing the same way and changes only the stored angle,
		// and it happens only when the entity requests it.
		if (entity.shouldWrapTailSpinVisual()) {
			getBone("YianKutKu").ifPresent(root -> root.setRotY(root.getRotY() - Mth.TWO_PI));
		}

		String animation = entity.getSyncedAnimation();
		// Any other clip keeps the tail exactly as animated.
		if (!animation.equals("Idle") && !animation.equals("Walk") && !animation.equals("IdleLento") && !animation.equals("WalkLento")) {
			return;
		}

		float partialTick = state.getPartialTick();
		// Yaw speed is amplified fourfold and capped at 25 either way, so 3 becomes 12, and 10
		// becomes 40 and then 25.
		float yawVelocity = Mth.clamp(entity.getRenderYawVelocity(partialTick) * 4.0F, -25.0F, 25.0F);
		float laggedTailYaw = -entity.smoothTailDrag(yawVelocity);
		float tailLagRadians = laggedTailYaw * Mth.DEG_TO_RAD;
		// The factors grow toward the tip, so a lag of -10° gives about -0.06, -0.12 and -0.18
		// radians.
		addTailLag("rabo1", tailLagRadians * 0.35F);
		addTailLag("rabo2", tailLagRadians * 0.7F);
		addTailLag("rabo3", tailLagRadians * 1.05F);
	}

	private void addTailLag(String boneName, float radians) {
		// Adds to the rotation that the animation set this frame, and skips a bone that is
		// missing.
		getBone(boneName).ifPresent(bone -> bone.setRotY(bone.getRotY() + radians));
	}

}
