/*
 * Holds the horn display state and the current announcement for the receiving side. The two horn
 * payload handlers write it from main-thread work, and callers read it through the getters. Each
 * tick() call counts down two separate timers: the state resets 40 calls after the last
 * updateState(), and an announcement clears 60 calls after announce().
 */
package net.mcreator.minehuntercraftgn.network;

import java.util.Arrays;

public final class IronHornClientCache {
	private static int[] notes = new int[0];
	private static int goldenStart = -1;
	private static int goldenLength;
	private static boolean performing;
	private static int stateTimeout;
	private static String announcement = "";
	private static int announcementLevel;
	private static int announcementTicks;

	private IronHornClientCache() {
	}

	public static void updateState(int count, int n0, int n1, int n2, int n3, int goldenStart, int goldenLength, boolean performing) {
		// Clamps count to 0..4, so copyOf keeps that many leading notes: a count of 6 keeps all
		// four, and -1 keeps none.
		int safeCount = Math.max(0, Math.min(4, count));
		int[] values = {n0, n1, n2, n3};
		IronHornClientCache.notes = Arrays.copyOf(values, safeCount);
		IronHornClientCache.goldenStart = goldenStart;
		IronHornClientCache.goldenLength = Math.max(0, goldenLength);
		IronHornClientCache.performing = performing;
		stateTimeout = 40;
	}

	public static void announce(String buff, int level) {
		announcement = buff;
		announcementLevel = Math.max(1, level);
		announcementTicks = 60;
	}

	public static void tick() {
		// Reset the horn state once no update has arrived before the timeout runs out
		if (stateTimeout > 0 && --stateTimeout == 0) {
			notes = new int[0];
			goldenStart = -1;
			goldenLength = 0;
			performing = false;
		}
		if (announcementTicks > 0 && --announcementTicks == 0)
			announcement = "";
	}

	public static int[] notes() {
		// Returns a copy so callers cannot change the cached notes.
		return Arrays.copyOf(notes, notes.length);
	}

	public static boolean isGolden(int slot) {
		// A negative start turns the range off. A start of 1 with a length of 2 marks slots 1 and
		// 2.
		return goldenStart >= 0 && slot >= goldenStart && slot < goldenStart + goldenLength;
	}

	public static boolean performing() {
		return performing;
	}

	public static String announcement() {
		return announcement;
	}

	public static int announcementLevel() {
		return announcementLevel;
	}

	public static int announcementTicks() {
		return announcementTicks;
	}

	public static void cancelPerformanceLocally() {
		// Only the local flag changes; the next updateState() replaces it with the value sent.
		performing = false;
	}
}
