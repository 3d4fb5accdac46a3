/*
 * Lets a knocked-down entity recover only with more than 8 of its 53 control ticks left, no
 * GeckoLib animation playing, and no paralysis.
 */
package net.mcreator.minehuntercraftgn.entity;

public final class KnockdownPlaybackRules {
	public static final int CONTROL_TICKS = 53;

	private KnockdownPlaybackRules() {
	}

	public static boolean shouldRecover(int remainingKnockdownTicks, boolean geckolibAnimationPlaying,
			boolean paralyzed) {
		return remainingKnockdownTicks > CONTROL_TICKS - 45 && !geckolibAnimationPlaying && !paralyzed;
	}
}
