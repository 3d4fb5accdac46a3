/*
 * Tuning constants and pure helpers for Cephalos behaviour, counted in ticks at 20 per second.
 * They cover sand movement limits, the surfacing window, lock and paralysis lengths, per-animation
 * leap speeds and a weighted drop pick.
 */
package net.mcreator.minehuntercraftgn.entity;

public final class CephalosRules {
	public static final double SAND_SPEED = 0.48;
	public static final int MIN_SAND_TICKS = 15 * 60;
	public static final int MAX_SAND_TICKS = 25 * 60;
	public static final int SURFACE_MIN_TICKS = 60;     // 3s
	public static final int SURFACE_MAX_TICKS = 100;    // 5s
	public static final int SONIC_LOCK_TICKS = 45 * 20; // 45s
	public static final int PARALYSIS_TICKS = 120;      // 6s
	public static final float SAND_ESCAPE_DAMAGE = 12F; // 6 hearts

	private CephalosRules() {
	}

	public static double leapSpeed(String animation, int tick) {
		return switch (animation) {
			// Each leap animation moves forward at a fixed speed only inside a tick window. For
			// example, Jumping_in_the_sand gives 0.42 at tick 20 and 0 at tick 44. Unknown names
			// give 0.
			case "Jumping_in_the_sand" -> tick >= 10 && tick <= 43 ? 0.42 : 0;
			case "Jumping_out_of_the_sand" -> tick >= 6 && tick <= 22 ? 0.55 : 0;
			case "Jumping_and_crawling_in_the_sand" -> tick >= 10 && tick <= 40 ? 0.50 : 0;
			case "Leaping_out_of_the_sand_and_firing_a_sand_attack." -> tick >= 13 && tick <= 31 ? 0.48 : 0;
			default -> 0;
		};
	}

	public static boolean forwardLeap(String animation) {
		return animation.equals("Jumping_in_the_sand")
				|| animation.equals("Jumping_out_of_the_sand")
				|| animation.equals("Jumping_and_crawling_in_the_sand")
				|| animation.equals("Leaping_out_of_the_sand_and_firing_a_sand_attack.");
	}

	public static int dropIndex(int roll) {
		if (roll < 0 || roll >= 100)
			throw new IllegalArgumentException("roll");
		// Rolls 0 to 99 map to weights 60/23/15/2. A roll of 59 gives 0, 60 gives 1, 83 gives 2
		// and 98 gives 3.
		return roll < 60 ? 0 : roll < 83 ? 1 : roll < 98 ? 2 : 3;
	}
}
