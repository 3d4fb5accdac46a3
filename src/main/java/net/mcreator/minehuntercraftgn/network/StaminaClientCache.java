/*
 * Keeps the last stamina ratio, cap ratio and exhaustion count, each clamped, and treats them as
 * current for 20 tick() calls after an update.
 */
package net.mcreator.minehuntercraftgn.network;

public final class StaminaClientCache {
	private static float staminaRatio = 1f;
	private static float capRatio = 1f;
	private static int exhaustedTicks;
	private static int timeout;

	private StaminaClientCache() {
	}

	public static void update(float staminaRatio, float capRatio, int exhaustedTicks) {
		StaminaClientCache.staminaRatio = Math.max(0f, Math.min(1f, staminaRatio));
		StaminaClientCache.capRatio = Math.max(0f, Math.min(1f, capRatio));
		StaminaClientCache.exhaustedTicks = Math.max(0, exhaustedTicks);
		timeout = 20;
	}

	public static void tick() {
		if (timeout > 0)
			timeout--;
	}

	public static boolean hasState() {
		return timeout > 0;
	}

	public static float staminaRatio() {
		return staminaRatio;
	}

	public static float capRatio() {
		return capRatio;
	}

	public static boolean exhausted() {
		// Requires current state, so a stale positive count stops reporting exhaustion once the
		// timeout runs out. The ratios themselves keep their last values.
		return hasState() && exhaustedTicks > 0;
	}
}
