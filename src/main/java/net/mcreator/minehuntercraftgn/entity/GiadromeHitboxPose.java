/*
 * Estimates where a named hitbox part sits relative to the Giadrome, in blocks, before the body
 * yaw is applied, by replaying a simplified copy of the boss's current animation. localPosition
 * starts from the spec's right, bottom and forward offsets. It applies a root transform chosen by
 * animation name and elapsed seconds, as a rotation about ROOT_PIVOT plus a translation. It then
 * mirrors z for three lying-down animations and, for the "head" part, adds a rotation about
 * HEAD_PIVOT. Everything is static and stateless; GiadromeBodyPartEntity then turns the result by
 * yaw and adds the boss's position.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Approximates the Giadrome's animated pose to place its hitbox parts.
 * Transform values are given in degrees and model units.
 */
public final class GiadromeHitboxPose {
    /**
     * Converts model units to blocks through model(): 7/80 = 0.0875, so 16 model units become 1.4
     * blocks.
     */
    private static final double SCALE = 7.0 / 80.0;
    private static final Vec3 ROOT_PIVOT = new Vec3(0.055, 1.588, 0.953);
    private static final Vec3 HEAD_PIVOT = new Vec3(0.0445, 1.391, 2.032);

    private GiadromeHitboxPose() {
    }

    public static Vec3 localPosition(GiadromeEntity giadrome, String part, VelocidromeHitboxSpec spec) {
        String animation = giadrome.getSyncedAnimation();
        // Ticks divided by 20 give seconds, e.g. 30 ticks become 1.5 s, which every keyframe below
        // is written against.
        float seconds = giadrome.getHitboxAnimationTicks() / 20.0F;
        Transform root = rootTransform(animation, seconds);
        // The spec offsets map right to x, bottom to y and forward to z.
        Vec3 local = new Vec3(spec.right(), spec.bottom(), spec.forward());
        // The rotation is taken about the root pivot first and the translation is added
        // afterwards, so the translation itself is never rotated.
        local = rotateAround(local, ROOT_PIVOT, root.pitch, root.yaw, root.roll).add(root.translation);

        // For these three animations the forward axis is flipped after the root transform,
        // swapping front and back offsets.
        if (animation.equals("Caindo") || animation.equals("Caidochao") || animation.equals("Levanta"))
            local = new Vec3(local.x, local.y, -local.z);

        if (part.equals("head"))
            local = headTransform(animation, seconds, local);

        return local;
    }

