/*
 * Computes where a hitbox part sits in the boss's unrotated local frame (x right, y up, z forward)
 * by replaying a hand-coded approximation of the boss's current animation. localPosition starts
 * from the spec's resting offset and rotates it around ROOT_PIVOT using the root transform for the
 * animation name and elapsed seconds, then adds that transform's translation. It mirrors z for
 * three animations and, for the "head" part, applies an extra head rotation. The caller turns the
 * result by the boss's body yaw. Animation offsets are written in model units, and model converts
 * them to blocks.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public final class VelocidromeHitboxPose {
    /**
     * Blocks per model unit, 0.0875; for example, model(0, 19, 0) lifts a part by 1.6625 blocks.
     */
    private static final double SCALE = 7.0D / 80.0D;
    /**
     * The pivots are in local block coordinates: the whole body turns around the first and the
     * head around the second.
     */
    private static final Vec3 ROOT_PIVOT = new Vec3(0.055D, 1.588D, 0.953D);
    private static final Vec3 HEAD_PIVOT = new Vec3(0.0445D, 1.391D, 2.032D);

    private VelocidromeHitboxPose() {
    }

    public static Vec3 localPosition(VelocidromeEntity boss, String part, VelocidromeHitboxSpec spec) {
        String animation = boss.getSyncedAnimation();
        // Animation ticks are divided by 20 to give seconds.
        float time = boss.getHitboxAnimationTicks() / 20.0F;
        Transform root = rootTransform(animation, time);
        Vec3 local = new Vec3(spec.right(), spec.bottom(), spec.forward());
        // Rotation is applied before translation, so the translation is not rotated itself.
        local = rotateAround(local, ROOT_PIVOT, root.pitch, root.yaw, root.roll).add(root.translation);
        // The forward component is negated after the root transform for these three animations
        // only.
        if (animation.equals("Caindo") || animation.equals("Caidochao") || animation.equals("Levanta")) {
            local = new Vec3(local.x, local.y, -local.z);
        }

        if (part.equals("head")) {
            local = headTransform(animation, time, local);
        }
        return local;
    }

    /**
     * Each case returns a translation in blocks plus pitch, yaw and roll in degrees for the given
     * second. Timed animations return IDENTITY once they end, and unknown names always give
     * IDENTITY.
     */
    private static Transform rootTransform(String animation, float time) {
        return switch (animation) {
            case "JumpA", "JumpD" -> {
                if (time > 1.0F) {
                    yield Transform.IDENTITY;
                }
                // Lift rises from 0 to 5 units over 0.5 s and falls back by 1 s. At 0.25 s, lift
                // is 2.5 units (0.21875 blocks) and roll is ±12.5·sin(π/4), about 8.84°; pitch
                // stays 0 until 0.5 s, then ramps to 7.5 by 1 s.
                float lift = time < 0.5F ? 5.0F * time / 0.5F : Mth.lerp((time - 0.5F) / 0.5F, 5.0F, 0.0F);
                float roll = (animation.equals("JumpA") ? 12.5F : -12.5F) * (float) Math.sin(time * Math.PI);
                yield new Transform(model(0.0D, lift, 0.0D), 7.5F * Math.max(0.0F, (time - 0.5F) * 2.0F), 0.0F, roll);
            }
            case "StarJump" -> time <= 0.75F ? new Transform(Vec3.ZERO, 0.5F * time / 0.75F, 0.0F, 0.0F) : Transform.IDENTITY;
            case "Jump" -> {
                if (time > 0.5F) {
                    yield Transform.IDENTITY;
                }
                // The first 0.25 s carries lift from 7 to 19 units and pitch from -29.5° to 0;
                // after that, lift holds at 19 and pitch at 0.5 until 0.5 s.
                float lift = time < 0.25F ? Mth.lerp(time / 0.25F, 7.0F, 19.0F) : 19.0F;
                float forward = time < 0.25F ? Mth.lerp(time / 0.25F, 4.0F, 1.0F) : Mth.lerp((time - 0.25F) / 0.25F, 1.0F, -1.0F);
                float pitch = time < 0.25F ? Mth.lerp(time / 0.25F, -29.5F, 0.0F) : 0.5F;
                yield new Transform(model(0.0D, lift, forward), pitch, 0.0F, 0.0F);
            }
            case "JumpPoseAttack" -> {
                if (time > 0.5F) {
                    yield Transform.IDENTITY;
                }
                float lift = time < 0.25F ? Mth.lerp(time / 0.25F, 19.0F, -1.0F) : Mth.lerp((time - 0.25F) / 0.25F, -1.0F, 0.0F);
                float pitch = time < 0.25F ? Mth.lerp(time / 0.25F, 13.0F, 0.0F) : 0.0F;
                yield new Transform(model(0.0D, lift, -1.0D), pitch, 0.0F, 0.0F);
            }
            case "Attack" -> {
                if (time > 1.0F) {
                    yield Transform.IDENTITY;
                }
                // These are three linear segments. At 0.625 s the middle segment is halfway
                // through, so forward is lerp(0.5, 4, -10) = -3 and pitch is lerp(0.5, -12.5,
                // 12.5) = 0.
                float forward = time < 0.5F
                        ? Mth.lerp(time / 0.5F, 0.0F, 4.0F)
                        : time < 0.75F ? Mth.lerp((time - 0.5F) / 0.25F, 4.0F, -10.0F) : Mth.lerp((time - 0.75F) / 0.25F, -10.0F, 0.0F);
                float pitch = time < 0.5F
                        ? -12.5F * time / 0.5F
                        : time < 0.75F ? Mth.lerp((time - 0.5F) / 0.25F, -12.5F, 12.5F) : Mth.lerp((time - 0.75F) / 0.25F, 12.5F, 0.0F);
                yield new Transform(model(0.0D, 0.0D, forward), pitch, 0.0F, 0.0F);
            }
            case "Caindo" -> {
                // The fall is clamped to 2 s, so the pose holds at its end values; those equal the
                // fixed Caidochao pose, which Levanta then reverses.
                float t = Mth.clamp(time / 2.0F, 0.0F, 1.0F);
                yield new Transform(model(0.0D, Mth.lerp(t, 0.0F, -13.0F), Mth.lerp(t, 0.0F, 9.0F)),
                        0.0F, 0.0F, Mth.lerp(t, 0.0F, -90.0F));
            }
            case "Caidochao" -> new Transform(model(0.0D, -13.0D, 9.0D), 0.0F, 0.0F, -90.0F);
            case "Levanta" -> {
                float t = Mth.clamp(time / 2.0F, 0.0F, 1.0F);
                yield new Transform(model(0.0D, Mth.lerp(t, -13.0F, 0.0F), Mth.lerp(t, 9.0F, 0.0F)),
                        0.0F, 0.0F, Mth.lerp(t, -90.0F, 0.0F));
            }
            case "IndoDormir" -> {
                float t = Mth.clamp(time, 0.0F, 1.0F);
                float forward = t < 0.5F ? Mth.lerp(t * 2.0F, 0.0F, 4.0F) : Mth.lerp((t - 0.5F) * 2.0F, 4.0F, 9.0F);
                float lift = t < 0.5F ? Mth.lerp(t * 2.0F, 0.0F, 1.0F) : Mth.lerp((t - 0.5F) * 2.0F, 1.0F, -12.0F);
                float side = t < 0.5F ? 0.0F : Mth.lerp((t - 0.5F) * 2.0F, 0.0F, 11.0F);
                // At t=1 this reaches the Dormindo pose (model 9, -12, 11, with yaw -2.5 and roll
                // 90), and Acordando starts from that same pose.
                yield new Transform(model(forward, lift, side), -2.5F * t, -2.5F * t, 90.0F * t);
            }
            case "Dormindo" -> {
                // Breathing repeats every 1.25 s and swings pitch between -2.5° and -1.5°.
                float breathe = (float) Math.sin((time % 1.25F) / 1.25F * Math.PI * 2.0D);
                yield new Transform(model(9.0D, -12.0D, 11.0D), -2.0F + 0.5F * breathe, -2.5F, 90.0F);
            }
            case "Acordando" -> {
                float t = Mth.clamp(time, 0.0F, 1.0F);
                float forward = t < 0.5F ? Mth.lerp(t * 2.0F, 9.0F, 4.0F) : Mth.lerp((t - 0.5F) * 2.0F, 4.0F, 0.0F);
                float lift = t < 0.5F ? Mth.lerp(t * 2.0F, -12.0F, 1.0F) : Mth.lerp((t - 0.5F) * 2.0F, 1.0F, 0.0F);
                float side = t < 0.5F ? Mth.lerp(t * 2.0F, 11.0F, 0.0F) : 0.0F;
                yield new Transform(model(forward, lift, side), -2.5F * (1.0F - t), -2.5F * (1.0F - t), 90.0F * (1.0F - t));
            }
            // Translation reaches full size by 0.25 s, and pitch eases to -42° with a quarter sine
            // by 0.5 s; both hold until 2.2917 s.
            case "Grito" -> time <= 2.2917F
                    ? new Transform(model(0.0D, 2.0F * Math.min(1.0F, time * 4.0F), 16.0F * Math.min(1.0F, time * 4.0F)),
                    -42.0F * (float) Math.sin(Math.min(1.0F, time / 0.5F) * Math.PI / 2.0D), 0.0F, 0.0F)
                    : Transform.IDENTITY;
            // Every channel is scaled by the same pulse, so all of them peak together at 0.5 s.
            case "Dano" -> time <= 1.25F
                    ? new Transform(model(0.0D, 2.0F * pulse(time / 1.25F), 22.0F * pulse(time / 1.25F)),
                    -60.0F * pulse(time / 1.25F), 7.0F * pulse(time / 1.25F), -9.0F * pulse(time / 1.25F))
                    : Transform.IDENTITY;
            default -> Transform.IDENTITY;
        };
    }

    /**
     * Adds a head-specific offset and rotates around HEAD_PIVOT, but only inside each animation's
     * time window; outside those windows the point is returned unchanged.
     */
    private static Vec3 headTransform(String animation, float time, Vec3 local) {
        if (animation.equals("Attack") && time <= 1.0F) {
            float bend = time < 0.5F ? -15.0F * time / 0.5F : -15.0F * (1.0F - (time - 0.5F) / 0.5F);
            // The triangle weight is 1 at 0.5 s, giving offset model(0, 2, -1) with bend -15°; at
            // 0 s and 1 s the weight and bend are both 0.
            return rotateAround(local.add(model(0.0D, 2.0F * Math.max(0.0F, 1.0F - Math.abs(time - 0.5F) * 2.0F), -Math.max(0.0F, 1.0F - Math.abs(time - 0.5F) * 2.0F))), HEAD_PIVOT, bend, 0.0F, 0.0F);
        }
        if (animation.equals("StarJump") && time <= 0.75F) {
            return rotateAround(local.add(model(0.0D, -3.18F, 0.4F)), HEAD_PIVOT, -12.5F * Math.min(1.0F, time / 0.5F), 0.0F, 0.0F);
        }
        if (animation.equals("Jump") && time <= 0.5F) {
            return rotateAround(local.add(model(0.0D, -3.18F, 0.4F)), HEAD_PIVOT, 27.5F, 0.0F, 0.0F);
        }
        if (animation.equals("JumpPoseAttack") && time <= 0.5F) {
            return rotateAround(local, HEAD_PIVOT, -10.0F * Math.max(0.0F, 1.0F - Math.abs(time - 0.25F) * 4.0F), 0.0F, 0.0F);
        }
        return local;
    }

    private static float pulse(float time) {
        // A triangle that rises to 1 at input 0.4 and falls to 0 at 1.0; for example, 0.7 gives 1
        // - 0.3/0.6 = 0.5.
        return time < 0.4F ? time / 0.4F : Math.max(0.0F, 1.0F - (time - 0.4F) / 0.6F);
    }

    private static Vec3 model(double x, double y, double forward) {
        // Forward is negated; for example, model(0, 0, 4) gives z = -0.35.
        return new Vec3(x * SCALE, y * SCALE, -forward * SCALE);
    }

    private static Vec3 rotateAround(Vec3 point, Vec3 pivot, float pitch, float yaw, float roll) {
        return rotate(point.subtract(pivot), pitch, yaw, roll).add(pivot);
    }

    /**
     * Applies pitch about x, then yaw about y, then roll about z, and the result depends on that
     * order. For example, roll -90 turns the point (0, 1, 0) into (-1, 0, 0).
     */
    private static Vec3 rotate(Vec3 point, float degreesX, float degreesY, float degreesZ) {
        double x = Math.toRadians(degreesX);
        double y = Math.toRadians(degreesY);
        double z = Math.toRadians(degreesZ);
        double ptchX = point.x;
        double ptchY = point.y * Math.cos(x) - point.z * Math.sin(x);
        double ptchZ = point.y * Math.sin(x) + point.z * Math.cos(x);
        double yawX = ptchX * Math.cos(y) + ptchZ * Math.sin(y);
        double yawZ = -ptchX * Math.sin(y) + ptchZ * Math.cos(y);
        double rollY = ptchY * Math.cos(z) - yawX * Math.sin(z);
        double rollX = ptchY * Math.sin(z) + yawX * Math.cos(z);
        return new Vec3(rollX, rollY, yawZ);
    }

    /**
     * The translation is in blocks and the angles are in degrees.
     */
    private record Transform(Vec3 translation, float pitch, float yaw, float roll) {
        private static final Transform IDENTITY = new Transform(Vec3.ZERO, 0.0F, 0.0F, 0.0F);
    }
}
