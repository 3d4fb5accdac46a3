/*
 * Returns true with a probability of about three quarters, using Math.random, which falls in [0,
 * 1).
 */
package net.mcreator.minehuntercraftgn.procedures;

public class BoneseedProcedure {
	public static boolean execute() {
		if (Math.random() <= 0.75) {
			return true;
		}
		return false;
	}
}