    /**
     * Each case yields the pose at the given second and falls back to IDENTITY once that animation
     * is over; unknown names always give IDENTITY. Example, "Attack" at 0.6 s: z = lerp(0.4, 4,
     * -10) = -1.6 model units, i.e. +0.14 blocks after model() negates it, and pitch = lerp(0.4,
     * -12.5, 12.5) = -2.5°.
     */
    private static Transform rootTransform(String animation, float time) {
        return switch (animation) {
            // The lift and push-forward reach full size after 0.25 s (time·4), while the pitch
            // eases to -42° along a quarter sine over 0.5 s.
            case "Grito" -> time > 2.2917F ? Transform.IDENTITY : new Transform(
                model(0.0, 2.0F * Math.min(1.0F, time * 4.0F), 16.0F * Math.min(1.0F, time * 4.0F)),
                -42.0F * (float) Math.sin(Math.min(1.0F, time / 0.5F) * Math.PI / 2.0), 0.0F, 0.0F);
            case "Attack" -> time > 1.0F ? Transform.IDENTITY : new Transform(
                model(0.0, 0.0, time < 0.5F ? Mth.lerp(time / 0.5F, 0.0F, 4.0F) : time < 0.75F
                    ? Mth.lerp((time - 0.5F) / 0.25F, 4.0F, -10.0F) : Mth.lerp((time - 0.75F) / 0.25F, -10.0F, 0.0F)),
                time < 0.5F ? -12.5F * time / 0.5F : time < 0.75F
                    ? Mth.lerp((time - 0.5F) / 0.25F, -12.5F, 12.5F) : Mth.lerp((time - 0.75F) / 0.25F, 12.5F, 0.0F), 0.0F, 0.0F);
            case "Jump" -> time > 0.5F ? Transform.IDENTITY : new Transform(
                model(0.0, time < 0.25F ? Mth.lerp(time / 0.25F, 7.0F, 19.0F) : 19.0F,
                    time < 0.25F ? Mth.lerp(time / 0.25F, 4.0F, 1.0F) : Mth.lerp((time - 0.25F) / 0.25F, 1.0F, -1.0F)),
                time < 0.25F ? Mth.lerp(time / 0.25F, -29.5F, 0.0F) : 0.5F, 0.0F, 0.0F);
            // Only a small pitch grows over 0.75 s, with no translation.
            case "StarJump" -> time <= 0.75F ? new Transform(Vec3.ZERO, 0.5F * time / 0.75F, 0.0F, 0.0F)
                : Transform.IDENTITY;
            // The two names differ only in the sign of the roll, which follows sin(time·π) and
            // peaks at 0.5 s; the pitch starts growing only after 0.5 s.
            case "JumpA", "JumpD" -> time > 1.0F ? Transform.IDENTITY : new Transform(
                model(0.0, time < 0.5F ? 5.0F * time / 0.5F : Mth.lerp((time - 0.5F) / 0.5F, 5.0F, 0.0F), 0.0),
                7.5F * Math.max(0.0F, (time - 0.5F) * 2.0F), 0.0F,
                (animation.equals("JumpA") ? 12.5F : -12.5F) * (float) Math.sin(time * Math.PI));
            case "JumpPoseAttack" -> time > 0.5F ? Transform.IDENTITY : new Transform(
                model(0.0, time < 0.25F ? Mth.lerp(time / 0.25F, 19.0F, -1.0F) : Mth.lerp((time - 0.25F) / 0.25F, -1.0F, 0.0F), -1.0),
                time < 0.25F ? Mth.lerp(time / 0.25F, 13.0F, 0.0F) : 0.0F, 0.0F, 0.0F);
            // Every channel follows the same pulse over 1.25 s; at 0.25 s the phase is 0.2, the
            // pulse is 0.5 and the pitch is -30°.
            case "Dano" -> time > 1.25F ? Transform.IDENTITY : new Transform(
                model(0.0, 2.0F * pulse(time / 1.25F), 22.0F * pulse(time / 1.25F)),
                -60.0F * pulse(time / 1.25F), 7.0F * pulse(time / 1.25F), -9.0F * pulse(time / 1.25F));
            case "Caindo" -> {
                // Progress is clamped over 2 s, so the last pose holds; that pose equals the fixed
                // "Caidochao" pose, and "Levanta" runs it backwards.
                float progress = Mth.clamp(time / 2.0F, 0.0F, 1.0F);
                yield new Transform(model(0.0, Mth.lerp(progress, 0.0F, -13.0F), Mth.lerp(progress, 0.0F, 9.0F)),
                    0.0F, 0.0F, Mth.lerp(progress, 0.0F, -90.0F));
            }
            case "Caidochao" -> new Transform(model(0.0, -13.0, 9.0), 0.0F, 0.0F, -90.0F);
            case "Levanta" -> {
                float progress = Mth.clamp(time / 2.0F, 0.0F, 1.0F);
                yield new Transform(model(0.0, Mth.lerp(progress, -13.0F, 0.0F), Mth.lerp(progress, 9.0F, 0.0F)),
                    0.0F, 0.0F, Mth.lerp(progress, -90.0F, 0.0F));
            }
            case "IndoDormir" -> {
                // Runs over 1 s in two halves and ends at (9, -12, 11) with roll 90, the same pose
                // "Dormindo" breathes around and "Acordando" starts from.
                float progress = Mth.clamp(time, 0.0F, 1.0F);
                float x = progress < 0.5F ? Mth.lerp(progress * 2.0F, 0.0F, 4.0F)
                    : Mth.lerp((progress - 0.5F) * 2.0F, 4.0F, 9.0F);
                float y = progress < 0.5F ? Mth.lerp(progress * 2.0F, 0.0F, 1.0F)
                    : Mth.lerp((progress - 0.5F) * 2.0F, 1.0F, -12.0F);
                float z = progress < 0.5F ? 0.0F : Mth.lerp((progress - 0.5F) * 2.0F, 0.0F, 11.0F);
                yield new Transform(model(x, y, z), -2.5F * progress, -2.5F * progress, 90.0F * progress);
            }
            case "Dormindo" -> {
                // time % 1.25 gives one full sine cycle every 1.25 s, so the pitch swings between
                // -2.5° and -1.5°.
                float breathe = (float) Math.sin((time % 1.25F) / 1.25F * Math.PI * 2.0);
                yield new Transform(model(9.0, -12.0, 11.0), -2.0F + 0.5F * breathe, -2.5F, 90.0F);
            }
            case "Acordando" -> {
                float progress = Mth.clamp(time, 0.0F, 1.0F);
                float x = progress < 0.5F ? Mth.lerp(progress * 2.0F, 9.0F, 4.0F)
                    : Mth.lerp((progress - 0.5F) * 2.0F, 4.0F, 0.0F);
                float y = progress < 0.5F ? Mth.lerp(progress * 2.0F, -12.0F, 1.0F)
                    : Mth.lerp((progress - 0.5F) * 2.0F, 1.0F, 0.0F);
                float z = progress < 0.5F ? Mth.lerp(progress * 2.0F, 11.0F, 0.0F) : 0.0F;
                yield new Transform(model(x, y, z), -2.5F * (1.0F - progress), -2.5F * (1.0F - progress),
                    90.0F * (1.0F - progress));
            }
            default -> Transform.IDENTITY;
        };
    }

