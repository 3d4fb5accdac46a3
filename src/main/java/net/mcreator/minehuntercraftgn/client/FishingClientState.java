/*
 * Static store for the current fishing stage and progress, which the HUD reads; stage 0 counts as
 * inactive.
 */
package net.mcreator.minehuntercraftgn.client;

public final class FishingClientState {
    private static byte stage = 0;
    private static float progress;

    private FishingClientState() {
    }

    public static void update(byte newStage, float newProgress) {
        stage = newStage;
        // Progress is clamped to 0..1, so 1.4 is stored as 1.0 and -0.2 as 0.
        progress = Math.max(0.0F, Math.min(1.0F, newProgress));
    }

    public static byte stage() {
        return stage;
    }

    public static float progress() {
        return progress;
    }

    public static boolean active() {
        return stage != 0;
    }

    public static void reset() {
        stage = 0;
        progress = 0.0F;
    }
}
