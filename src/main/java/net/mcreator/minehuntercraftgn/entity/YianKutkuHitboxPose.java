/*
 * Computes the local position of one named hitbox part of a YiankutkuEntity for the current moment
 * of its synced animation. localPosition turns the entity's hitbox animation ticks into seconds
 * and takes the part's rest offset from a YianKutkuHitboxSpec. It then applies a whole-body
 * Transform chosen by animation name in rootTransform, followed by a per-part adjustment in
 * applyPartTransform, such as a beak or tail swing about a fixed pivot. The class keeps no state,
 * so each call depends only on the entity's current values, the part name and the spec.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public final class YianKutkuHitboxPose {
    /**
     * Converts model units into result units: ten model units become one. For example, a model
     * height of 21 becomes 2.1.
     */
    private static final double MODEL_SCALE = 1.0 / 10.0;

    private YianKutkuHitboxPose() {
    }

    /**
     * Builds the pose in three steps. The spec's right, bottom and forward values become x, y and
     * z. The root rotation turns that point about the origin and the root translation is added.
     * Finally the part step may move or pivot it. Ticks are divided by 20 to get seconds and then
     * scaled by the speed, so 30 ticks at speed 2 give 3.0 seconds. Part pivots are applied after
     * the root transform, so they stay fixed in this local frame and do not follow the root's
     * rotation or lift.
     */
    public static Vec3 localPosition(YiankutkuEntity boss, String part, YianKutkuHitboxSpec spec) {
        final String animation = boss.getSyncedAnimation();
        float seconds = boss.getHitboxAnimationTicks() / 20.0f;
        seconds *= boss.getHitboxAnimationSpeed();

        // The root transform runs before the part transform. Part pivots assume coordinates that
        // already include the root pose.
        final Transform root = rootTransform(animation, seconds);
        final Vec3 base = new Vec3(spec.right(), spec.bottom(), spec.forward());
        Vec3 pose = rotate(base, root.pitch(), root.yaw(), root.roll()).add(root.translation());
        pose = applyPartTransform(animation, seconds, part, pose);

        return pose;
    }

    /**
     * Each animation name maps to a translation plus pitch, yaw and roll in degrees, because
     * rotate converts them with Math.toRadians. Most cases normalise elapsed time to a 0 to 1
     * fraction with Mth.clamp, so poses hold their end value once the clip runs past its length.
     * Any name not listed gets Transform.IDENTITY.
     */
    private static Transform rootTransform(String animation, float seconds) {
        return switch (animation) {
            case "FlyLinear" -> {
                final float t = loop(seconds, 1.00000000000f);
                // wave is 1 at the start of each one-second loop and 0 halfway through. With
                // Mth.lerp(delta, start, end), the height is 23 model units at the start of the
                // loop and 21 at the middle, which is 2.3 and 2.1 after scaling.
                final float wave = (float) ((Math.cos(t * Math.PI * 2.0) + 1.0) * 0.5);
                yield new Transform(
                        model(0.00000000000f, Mth.lerp(wave, 21.00000000000f, 23.00000000000f), 0.00000000000f),
                        0.50000000000f,
                        0.00000000000f,
                        (float) Math.sin(t * Math.PI * 2.0) * 2.50000000000f
                );
            }
            case "FlyLoop" -> {
                final float t = loop(seconds, 1.00000000000f);
                final float wave = (float) ((Math.cos(t * Math.PI * 2.0) + 1.0) * 0.5);
                // Here the lerp runs from 21 to 11, so the loop starts at height 11, where wave is
                // 1, and reaches 21 halfway through.
                final float y = Mth.lerp(wave, 21.00000000000f, 11.00000000000f);
                yield new Transform(
                        model(0.00000000000f, y, 0.00000000000f),
                        0.50000000000f,
                        0.00000000000f,
                        (float) Math.sin(t * Math.PI * 2.0) * 2.50000000000f
                );
            }
            case "FlyStar" -> {
                // The root rises from 0 to 11 model units and the pitch rises from 0 to 0.5 over
                // the first half second. The end height of 11 matches FlyLoop's height at the
                // start of its loop.
                final float t = Mth.clamp(seconds / 0.50000000000f, 0.00000000000f, 1.00000000000f);
                yield new Transform(
                        model(0.00000000000f, 11.00000000000f * t, 0.00000000000f),
                        0.50000000000f * t,
                        0.00000000000f,
                        0.00000000000f
                );
            }
            case "FlyPouso" -> {
                // This is the reverse of FlyStar, spread over 0.75 seconds: s falls from 1 to 0,
                // so height and pitch return to zero.
                final float t = Mth.clamp(seconds / 0.75000000000f, 0.00000000000f, 1.00000000000f);
                final float s = 1.00000000000f - t;
                yield new Transform(
                        model(0.00000000000f, 11.00000000000f * s, 0.00000000000f),
                        0.50000000000f * s,
                        0.00000000000f,
                        0.00000000000f
                );
            }
            case "FlyAtras" -> {
                final float t = Mth.clamp(seconds / 3.50000000000f, 0.00000000000f, 1.00000000000f);
                // The fraction 0.57 of the 3.5 second clip, about 2.0 seconds, is the top of a
                // single rise to 19 model units. At t = 0.285 the height is 9.5. The remaining
                // 0.43 of the clip brings it back down to 0.
                final float y = t < 0.57000000000f
                        ? Mth.lerp(t / 0.57000000000f, 0.00000000000f, 19.00000000000f)
                        : Mth.lerp((t - 0.57000000000f) / 0.43000000000f, 19.00000000000f, 0.00000000000f);
                yield new Transform(model(0.00000000000f, y, 0.00000000000f), 0.00000000000f, 0.00000000000f, 0.00000000000f);
            }
            // The pitch ramps from 0 to 0.5 over the first second. There is no translation.
            case "AttackDash" -> new Transform(Vec3.ZERO, 0.50000000000f * Mth.clamp(seconds, 0.00000000000f, 1.00000000000f), 0.00000000000f, 0.00000000000f);
            // seconds is normalised over 0.5 seconds before it reaches dashRoot, so the whole dash
            // cycle there lasts half a second.
            case "AttackDash1" -> dashRoot(Mth.clamp(seconds / 0.50000000000f, 0.00000000000f, 1.00000000000f));
            case "AttackDashFinal" -> {
                // Unlike most cases, this translation is built with new Vec3 instead of model. The
                // 0.2 and 2.1 values are therefore used unscaled and z is not negated.
                final float t = Mth.clamp(seconds / 2.75000000000f, 0.00000000000f, 1.00000000000f);
                float z = 0.00000000000f;
                double y = 0.00000000000;
                // z stays at 0 until t = 0.36, climbs to 2.1 at t = 0.73, then falls back to 0 at
                // t = 1. For example, t = 0.545 is halfway up, giving z = 1.05.
                if (t < 0.36000000000f) {
                    z = 0.00000000000f;
                } else if (t < 0.73000000000f) {
                    z = Mth.lerp((t - 0.36000000000f) / 0.37000000000f, 0.00000000000f, 2.10000000000f);
                } else {
                    z = Mth.lerp((t - 0.73000000000f) / 0.27000000000f, 2.10000000000f, 0.00000000000f);
                }
                // A fixed lift of 0.2 applies during two windows, t below 0.18 and t between 0.30
                // and 0.36. It is 0 everywhere else.
                if (t < 0.18000000000f || (t > 0.30000000000f && t < 0.36000000000f)) {
                    y = 0.20000000000;
                }
                yield new Transform(new Vec3(0.00000000000, y, z), 0.50000000000f, 0.00000000000f, 0.00000000000f);
            }
            case "AttackDashFire" -> {
                float y = 0.00000000000f;
                // This case uses raw seconds with no overall clamp. The height drops from 2 to 0
                // by 0.25 s, rises back to 2 by about 0.4167 s, and returns to 0 by 0.5 s. The
                // last segment's clamp holds it at 0 from then on.
                if (seconds < 0.25000f) {
                    y = Mth.lerp(seconds / 0.25000000000f, 2.00000000000f, 0.00000000000f);
                } else if (seconds < 0.41670f) {
                    y = Mth.lerp((seconds - 0.25000000000f) / 0.16670000000f, 0.00000000000f, 2.00000000000f);
                } else {
                    y = Mth.lerp(Mth.clamp((seconds - 0.41670f) / 0.08330000000f, 0.00000000000f, 1.00000000000f), 2.00000000000f, 0.00000000000f);
                }
                yield new Transform(model(0.00000000000f, y, 0.00000000000f), 0.50000000000f, 0.00000000000f, 0.00000000000f);
            }
            // Both spin cases turn a full negative 360 degrees of yaw, one over about 1.54 seconds
            // and the other over 3 seconds.
            case "AttackRaboGiroOne" -> new Transform(Vec3.ZERO, 0.00000000000f, -360.00000000000f * Mth.clamp(seconds / 1.54170f, 0.00000000000f, 1.00000000000f), 0.00000000000f);
            case "AttackRaboGiroDublo" -> new Transform(Vec3.ZERO, 0.00000000000f, -360.00000000000f * Mth.clamp(seconds / 3.00000000000f, 0.00000000000f, 1.00000000000f), 0.00000000000f);
            case "Dano", "DanoCritico" -> {
                // The clip is 2 seconds long. pulse peaks at t = 0.75, which is 1.5 s, so the body
                // dips by up to 1 model unit there. The pitch fades from 0.5 to 0 across the whole
                // clip.
                final float t = Mth.clamp(seconds / 2.00000000000f, 0.00000000000f, 1.00000000000f);
                final float pulse = pulse(t, 0.75000000000f, 1.00000000000f);
                yield new Transform(model(0.00000000000f, -pulse, 0.00000000000f), 0.50000000000f * (1.00000000000f - t), 0.00000000000f, 0.00000000000f);
            }
            case "Raiva" -> {
                // The tremor is the largest of three triangular bumps centred at 1.5, 2.25 and
                // 2.875 seconds. For example, at 1.6 s the first bump gives 1 minus 0.1/0.25,
                // which is 0.6, so the lift is 3.6 model units.
                final float tremor = Math.max(Math.max(peak(seconds, 1.50000000000f, 0.25000000000f), peak(seconds, 2.25000000000f, 0.20000000000f)), peak(seconds, 2.87500000000f, 0.20000000000f));
                yield new Transform(model(0.00000000000f, 6.00000000000f * tremor, 0.00000000000f), 0.50000000000f * (1.00000000000f - Mth.clamp(seconds / 1.00000000000f, 0.00000000000f, 1.00000000000f)), 0.00000000000f, 0.00000000000f);
            }
            case "AttackFireBallss" -> tripleFireballRoot(seconds);
            case "AttackFireBall" -> {
                // Over 1.25 s, the first 40 percent raises the body to 9 units and pitches it to
                // -35 degrees. Both later branches share one height formula, so the fall from 9 to
                // 0 over the last 60 percent stays continuous at t = 0.6, where the height is 6.
                // The pitch meanwhile swings from -35 to 20 by t = 0.6 and back to 0 at the end.
                final float t = Mth.clamp(seconds / 1.25000000000f, 0.00000000000f, 1.00000000000f);
                float y = 0.00000000000f;
                float pitch = 0.00000000000f;
                if (t < 0.40000000000f) {
                    y = Mth.lerp(t / 0.40000000000f, 0.00000000000f, 9.00000000000f);
                    pitch = Mth.lerp(t / 0.40000000000f, 0.00000000000f, -35.00000000000f);
                } else if (t < 0.60000000000f) {
                    y = Mth.lerp((t - 0.40000000000f) / 0.60000000000f, 9.00000000000f, 0.00000000000f);
                    pitch = Mth.lerp((t - 0.40000000000f) / 0.20000000000f, -35.00000000000f, 20.00000000000f);
                } else {
                    y = Mth.lerp((t - 0.40000000000f) / 0.60000000000f, 9.00000000000f, 0.00000000000f);
                    pitch = Mth.lerp((t - 0.60000000000f) / 0.40000000000f, 20.00000000000f, 0.00000000000f);
                }
                yield new Transform(model(0.00000000000f, y, 0.00000000000f), pitch, 0.00000000000f, 0.00000000000f);
            }
            case "AttackBicada" -> {
                final float t = Mth.clamp(seconds / 3.00000000000f, 0.00000000000f, 1.00000000000f);
                // The argument t times 10 pi gives five full pitch cycles of plus and minus 22.5
                // degrees across the 3 seconds. Meanwhile the height falls from 5 to 0.
                final float pitch = (float) Math.sin(t * Math.PI * 10.00000000000) * -22.50000000000f;
                yield new Transform(model(0.00000000000f, 5.00000000000f * (1.00000000000f - t), 0.00000000000f), pitch, 0.00000000000f, 0.00000000000f);
            }
            case "AttackBicadaLenta" -> {
                // t only drives the height, from 5 to 0 over 7 seconds. The pitch comes from raw
                // seconds through slowPeckPitch.
                final float t = Mth.clamp(seconds / 7.00000000000f, 0.00000000000f, 1.00000000000f);
                final float pitch = slowPeckPitch(seconds);
                yield new Transform(model(0.00000000000f, Mth.lerp(t, 5.00000000000f, 0.00000000000f), 0.00000000000f), pitch, 0.00000000000f, 0.00000000000f);
            }
            case "Avista" -> {
                final float t = Mth.clamp(seconds / 3.00000000000f, 0.00000000000f, 1.00000000000f);
                // pulse peaks at t = 0.25, which is 0.75 s of the 3 second clip, lowering the body
                // by up to 1 model unit. The pitch stays at 0.5 throughout.
                final float boost = pulse(t, 0.25000000000f, 1.00000000000f);
                yield new Transform(model(0.00000000000f, -boost, 0.00000000000f), 0.50000000000f, 0.00000000000f, 0.00000000000f);
            }
            case "AttackMortida" -> {
                final float t = Mth.clamp(seconds, 0.00000000000f, 1.00000000000f);
                // The first half second scales linearly from zero up to the full lunge pose:
                // offset (-4, -0.74, 7) and angles (1.93, 29.24, 8.73). The second half lerps the
                // same values back to zero, so the pose peaks at exactly 0.5 s.
                if (t < 0.50000000000f) {
                    yield new Transform(model(-4.00000000000f * (t / 0.50000000000f), -0.74000000000f * (t / 0.50000000000f), 7.00000000000f * (t / 0.50000000000f)), 1.93000000000f * (t / 0.50000000000f), 29.24000000000f * (t / 0.50000000000f), 8.73000000000f * (t / 0.50000000000f));
                }
                final float f = (t - 0.50000000000f) / 0.50000000000f;
                yield new Transform(model(Mth.lerp(f, -4.00000000000f, 0.00000000000f), Mth.lerp(f, -0.74000000000f, 0.00000000000f), Mth.lerp(f, 7.00000000000f, 0.00000000000f)), Mth.lerp(f, 1.93000000000f, 0.00000000000f), Mth.lerp(f, 29.24000000000f, 0.00000000000f), Mth.lerp(f, 8.73000000000f, 0.00000000000f));
            }
            case "Caindo" -> {
                final float t = Mth.clamp(seconds / 1.50000000000f, 0.00000000000f, 1.00000000000f);
                // Over 1.5 seconds the body sinks 4 model units while yaw and roll reach 9.85 and
                // -67.65 degrees. Caindo2 holds those same angles.
                yield new Transform(model(0.00000000000f, -4.00000000000f * t, 0.00000000000f), 0.00000000000f, 9.85000000000f * t, -67.65000000000f * t);
            }
            case "Caindo2" -> {
                // The body keeps the fallen yaw and roll. The pitch sways around -2 degrees by
                // plus and minus 2.5, with a period of one second.
                final float sway = (float) Math.sin(seconds * Math.PI * 2.00000000000) * 2.50000000000f;
                yield new Transform(Vec3.ZERO, -2.00000000000f + sway, 9.85000000000f, -67.65000000000f);
            }
            case "Levanta" -> {
                final float t = Mth.clamp(seconds / 1.50000000000f, 0.00000000000f, 1.00000000000f);
                final float f = 1.00000000000f - t;
                // f runs from 1 to 0 over 1.5 seconds, unwinding a pose of -5 model units of
                // height and the fallen yaw and roll.
                yield new Transform(model(0.00000000000f, -5.00000000000f * f, 0.00000000000f), 0.00000000000f, 9.85000000000f * f, -67.65000000000f * f);
            }
            default -> Transform.IDENTITY;
        };
    }

    /**
     * t is a 0 to 1 fraction. The lift goes 0.2, then 0 at the midpoint, then 0.2 again, while the
     * roll makes one sine cycle of amplitude 7.5 degrees with the opposite sign. The translation
     * skips model, so 0.2 is not scaled.
     */
    private static Transform dashRoot(float t) {
        final float y = t < 0.50000000000f
                ? Mth.lerp(t / 0.50000000000f, 0.20000000000f, 0.00000000000f)
                : Mth.lerp((t - 0.50000000000f) / 0.50000000000f, 0.00000000000f, 0.20000000000f);
        final float roll = (float) Math.sin(t * Math.PI * 2.00000000000) * -7.50000000000f;
        return new Transform(new Vec3(0.00000000000, y, 0.00000000000), 0.50000000000f, 0.00000000000f, roll);
    }

    /**
     * Adjusts one part after the root pose. Matched parts are either shifted by a model-unit
     * offset or rotated with rotateAround about a fixed pivot in this local frame. The beak pivot
     * sits at z 2.8 and the tail pivots sit at negative z. Parts not named in a case, and
     * animations not listed, come back unchanged.
     */
    private static Vec3 applyPartTransform(String animation, float seconds, String part, Vec3 world) {
        return switch (animation) {
            // Only chest and body move, by a constant model(0, -4, 3), which is (0, -0.4, -0.3)
            // once scaled and z-negated. Every other part keeps its root pose.
            case "AttackDash", "AttackDash1", "AttackDashFinal" -> !part.equals("chest") && !part.equals("body") ? world : world.add(model(0.00000000000, -4.00000000000, 3.00000000000));
            case "Raiva" -> {
                // These bumps use different centres and widths from the root tremor, at 1.0, 2.0
                // and 2.58 seconds. The part motion therefore peaks earlier than the body shake.
                final float t = Math.max(
                        Math.max(
                                peak(seconds, 1.00000000000f, 0.55000000000f),
                                peak(seconds, 2.00000000000f, 0.55000000000f)
                        ),
                        peak(seconds, 2.58000000000f, 0.45000000000f)
                );
                if (part.equals("chest") || part.equals("body")) {
                    yield world.add(model(0.00000000000, 10.00000000000f * t, 6.00000000000f * t));
                }
                if (part.equals("beak")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, 2.80000000000), 62.50000000000f * t, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_base")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.00000000000), -7.50000000000f * t, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_mid")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.60000000000), -17.50000000000f * t, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_tip")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.40000000000), -7.50000000000f * t, 0.00000000000f, 0.00000000000f);
                }
                yield world;
            }
            case "Avista" -> {
                final float t = Mth.clamp(seconds / 3.00000000000f, 0.00000000000f, 1.00000000000f);
                // pulse peaks at t = 0.42 and ends at t = 0.6, which is about 1.26 s to 1.8 s of
                // the 3 second clip. The chest rise and the tail twists all scale by this one
                // amount.
                final float amount = pulse(t, 0.42000000000f, 0.60000000000f);
                if (part.equals("chest") || part.equals("body")) {
                    yield world.add(model(0.00000000000, 11.00000000000f * amount, 6.00000000000f * amount));
                }
                if (part.equals("tail_base")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.00000000000), -30.00000000000f * amount, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_mid")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.60000000000), 18.00000000000f * amount, -14.00000000000f * amount, 0.00000000000f);
                }
                if (part.equals("tail_tip")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.40000000000), 45.00000000000f * amount, 18.00000000000f * amount, 17.00000000000f * amount);
                }
                yield world;
            }
            case "AttackBicada" -> {
                final float t = Mth.clamp(seconds / 3.00000000000f, 0.00000000000f, 1.00000000000f);
                if (part.equals("beak")) {
                    float beak = 0.00000000000f;
                    // The beak opens to 65 degrees over the first half second, holds until 2.72 s,
                    // then closes over the last 0.28 s of the 3 second clip.
                    if (seconds < 0.50000000000f) {
                        beak = Mth.lerp(seconds / 0.50000000000f, 0.00000000000f, 65.00000000000f);
                    } else if (seconds < 2.72000000000f) {
                        beak = 65.00000000000f;
                    } else {
                        beak = Mth.lerp((seconds - 2.72000000000f) / 0.28000000000f, 65.00000000000f, 0.00000000000f);
                    }
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, 2.80000000000), beak, 0.00000000000f, 0.00000000000f);
                }
                yield world;
            }
            case "AttackFireBallss" -> applyTripleFireballParts(seconds, part, world);
            case "AttackFireBall" -> {
                final float t = Mth.clamp(seconds / 1.25000000000f, 0.00000000000f, 1.00000000000f);
                if (part.equals("chest") || part.equals("body")) {
                    // The chest offset reaches its full value of (0, -1, -3) model units at t =
                    // 0.5, which is 0.625 s, because of Math.min(t * 2, 1), and then holds there.
                    yield world.add(model(0.00000000000, -1.00000000000f * Math.min(t * 2.00000000000f, 1.00000000000f), -3.00000000000f * Math.min(t * 2.00000000000f, 1.00000000000f)));
                }
                yield world;
            }
            case "AttackBicadaLenta" -> {
                if (part.equals("beak")) {
                    float beak = 0.00000000000f;
                    if (seconds < 0.50000000000f) {
                        beak = Mth.lerp(seconds / 0.50000000000f, 0.00000000000f, 65.00000000000f);
                    } else if (seconds < 2.70830000000f) {
                        beak = 65.00000000000f;
                    } else {
                        // The closing ramp starts from 60.42 degrees at 2.7083 s and reaches 0 at
                        // 7 s, which is 2.7083 plus 4.2917.
                        beak = Mth.lerp((seconds - 2.70830000000f) / 4.29170000000f, 60.42000000000f, 0.00000000000f);
                    }
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, 2.80000000000), beak, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_mid")) {
                    // The sine argument seconds times 2.4 pi gives a period of about 0.833 s.
                    // tail_mid swings 22.5 degrees and tail_tip swings 12.5 degrees, in step with
                    // each other.
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.60000000000), (float) Math.sin(seconds * Math.PI * 2.40000000000f) * -22.50000000000f, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_tip")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.40000000000), (float) Math.sin(seconds * Math.PI * 2.40000000000f) * -12.50000000000f, 0.00000000000f, 0.00000000000f);
                }
                yield world;
            }
            case "AttackMortida" -> {
                final float t = Mth.clamp(seconds, 0.00000000000f, 1.00000000000f);
                if (part.equals("beak")) {
                    // The beak yaw reaches -37.5 degrees after one third of a second and then
                    // holds, because of Math.min(t * 3, 1).
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, 2.80000000000), 0.00000000000f, -37.50000000000f * Math.min(t * 3.00000000000f, 1.00000000000f), 0.00000000000f);
                }
                yield world;
            }
            case "FlyLinear", "FlyLoop", "FlyStar", "FlyPouso" -> {
                // flap ramps from 0 to 1 during FlyStar, falls from 1 to 0 during FlyPouso, and
                // stays at 0.75 for the looping flight clips. For example, during FlyLinear
                // tail_base pitches by -27.5 times 0.75, which is -20.625 degrees. These tail
                // pivots at -2.0 and -2.9 differ from the ones used in the other cases.
                final float flap = animation.equals("FlyStar") ? Mth.clamp(seconds / 0.50000000000f, 0.00000000000f, 1.00000000000f) : (animation.equals("FlyPouso") ? 1.00000000000f - Mth.clamp(seconds / 0.75000000000f, 0.00000000000f, 1.00000000000f) : 0.75000000000f);
                if (part.equals("tail_base")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.00000000000), -27.50000000000f * flap, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_mid")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.00000000000), -15.00000000000f * flap, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_tip")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.90000000000), -10.00000000000f * flap, 0.00000000000f, 0.00000000000f);
                }
                yield world;
            }
            case "FlyAtras" -> {
                final float t = Mth.clamp(seconds / 3.50000000000f, 0.00000000000f, 1.00000000000f);
                if (part.equals("chest") || part.equals("body")) {
                    // The chest and body offset reaches its full (7, 8) model units at t = 0.5,
                    // which is 1.75 s, and holds for the rest of the clip.
                    yield world.add(model(0.00000000000, 7.00000000000f * Math.min(t * 2.00000000000f, 1.00000000000f), 8.00000000000f * Math.min(t * 2.00000000000f, 1.00000000000f)));
                }
                yield world;
            }
            case "IndoDormi" -> {
                // Falling asleep blends the sleeping pose in over one second. Dormindo holds it
                // fully, and Acordando blends it back out over one second.
                final float t = Mth.clamp(seconds, 0.00000000000f, 1.00000000000f);
                yield sleepingPart(part, world, t);
            }
            case "Dormindo" -> sleepingPart(part, world, 1.00000000000f);
            case "Acordando" -> {
                final float t = 1.00000000000f - Mth.clamp(seconds, 0.00000000000f, 1.00000000000f);
                yield sleepingPart(part, world, t);
            }
            case "Dano", "DanoCritico" -> {
                final boolean critical = animation.equals("DanoCritico");
                final float t = Mth.clamp(seconds / 2.00000000000f, 0.00000000000f, 1.00000000000f);
                // Both variants peak at t = 0.25, which is 0.5 s. The critical pulse fades by t =
                // 0.65 instead of 0.52, and it lifts the chest by 7 units rather than 5.
                final float pulse = critical ? pulse(t, 0.25000000000f, 0.65000000000f) : pulse(t, 0.25000000000f, 0.52000000000f);
                if (part.equals("chest") || part.equals("body")) {
                    yield world.add(model(3.00000000000f * pulse, (critical ? 7.00000000000f : 5.00000000000f) * pulse, 2.00000000000f * pulse));
                }
                if (part.equals("beak")) {
                    // The beak is first pushed by model(0, 0, pulse), which becomes -0.1 times
                    // pulse on z. It is then yawed about its pivot, so the pivot stays fixed while
                    // the shifted point turns.
                    yield rotateAround(world.add(model(0.00000000000, 0.00000000000, pulse)), new Vec3(0.00000000000, 2.15000000000, 2.80000000000), 0.00000000000f, -32.50000000000f * pulse, 0.00000000000f);
                }
                if (part.equals("tail_mid")) {
                    yield rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.60000000000), -5.00000000000f * pulse, 0.00000000000f, 0.00000000000f);
                }
                if (part.equals("tail_tip")) {
                    // In the critical variant the tail tip keeps its root pose. Only the normal
                    // hit yaws it.
                    yield critical
                            ? world
                            : rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.40000000000), 0.00000000000f, 17.50000000000f * pulse, 0.00000000000f);
                }
                yield world;
            }
            default -> world;
        };
    }

    /**
     * Splits the clip into three 1.25 second phases and replays one fireball pose inside each. The
     * third phase's local time is capped at 1.25, so after about 3.75 s the pose holds at its end
     * state, where both height and pitch are 0. For example, 3.0 s gives local 0.5, which means
     * height 9 and pitch -35.
     */
    private static Transform tripleFireballRoot(float seconds) {
        final float phaseThree = 1.25000000000f;
        float local = seconds;
        if (seconds >= phaseThree && seconds < phaseThree * 2.00000000000f) {
            local = seconds - phaseThree;
        } else if (seconds >= phaseThree * 2.00000000000f) {
            local = Math.min(seconds - phaseThree * 2.00000000000f, phaseThree);
        }
        float y = 0.00000000000f;
        float pitch = 0.00000000000f;
        if (local < 0.50000000000f) {
            y = Mth.lerp(local / 0.50000000000f, 0.00000000000f, 9.00000000000f);
            pitch = Mth.lerp(local / 0.50000000000f, 0.00000000000f, -35.00000000000f);
        } else if (local < 0.75000000000f) {
            // Both later branches use the same height formula, so the fall from 9 to 0 is
            // continuous over local 0.5 to 1.25. At local 0.75 the height is 6.
            y = Mth.lerp((local - 0.50000000000f) / 0.75000000000f, 9.00000000000f, 0.00000000000f);
            pitch = Mth.lerp((local - 0.50000000000f) / 0.25000000000f, -35.00000000000f, 20.00000000000f);
        } else {
            y = Mth.lerp((local - 0.50000000000f) / 0.75000000000f, 9.00000000000f, 0.00000000000f);
            pitch = Mth.lerp((local - 0.75000000000f) / 0.50000000000f, 20.00000000000f, 0.00000000000f);
        }
        return new Transform(model(0.00000000000, y, 0.00000000000), pitch, 0.00000000000f, 0.00000000000f);
    }

    private static Vec3 applyTripleFireballParts(float seconds, String part, Vec3 world) {
        final float phaseThree = 1.25000000000f;
        float local = seconds;
        if (seconds >= phaseThree && seconds < phaseThree * 2.00000000000f) {
            local = seconds - phaseThree;
        } else if (seconds >= phaseThree * 2.00000000000f) {
            // The third phase is not capped here. crouch is clamped below anyway, so any local
            // time past 0.5 s gives full crouch.
            local = seconds - phaseThree * 2.00000000000f;
        }
        // crouch goes from 0 to 1 over the first half second of every phase. For example, a local
        // time of 0.25 s gives 0.5, so the chest shifts by (0, -0.5, -1.5) model units.
        final float crouch = Mth.clamp(local / 0.50000000000f, 0.00000000000f, 1.00000000000f);
        if (part.equals("chest") || part.equals("body")) {
            return world.add(model(0.00000000000, -1.00000000000f * crouch, -3.00000000000f * crouch));
        }
        if (part.equals("tail_base")) {
            return world.add(model(0.00000000000, -3.00000000000f * crouch, 0.00000000000f));
        }
        return world;
    }

    /**
     * t blends from the waking pose, at 0, to the full sleeping pose, at 1, by scaling every
     * offset and angle linearly. At t = 0.5 tail_base pitches by -26.25 degrees.
     */
    private static Vec3 sleepingPart(String part, Vec3 world, float t) {
        if (part.equals("chest") || part.equals("body")) {
            return world.add(model(0.00000000000, 7.00000000000f * t, 3.10000000000f * t));
        }
        if (part.equals("beak")) {
            // The beak is lowered and shifted first, then rotated about its unshifted pivot, so
            // the order changes where it ends up.
            return rotateAround(world.add(model(0.00000000000, -2.10000000000f * t, -1.20000000000f * t)), new Vec3(0.00000000000, 2.15000000000, 2.80000000000), 67.50000000000f * t, 0.00000000000f, 0.00000000000f);
        }
        if (part.equals("tail_base")) {
            return rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.00000000000), -52.50000000000f * t, 0.00000000000f, 0.00000000000f);
        }
        if (part.equals("tail_mid")) {
            return rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -1.60000000000), -45.00000000000f * t, 0.00000000000f, 0.00000000000f);
        }
        if (part.equals("tail_tip")) {
            return rotateAround(world, new Vec3(0.00000000000, 2.15000000000, -2.40000000000), -12.50000000000f * t, 0.00000000000f, 0.00000000000f);
        }
        return world;
    }

    /**
     * Pitches down to -22.5 degrees during the first half second. After that it oscillates by plus
     * and minus 22.5 on a sine with a period of about 0.833 s, measured from 0.5 s.
     */
    private static float slowPeckPitch(float seconds) {
        if (seconds < 0.50000000000f) {
            return Mth.lerp(seconds / 0.50000000000f, 0.00000000000f, -22.50000000000f);
        }
        final float local = seconds - 0.50000000000f;
        return (float) Math.sin(local * Math.PI * 2.40000000000f) * 22.50000000000f;
    }

    /**
     * Returns a tent shape: 0 to 1 as value goes from 0 to peak, then 1 back to 0 as value goes
     * from peak to end. When peak is 0 or less, any value up to peak gives 1. The span is floored
     * at 0.001, so end at or before peak causes no division by zero. For example, pulse(0.5, 0.25,
     * 1) gives 1 minus 0.25/0.75, which is about 0.667.
     */
    private static float pulse(float value, float peak, float end) {
        if (value <= peak) {
            return peak <= 0.00000000000f ? 1.00000000000f : Mth.clamp(value / peak, 0.00000000000f, 1.00000000000f);
        }
        return Mth.clamp(1.00000000000f - (value - peak) / Math.max(0.00100000000f, end - peak), 0.00000000000f, 1.00000000000f);
    }

    /**
     * A triangle that is 1 at center and falls to 0 at width away on either side, so width is the
     * half-width. For example, peak(1.6, 1.5, 0.25) gives 0.6.
     */
    private static float peak(float seconds, float center, float width) {
        return Mth.clamp(1.00000000000f - Math.abs(seconds - center) / width, 0.00000000000f, 1.00000000000f);
    }

    /**
     * The point is moved so the pivot becomes the origin, rotated, then moved back, which makes
     * the pivot itself stay still.
     */
    private static Vec3 rotateAround(Vec3 point, Vec3 pivot, float pitch, float yaw, float roll) {
        return rotate(point.subtract(pivot), pitch, yaw, roll).add(pivot);
    }

    /**
     * Applies pitch about the x axis first, then yaw about the y axis, then roll about the z axis,
     * each in degrees. The order matters because the rotations do not commute. With this roll
     * formula, a positive roll turns +y toward +x: (0, 1, 0) rolled 90 degrees gives (1, 0, 0).
     */
    private static Vec3 rotate(Vec3 point, float pitch, float yaw, float roll) {
        final double px = Math.toRadians(pitch);
        final double py = Math.toRadians(yaw);
        final double pz = Math.toRadians(roll);
        double x = point.x;
        double y = point.y * Math.cos(px) - point.z * Math.sin(px);
        double z = point.y * Math.sin(px) + point.z * Math.cos(px);

        final double rx = x * Math.cos(py) + z * Math.sin(py);
        final double rz = -x * Math.sin(py) + z * Math.cos(py);
        x = rx;
        z = rz;

        final double rotatedY = y * Math.cos(pz) - x * Math.sin(pz);
        final double rotatedX = y * Math.sin(pz) + x * Math.cos(pz);
        return new Vec3(rotatedX, rotatedY, z);
    }

    /**
     * Scales by MODEL_SCALE and flips the sign of z, so model(0, -4, 3) gives (0, -0.4, -0.3).
     * Offsets built with new Vec3 directly skip both the scaling and the sign flip.
     */
    private static Vec3 model(double x, double y, double z) {
        return new Vec3(x * MODEL_SCALE, y * MODEL_SCALE, -z * MODEL_SCALE);
    }

    /**
     * Gives the fraction of the current cycle for non-negative seconds. For example, 2.25 s with a
     * 1 s duration gives 0.25.
     */
    private static float loop(float seconds, float duration) {
        return (seconds % duration) / duration;
    }

    /**
     * Holds a translation in result units, already scaled, plus pitch, yaw and roll in degrees.
     * localPosition applies the rotation before the translation.
     */
    private record Transform(Vec3 translation, float pitch, float yaw, float roll) {
        private static final Transform IDENTITY = new Transform(Vec3.ZERO, 0.00000000000f, 0.00000000000f, 0.00000000000f);
    }
}
