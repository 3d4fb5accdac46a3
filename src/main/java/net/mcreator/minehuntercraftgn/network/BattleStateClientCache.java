package net.mcreator.minehuntercraftgn.network;

/**
 * Client-side cache for boss battle state packets.
 * The cache treats the payload as a heartbeat so the state clears if the server stops
 * refreshing it.
 */
public final class BattleStateClientCache {
	private static boolean active;
	private static boolean enraged;
	private static String bossId = "";
	/**
	 * Ticks left before the cached state expires; 0 means it has expired or was never received.
	 */
	private static int timeout;

	private BattleStateClientCache() {
	}

	public static void update(boolean newActive, boolean newEnraged, String newBossId) {
		active = newActive;
		enraged = newActive && newEnraged;
		bossId = newActive ? newBossId : "";
		// Every packet rearms 30 ticks, so the state clears 30 tick() calls after the last update.
		timeout = 30;
	}

	public static void tick() {
		if (timeout > 0 && --timeout == 0)
			update(false, false, "");
	}

	public static boolean active() {
		return active && timeout > 0;
	}

	public static boolean enraged() {
		return active() && enraged;
	}

	public static String bossId() {
		return active() ? bossId : "";
	}
}
