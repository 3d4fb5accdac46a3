/*
 * Stores a sharpness level clamped to 0..2 and maps it to one of three texture names. Level 0, and
 * the unset starting value, give the default name.
 */
package net.mcreator.minehuntercraftgn.network;

public final class TwinDaggerSharpnessClientCache {
	private static int levelId;

	private TwinDaggerSharpnessClientCache() {
	}

	public static void update(int levelId) {
		// An out-of-range level such as 5 becomes 2, and -1 becomes 0.
		TwinDaggerSharpnessClientCache.levelId = Math.max(0, Math.min(2, levelId));
	}

	public static int levelId() {
		return levelId;
	}

	public static String texture() {
		return switch (levelId) {
			case 1 -> "oragemfil";
			case 2 -> "redfil";
			default -> "yellowfil";
		};
	}
}
