/*
 * Keeps the latest demon gauge level and charged flag on the client in static fields, set by
 * update and read by the two accessors.
 */
package net.mcreator.minehuntercraftgn.network;

public final class DemonGaugeClientCache {

	private static int gauge;
	private static boolean charged;

	private DemonGaugeClientCache() {
	}

	public static void update(int newGauge, boolean newCharged) {
		// Clamps to 0..100, so 130 is stored as 100 and -5 as 0.
		gauge = Math.max(0, Math.min(100, newGauge));
		charged = newCharged;
	}

	public static int gauge() {
		return gauge;
	}

	public static boolean charged() {
		return charged;
	}

}
