/*
 * Treats the second half of every 24000-tick day as night.
 */
package net.mcreator.minehuntercraftgn.world;

public final class DesertTemperatureRules {
	private DesertTemperatureRules() {}

	public static boolean isNight(long dayTime) {
		return Math.floorMod(dayTime, 24000L) >= 12000L;
	}
}