    /**
     * Adds a head-only rotation about HEAD_PIVOT in four animations, each only within its time
     * window; otherwise the point is returned unchanged.
     */
    private static Vec3 headTransform(String animation, float time, Vec3 local) {
        if (animation.equals("Attack") && time <= 1.0F) {
            // The jaw pitch goes 0 → -15° at 0.5 s → 0 at 1 s, and the weight 1 - |t-0.5|·2 peaks
            // at 1 at 0.5 s to shift the head up and forward alongside it.
            float jaw = time < 0.5F ? -15.0F * time / 0.5F : -15.0F * (1.0F - (time - 0.5F) / 0.5F);
            return rotateAround(local.add(model(0.0, 2.0F * Math.max(0.0F, 1.0F - Math.abs(time - 0.5F) * 2.0F),
                -Math.max(0.0F, 1.0F - Math.abs(time - 0.5F) * 2.0F))), HEAD_PIVOT, jaw, 0.0F, 0.0F);
        }
        if (animation.equals("StarJump") && time <= 0.75F) {
            return rotateAround(local.add(model(0.0, -3.18F, 0.4F)), HEAD_PIVOT,
                -12.5F * Math.min(1.0F, time / 0.5F), 0.0F, 0.0F);
        }
        if (animation.equals("Jump") && time <= 0.5F) {
            return rotateAround(local.add(model(0.0, -3.18F, 0.4F)), HEAD_PIVOT, 27.5F, 0.0F, 0.0F);
        }
        if (animation.equals("JumpPoseAttack") && time <= 0.5F) {
            return rotateAround(local, HEAD_PIVOT,
                -10.0F * Math.max(0.0F, 1.0F - Math.abs(time - 0.25F) * 4.0F), 0.0F, 0.0F);
        }
        return local;
    }

    /**
     * A rise-then-fall envelope: phase 0.2 gives 0.5, 0.4 gives 1, 0.7 gives 0.5, and 1 or more
     * gives 0.
     */
    private static float pulse(float phase) {
        return phase < 0.4F ? phase / 0.4F : Math.max(0.0F, 1.0F - (phase - 0.4F) / 0.6F);
    }

    private static Vec3 model(double x, double y, double z) {
        // Only z changes sign, so a positive model z ends up as a negative local forward.
        return new Vec3(x * SCALE, y * SCALE, -z * SCALE);
    }

    private static Vec3 rotateAround(Vec3 point, Vec3 pivot, float pitch, float yaw, float roll) {
        return rotate(point.subtract(pivot), pitch, yaw, roll).add(pivot);
    }

    /**
     * Applies pitch about x first, then yaw about y, then roll mixing x and y; with roll 0 the
     * output is (yq, yp, zq), and with roll 90 it becomes (yp, -yq, zq).
     */
    private static Vec3 rotate(Vec3 point, float pitch, float yaw, float roll) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        double r = Math.toRadians(roll);
        double x = point.x;
        double yp = point.y * Math.cos(p) - point.z * Math.sin(p);
        double zp = point.y * Math.sin(p) + point.z * Math.cos(p);
        double yq = x * Math.cos(y) + zp * Math.sin(y);
        double zq = -x * Math.sin(y) + zp * Math.cos(y);
        return new Vec3(yp * Math.sin(r) + yq * Math.cos(r), yp * Math.cos(r) - yq * Math.sin(r), zq);
    }

    /**
     * Translation is already in blocks (built by model()), while the three angles are in degrees.
     */
    private record Transform(Vec3 translation, float pitch, float yaw, float roll) {
        private static final Transform IDENTITY = new Transform(Vec3.ZERO, 0.0F, 0.0F, 0.0F);
    }
}
