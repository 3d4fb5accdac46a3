/*
 * Keeps the latest temperature stage and progress on the client, along with a timeout counter.
 * Each update resets the counter, and tick counts it down.
 */
package net.mcreator.minehuntercraftgn.network;

public final class TemperatureClientCache {

	private static int stage;
	private static int progressTicks;
	private static int stepTicks;
	private static int timeout;

	private TemperatureClientCache() {
	}

	public static void update(int newStage, int newProgressTicks, int newStepTicks) {
		// Clamps the stage to -4..4 and keeps stepTicks at 1 or more.
		stage = Math.max(-4, Math.min(4, newStage));
		progressTicks = Math.max(0, newProgressTicks);
		stepTicks = Math.max(1, newStepTicks);
		// After 30 tick calls with no new update, hasState returns false.
		timeout = 30;
	}

	public static void tick() {
		if (timeout > 0)
			timeout--;
	}

	public static boolean hasState() {
		return timeout > 0;
	}

	public static int stage() {
		return stage;
	}

	public static int progressTicks() {
		return progressTicks;
	}

	public static int stepTicks() {
		return stepTicks;
	}

}
