/*
 * Keeps the last health ratio sent and treats it as current for 10 tick() calls after each update.
 */
package net.mcreator.minehuntercraftgn.network;

public final class PlayerHealthClientCache {
	private static float healthRatio = 1f;
	private static int timeout;

	private PlayerHealthClientCache() {
	}

	public static void update(float health, float maxHealth) {
		// Dividing by at least 1 avoids a zero max. For example, 15 of 20 gives 0.75, and 30 of 20
		// clamps to 1.
		healthRatio = Math.max(0f, Math.min(1f, health / Math.max(1f, maxHealth)));
		timeout = 10;
	}

	public static void tick() {
		if (timeout > 0)
			timeout--;
	}

	public static boolean hasState() {
		return timeout > 0;
	}

	public static float healthRatio() {
		return healthRatio;
	}
}
