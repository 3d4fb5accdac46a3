/*
 * Computes where a hitbox part sits relative to a GendromeEntity's feet, in the boss's own frame
 * before its yaw is applied. It does this by replaying the model's animation curves as formulas.
 * localPosition starts from the spec's right, bottom and forward offsets. It applies the root
 * transform chosen by animation name and elapsed seconds, which rotates around ROOT_PIVOT and then
 * translates. It mirrors z for the lying animations, and for the head part it adds a head-bone
 * transform around HEAD_PIVOT. An unknown animation, or a time past a clip's end, falls back to
 * the identity transform, which leaves the rest pose.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public final class GendromeHitboxPose {
    /**
     * Block units per model pixel: 16 pixels times 0.0875 gives 1.4 blocks.
     */
    private static final double SCALE = 0.0875;
    /**
     * Pivots are already in block units and axis order, so they are not passed through model().
     */
    private static final net.minecraft.world.phys.Vec3 ROOT_PIVOT = new net.minecraft.world.phys.Vec3(0.055, 1.588, 0.953);
    private static final net.minecraft.world.phys.Vec3 HEAD_PIVOT = new net.minecraft.world.phys.Vec3(0.0445, 1.391, 2.032);

    private GendromeHitboxPose() {
    }

    public static Vec3 localPosition(GendromeEntity entity, String part, GendromeHitboxSpec spec) {
        String animation = entity.getSyncedAnimation();
        // Animation ticks become seconds at 20 per second, so 30 ticks gives t = 1.5.
        float time = entity.getHitboxAnimationTicks() / 20.0F;
        Transform root = rootTransform(animation, time);
        Vec3 result = new Vec3(spec.right(), spec.bottom(), spec.forward());
        // The order matters: first rotate about the root pivot, then shift by the root
        // translation.
        result = rotateAround(result, ROOT_PIVOT, root.pitch, root.yaw, root.roll).add(root.translation);
        // Lying-down animations face the other way along the body axis
        if (animation.equals("Caindo") || animation.equals("Caidochao") || animation.equals("Levanta"))
            result = new Vec3(result.x, result.y, -result.z);

        if (part.equals("head")) {
            // Only the head part gets the extra head-bone motion; every other part follows the
            // root alone.
            result = headTransform(animation, time, result);
        }
        return result;
    }

    private static Transform rootTransform(String animation, float t) {
        return switch (animation) {
            // Three segments ending at 0.5, 0.75 and 1.0 seconds; at t = 0.6 the z offset is
            // lerp(0.4, 4, -10) = -1.6 pixels and the pitch is lerp(0.4, -12.5, 12.5) = -2.5
            // degrees.
            case "Attack" -> t > 1.0F ? Transform.IDENTITY : new Transform(model(0, 0,
                    t < 0.5F ? Mth.lerp(t / 0.5F, 0.0F, 4.0F) : t < 0.75F ? Mth.lerp((t - 0.5F) / 0.25F, 4.0F, -10.0F) : Mth.lerp((t - 0.75F) / 0.25F, -10.0F, 0.0F)),
                    t < 0.5F ? -12.5F * t / 0.5F : t < 0.75F ? Mth.lerp((t - 0.5F) / 0.25F, -12.5F, 12.5F) : Mth.lerp((t - 0.75F) / 0.25F, 12.5F, 0.0F), 0, 0);
            // Both jumps share their lift and pitch curves, but the roll has opposite signs: plus
            // or minus 12.5 times sin(pi t), peaking at t = 0.5, while the pitch grows from 0 at
            // 0.5 s to 7.5 at 1 s.
            case "JumpA", "JumpD" -> t > 1.0F ? Transform.IDENTITY : new Transform(model(0,
                    t < 0.5F ? 5.0F * t / 0.5F : Mth.lerp((t - 0.5F) / 0.5F, 5.0F, 0.0F), 0),
                    7.5F * Math.max(0.0F, (t - 0.5F) * 2.0F), 0,
                    (animation.equals("JumpA") ? 12.5F : -12.5F) * (float) Math.sin(t * Math.PI));
            case "StarJump" -> t <= 0.75F ? new Transform(Vec3.ZERO, 0.5F * t / 0.75F, 0, 0) : Transform.IDENTITY;
            // A half-second clip; pitch eases from -29.5 to 0 over the first 0.25 s and then holds
            // at 0.5.
            case "Jump" -> t > 0.5F ? Transform.IDENTITY : new Transform(model(0,
                    t < 0.25F ? Mth.lerp(t / 0.25F, 7.0F, 19.0F) : 19.0F,
                    t < 0.25F ? Mth.lerp(t / 0.25F, 4.0F, 1.0F) : Mth.lerp((t - 0.25F) / 0.25F, 1.0F, -1.0F)),
                    t < 0.25F ? Mth.lerp(t / 0.25F, -29.5F, 0.0F) : 0.5F, 0, 0);
            case "JumpPoseAttack" -> t > 0.5F ? Transform.IDENTITY : new Transform(model(0,
                    t < 0.25F ? Mth.lerp(t / 0.25F, 19.0F, -1.0F) : Mth.lerp((t - 0.25F) / 0.25F, -1.0F, 0.0F),
                    -1.0F),
                    t < 0.25F ? Mth.lerp(t / 0.25F, 13.0F, 0.0F) : 0.0F, 0, 0);
            // The offset ramps to full within 0.25 s, while the pitch eases along a quarter sine
            // to -42 by 0.5 s; both hold until about 2.29 s.
            case "Grito" -> t <= 2.2917F ? new Transform(model(0,
                    2.0F * Math.min(1.0F, t * 4.0F),
                    16.0F * Math.min(1.0F, t * 4.0F)),
                    -42.0F * (float) Math.sin(Math.min(1.0F, t / 0.5F) * Math.PI / 2.0), 0, 0) : Transform.IDENTITY;
            // Every channel scales with pulse, so the flinch peaks at 0.5 s (0.4 of 1.25 s) and is
            // back to rest by 1.25 s.
            case "Dano" -> t <= 1.25F ? new Transform(model(0, 2.0F * pulse(t / 1.25F), 22.0F * pulse(t / 1.25F)), -60.0F * pulse(t / 1.25F), 7.0F * pulse(t / 1.25F), -9.0F * pulse(t / 1.25F)) : Transform.IDENTITY;
            case "Caindo" -> {
                // Progress is clamped over two seconds, so after that the end pose (roll -90)
                // holds until the animation changes.
                float p = Mth.clamp(t / 2.0F, 0, 1);
                yield new Transform(model(0, Mth.lerp(p, 0.0F, -13.0F), Mth.lerp(p, 0.0F, 9.0F)), 0, 0, Mth.lerp(p, 0.0F, -90.0F));
            }
            // A fixed pose equal to the end of "Caindo", so the switch between the two clips does
            // not jump.
            case "Caidochao" -> new Transform(model(0, -13, 9), 0, 0, -90);
            case "Levanta" -> {
                float p = Mth.clamp(t / 2.0F, 0, 1);
                // Runs the "Caindo" curves backwards over two seconds.
                yield new Transform(model(0, Mth.lerp(p, -13.0F, 0.0F), Mth.lerp(p, 9.0F, 0.0F)), 0, 0, Mth.lerp(p, -90.0F, 0.0F));
            }
            case "IndoDormir" -> {
                // One-second clip in two halves; at p = 0.75 the offset is (6.5, -5.5, 5.5) pixels
                // and the roll is 67.5.
                float p = Mth.clamp(t, 0, 1);
                float x = p < 0.5F ? Mth.lerp(p * 2.0F, 0.0F, 4.0F) : Mth.lerp((p - 0.5F) * 2.0F, 4.0F, 9.0F);
                float y = p < 0.5F ? Mth.lerp(p * 2.0F, 0.0F, 1.0F) : Mth.lerp((p - 0.5F) * 2.0F, 1.0F, -12.0F);
                float z = p < 0.5F ? 0.0F : Mth.lerp((p - 0.5F) * 2.0F, 0.0F, 11.0F);
                yield new Transform(model(x, y, z), -2.5F * p, -2.5F * p, 90.0F * p);
            }
            case "Dormindo" -> {
                // A breathing cycle of 1.25 s moves the pitch between -2.5 and -1.5 around the
                // sleeping pose, which matches the end of "IndoDormir".
                float breath = (float) Math.sin((t % 1.25F) / 1.25F * Math.PI * 2.0);
                yield new Transform(model(9, -12, 11), -2.0F + 0.5F * breath, -2.5F, 90);
            }
            case "Acordando" -> {
                // Mirrors "IndoDormir" in reverse, from the sleeping pose back to rest over one
                // second.
                float p = Mth.clamp(t, 0, 1);
                float x = p < 0.5F ? Mth.lerp(p * 2.0F, 9.0F, 4.0F) : Mth.lerp((p - 0.5F) * 2.0F, 4.0F, 0.0F);
                float y = p < 0.5F ? Mth.lerp(p * 2.0F, -12.0F, 1.0F) : Mth.lerp((p - 0.5F) * 2.0F, 1.0F, 0.0F);
                float z = p < 0.5F ? Mth.lerp(p * 2.0F, 11.0F, 0.0F) : 0.0F;
                yield new Transform(model(x, y, z), -2.5F * (1.0F - p), -2.5F * (1.0F - p), 90.0F * (1.0F - p));
            }
            default -> Transform.IDENTITY;
        };
    }

    private static Vec3 headTransform(String animation, float t, Vec3 position) {
        // Attack nods the head down to -15 degrees at t = 0.5, while a triangle curve lifts it by
        // up to 2 pixels and moves it along z, peaking at the same moment.
        if (animation.equals("Attack") && t <= 1.0F) {
            float angle = t < 0.5F ? -15.0F * t / 0.5F : -15.0F * (1.0F - (t - 0.5F) / 0.5F);
            return rotateAround(position.add(model(0, 2.0F * Math.max(0.0F, 1.0F - Math.abs(t - 0.5F) * 2.0F), -Math.max(0.0F, 1.0F - Math.abs(t - 0.5F) * 2.0F))), HEAD_PIVOT, angle, 0, 0);
        }
        if (animation.equals("StarJump") && t <= 0.75F)
            return rotateAround(position.add(model(0, -3.18F, 0.4F)), HEAD_PIVOT, -12.5F * Math.min(1.0F, t / 0.5F), 0, 0);
        if (animation.equals("Jump") && t <= 0.5F)
            return rotateAround(position.add(model(0, -3.18F, 0.4F)), HEAD_PIVOT, 27.5F, 0, 0);
        if (animation.equals("JumpPoseAttack") && t <= 0.5F)
            return rotateAround(position, HEAD_PIVOT, -10.0F * Math.max(0.0F, 1.0F - Math.abs(t - 0.25F) * 4.0F), 0, 0);
        return position;
    }

    private static float pulse(float value) {
        // Rises linearly to 1 at 0.4, then falls to 0 at 1.0; 0.7 gives 1 - 0.3 / 0.6 = 0.5, and
        // any input past 1 stays at 0.
        return value < 0.4F ? value / 0.4F : Math.max(0.0F, 1.0F - (value - 0.4F) / 0.6F);
    }

    // Converts model pixel offsets to block units, flipping the z axis
    private static Vec3 model(double x, double y, double z) {
        // For example, (0, 2, 16) pixels becomes (0, 0.175, -1.4) blocks.
        return new Vec3(x * SCALE, y * SCALE, -z * SCALE);
    }

    private static Vec3 rotateAround(Vec3 position, Vec3 pivot, float pitch, float yaw, float roll) {
        // Moves the pivot to the origin, rotates, then moves back, so the pivot point itself never
        // moves.
        return rotate(position.subtract(pivot), pitch, yaw, roll).add(pivot);
    }

    // Rotates in order: pitch around X, yaw around Y, then roll around Z
    private static Vec3 rotate(Vec3 value, float pitch, float yaw, float roll) {
        // In the roll step x3 holds the new y and y3 the new x, so the crossed return order puts
        // them back in place; with all angles zero the input comes back unchanged.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw), r = Math.toRadians(roll);
        double y1 = value.y * Math.cos(p) - value.z * Math.sin(p);
        double z1 = value.y * Math.sin(p) + value.z * Math.cos(p);
        double x2 = value.x * Math.cos(y) + z1 * Math.sin(y);
        double z2 = -value.x * Math.sin(y) + z1 * Math.cos(y);
        double x3 = y1 * Math.cos(r) - x2 * Math.sin(r);
        double y3 = y1 * Math.sin(r) + x2 * Math.cos(r);
        return new Vec3(y3, x3, z2);
    }

    /**
     * Root-bone pose as a translation in block units plus pitch, yaw and roll in degrees.
     */
    private record Transform(Vec3 translation, float pitch, float yaw, float roll) {
        private static final Transform IDENTITY = new Transform(Vec3.ZERO, 0, 0, 0);
    }
}
