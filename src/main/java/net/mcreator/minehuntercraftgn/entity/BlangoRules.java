package net.mcreator.minehuntercraftgn.entity;

public final class BlangoRules {
    public static final int ICEBLIGHT_TICKS = 600;
    private BlangoRules() {}

    /** Maps a roll in 0..99 to a weighted drop index: 50% / 28% / 22%. */
    public static int dropIndex(int roll) {
        // Rolls outside 0..99 are rejected, not clamped.
        if (roll < 0 || roll >= 100) throw new IllegalArgumentException("Drop roll must be 0..99");
        // For example, 49 maps to 0, 50 and 77 map to 1, and 78 maps to 2.
        return roll < 50 ? 0 : roll < 78 ? 1 : 2;
    }
    /** Sprint tick multiplier, doubled under Iceblight. */
    public static int sprintTicks(boolean hasIceblight) { return hasIceblight ? 2 : 1; }

    /** An unnamed Blango more than four blocks below the surface needs to be moved back up. */
    public static boolean needsSurfaceRecovery(boolean named, double y, int surfaceY) {
        // The comparison is strict. With the surface at 70, only a y below 66 counts.
        return !named && y < surfaceY - 4;
    }
}
