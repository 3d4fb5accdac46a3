/*
 * Works out where one Iodrome hitbox part sits, in the boss's local frame (x right, y up, z
 * forward, in blocks), for the current frame of its synced animation. localPosition turns the
 * boss's hitbox tick count into seconds and gets a keyframed root transform for that animation. It
 * rotates the part's rest offset from IodromeHitboxSpec about ROOT_PIVOT and then adds the
 * transform's translation. The falling, lying and rising clips mirror the forward axis, and the
 * "head" part gets an extra bend about HEAD_PIVOT. Unknown animations, and clips past their end,
 * give the identity transform, so the part stays at its rest offset.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public final class IodromeHitboxPose {
	/**
	 * Converts model units to blocks: 16 model units become 1.4 blocks.
	 */
	private static final double SCALE = 0.0875D;
	/**
	 * The pivots are already in local block units and never pass through model(), so their z is
	 * not negated.
	 */
	private static final Vec3 ROOT_PIVOT = new Vec3(0.0735D, 1.72725D, 1.1025D);
	private static final Vec3 HEAD_PIVOT = new Vec3(0.08575D, 1.60934D, 2.35090D);

	private IodromeHitboxPose() {
	}

	public static Vec3 localPosition(IodromeEntity boss, String part, IodromeHitboxSpec spec) {
		String animation = boss.getSyncedAnimation();
		// There are 20 ticks per second, so 15 ticks gives 0.75 s.
		float seconds = boss.getHitboxAnimationTicks() / 20.0F;
		Transform root = rootTransform(animation, seconds);
		Vec3 local = new Vec3(spec.right(), spec.bottom(), spec.forward());
		// Rotation comes before translation, so the animation's translation is never rotated.
		local = rotateAround(local, ROOT_PIVOT, root.pitch, root.yaw, root.roll).add(root.translation);

		// The mirror is applied after the root transform, so it also flips the z of the
		// translation that was just added.
		if (animation.equals("Caindo") || animation.equals("Caidochao") || animation.equals("Levanta"))
			local = new Vec3(local.x, local.y, -local.z);
		// The head bend works on the point after the root transform and the mirror.
		if (part.equals("head"))
			local = headTransform(animation, seconds, local);
		return local;
	}

	/**
	 * Each case is piecewise linear in seconds, with angles in degrees and offsets in model units
	 * passed through model(). For example, Attack at s = 0.625 gives z = lerp(0.5, 4, -10) = -3,
	 * which becomes +0.2625 blocks after model() flips z, and pitch = lerp(0.5, -12.5, 12.5) = 0.
	 */
	private static Transform rootTransform(String animation, float s) {
		return switch (animation) {
			case "Attack" -> {
				if (s > 1.0F) yield Transform.IDENTITY;
				float z = s < 0.5F ? Mth.lerp(s / 0.5F, 0.0F, 4.0F)
						: s < 0.75F ? Mth.lerp((s - 0.5F) / 0.25F, 4.0F, -10.0F)
						: Mth.lerp((s - 0.75F) / 0.25F, -10.0F, 0.0F);
				float pitch = s < 0.5F ? -12.5F * s / 0.5F
						: s < 0.75F ? Mth.lerp((s - 0.5F) / 0.25F, -12.5F, 12.5F)
						: Mth.lerp((s - 0.75F) / 0.25F, 12.5F, 0.0F);
				yield new Transform(model(0.0D, 0.0D, z), pitch, 0.0F, 0.0F);
			}
			case "JumpA", "JumpD" -> {
				if (s > 1.0F) yield Transform.IDENTITY;
				float lift = s < 0.5F ? 5.0F * s / 0.5F : Mth.lerp((s - 0.5F) / 0.5F, 5.0F, 0.0F);
				// Roll follows a sine half-wave that peaks at s = 0.5: +12.5 degrees for JumpA and
				// -12.5 for JumpD. Pitch stays 0 until s = 0.5 and then climbs to 7.5 at s = 1.
				float roll = (animation.equals("JumpA") ? 12.5F : -12.5F) * (float) Math.sin(s * Math.PI);
				yield new Transform(model(0.0D, lift, 0.0D), 7.5F * Math.max(0.0F, (s - 0.5F) * 2.0F), 0.0F, roll);
			}
			case "StarJump" -> s <= 0.75F ? new Transform(Vec3.ZERO, 0.5F * s / 0.75F, 0.0F, 0.0F)
					: Transform.IDENTITY;
			case "Jump" -> {
				if (s > 0.5F) yield Transform.IDENTITY;
				// Lift runs from 7 to 19 over the first 0.25 s and then holds. Pitch reaches 0 at
				// 0.25 s and then steps to 0.5.
				float lift = s < 0.25F ? Mth.lerp(s / 0.25F, 7.0F, 19.0F) : 19.0F;
				float z = s < 0.25F ? Mth.lerp(s / 0.25F, 4.0F, 1.0F) : Mth.lerp((s - 0.25F) / 0.25F, 1.0F, -1.0F);
				float pitch = s < 0.25F ? Mth.lerp(s / 0.25F, -29.5F, 0.0F) : 0.5F;
				yield new Transform(model(0.0D, lift, z), pitch, 0.0F, 0.0F);
			}
			case "JumpPoseAttack" -> {
				if (s > 0.5F) yield Transform.IDENTITY;
				float lift = s < 0.25F ? Mth.lerp(s / 0.25F, 19.0F, -1.0F)
						: Mth.lerp((s - 0.25F) / 0.25F, -1.0F, 0.0F);
				float pitch = s < 0.25F ? Mth.lerp(s / 0.25F, 13.0F, 0.0F) : 0.0F;
				yield new Transform(model(0.0D, lift, -1.0D), pitch, 0.0F, 0.0F);
			}
			// Min(1, s*4) brings the translation to its full (2, 16) by s = 0.25. The sine ease
			// brings pitch to -42 at s = 0.5, and both hold until 2.2917 s.
			case "Grito" -> s <= 2.2917F
					? new Transform(model(0.0D, 2.0F * Math.min(1.0F, s * 4.0F), 16.0F * Math.min(1.0F, s * 4.0F)),
							-42.0F * (float) Math.sin(Math.min(1.0F, s / 0.5F) * Math.PI / 2.0), 0.0F, 0.0F)
					: Transform.IDENTITY;
			// All five channels share one pulse over 1.25 s, peaking at s = 0.5 (t = 0.4). At that
			// point pitch is -60, yaw 7 and roll -9.
			case "Dano" -> s <= 1.25F
					? new Transform(model(0.0D, 2.0F * pulse(s / 1.25F), 22.0F * pulse(s / 1.25F)),
							-60.0F * pulse(s / 1.25F), 7.0F * pulse(s / 1.25F), -9.0F * pulse(s / 1.25F))
					: Transform.IDENTITY;
			case "Caindo" -> {
				// Over 2 s the clamp holds the final pose (-13, 9, roll 90), the same pose as
				// Caidochao. Levanta runs the same path backwards.
				float t = Mth.clamp(s / 2.0F, 0.0F, 1.0F);
				yield new Transform(model(0.0D, Mth.lerp(t, 0.0F, -13.0F), Mth.lerp(t, 0.0F, 9.0F)), 0.0F, 0.0F,
						Mth.lerp(t, 0.0F, 90.0F));
			}
			case "Caidochao" ->
				new Transform(model(0.0D, -13.0D, 9.0D), 0.0F, 0.0F, 90.0F);
			case "Levanta" -> {
				float t = Mth.clamp(s / 2.0F, 0.0F, 1.0F);
				yield new Transform(model(0.0D, Mth.lerp(t, -13.0F, 0.0F), Mth.lerp(t, 9.0F, 0.0F)), 0.0F, 0.0F,
						Mth.lerp(t, 90.0F, 0.0F));
			}
			case "IndoDormir" -> {
				float t = Mth.clamp(s, 0.0F, 1.0F);
				// Moves in two halves over 1 s and ends at (9, -12, 11) with roll 90, which is the
				// translation Dormindo holds.
				float x = t < 0.5F ? Mth.lerp(t * 2.0F, 0.0F, 4.0F) : Mth.lerp((t - 0.5F) * 2.0F, 4.0F, 9.0F);
				float y = t < 0.5F ? Mth.lerp(t * 2.0F, 0.0F, 1.0F) : Mth.lerp((t - 0.5F) * 2.0F, 1.0F, -12.0F);
				float z = t < 0.5F ? 0.0F : Mth.lerp((t - 0.5F) * 2.0F, 0.0F, 11.0F);
				yield new Transform(model(x, y, z), -2.5F * t, -2.5F * t, 90.0F * t);
			}
			case "Dormindo" -> {
				// The sine has a 1.25 s period, so pitch swings between -2.5 and -1.5 degrees.
				float breathe = (float) Math.sin((s % 1.25F) / 1.25F * Math.PI * 2.0D);
				yield new Transform(model(9.0D, -12.0D, 11.0D), -2.0F + 0.5F * breathe, -2.5F, 90.0F);
			}
			case "Acordando" -> {
				float t = Mth.clamp(s, 0.0F, 1.0F);
				// Runs IndoDormir's path backwards, starting at (9, -12, 11) when t = 0.
				float x = t < 0.5F ? Mth.lerp(t * 2.0F, 9.0F, 4.0F) : Mth.lerp((t - 0.5F) * 2.0F, 4.0F, 0.0F);
				float y = t < 0.5F ? Mth.lerp(t * 2.0F, -12.0F, 1.0F) : Mth.lerp((t - 0.5F) * 2.0F, 1.0F, 0.0F);
				float z = t < 0.5F ? Mth.lerp(t * 2.0F, 11.0F, 0.0F) : 0.0F;
				yield new Transform(model(x, y, z), -2.5F * (1.0F - t), -2.5F * (1.0F - t), 90.0F * (1.0F - t));
			}
			default -> Transform.IDENTITY;
		};
	}

	/**
	 * Adds a small model-unit offset and then pitches about HEAD_PIVOT, only inside each listed
	 * clip's time window. Any other case returns the point unchanged.
	 */
	private static Vec3 headTransform(String animation, float s, Vec3 local) {
		if (animation.equals("Attack") && s <= 1.0F) {
			// Bend goes 0, then -15 at s = 0.5, then back to 0 at s = 1. The tent-shaped offset
			// peaks at s = 0.5 at model (0, 2, -1), which is (0, 0.175, +0.0875) blocks.
			float bend = s < 0.5F ? -15.0F * s / 0.5F : -15.0F * (1.0F - (s - 0.5F) / 0.5F);
			return rotateAround(local.add(model(0.0D, 2.0F * Math.max(0.0F, 1.0F - Math.abs(s - 0.5F) * 2.0F),
					-Math.max(0.0F, 1.0F - Math.abs(s - 0.5F) * 2.0F))), HEAD_PIVOT, bend, 0.0F, 0.0F);
		}
		if (animation.equals("StarJump") && s <= 0.75F)
			return rotateAround(local.add(model(0.0D, -3.18F, 0.4F)), HEAD_PIVOT,
					-12.5F * Math.min(1.0F, s / 0.5F), 0.0F, 0.0F);
		if (animation.equals("Jump") && s <= 0.5F)
			return rotateAround(local.add(model(0.0D, -3.18F, 0.4F)), HEAD_PIVOT, 27.5F, 0.0F, 0.0F);
		// The tent is 0 at s = 0 and at s = 0.5, and reaches -10 degrees at s = 0.25.
		if (animation.equals("JumpPoseAttack") && s <= 0.5F)
			return rotateAround(local, HEAD_PIVOT, -10.0F * Math.max(0.0F, 1.0F - Math.abs(s - 0.25F) * 4.0F), 0.0F,
					0.0F);
		return local;
	}

	private static float pulse(float t) {
		// Rises linearly from 0 to 1 over [0, 0.4], then falls back to 0 at t = 1 and is clamped
		// at 0 beyond that. For example, t = 0.7 gives 0.5.
		return t < 0.4F ? t / 0.4F : Math.max(0.0F, 1.0F - (t - 0.4F) / 0.6F);
	}

	private static Vec3 model(double x, double y, double z) {
		// Negates z, so positive model z points backwards in the local frame.
		return new Vec3(x * SCALE, y * SCALE, -z * SCALE);
	}

	private static Vec3 rotateAround(Vec3 point, Vec3 pivot, float pitch, float yaw, float roll) {
		return rotate(point.subtract(pivot), pitch, yaw, roll).add(pivot);
	}

	/**
	 * Applies pitch about x first, then yaw about y, then roll about z. With roll 90 the up vector
	 * (0, 1, 0) becomes (1, 0, 0), because fx takes y and fy takes -rx.
	 */
	private static Vec3 rotate(Vec3 point, float pitch, float yaw, float roll) {
		double px = Math.toRadians(pitch);
		double py = Math.toRadians(yaw);
		double pz = Math.toRadians(roll);
		double x = point.x;
		double y = point.y * Math.cos(px) - point.z * Math.sin(px);
		double z = point.y * Math.sin(px) + point.z * Math.cos(px);
		double rx = x * Math.cos(py) + z * Math.sin(py);
		double rz = -x * Math.sin(py) + z * Math.cos(py);
		double fy = y * Math.cos(pz) - rx * Math.sin(pz);
		double fx = y * Math.sin(pz) + rx * Math.cos(pz);
		return new Vec3(fx, fy, rz);
	}

	/**
	 * The translation is in local block units and the angles are in degrees.
	 */
	private record Transform(Vec3 translation, float pitch, float yaw, float roll) {
		private static final Transform IDENTITY = new Transform(Vec3.ZERO, 0.0F, 0.0F, 0.0F);
	}
}
