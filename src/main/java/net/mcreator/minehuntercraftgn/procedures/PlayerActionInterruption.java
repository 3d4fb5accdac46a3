/*
 * Sends a heavy hit on a player to both the horn-music and delayed-healing systems, each through
 * its own interrupt method.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.server.level.ServerPlayer;

public final class PlayerActionInterruption {
	private PlayerActionInterruption() {
	}

	public static void heavyHit(ServerPlayer player) {
		IronHornMusicSystem.interruptByHeavyHit(player);
		DelayedHealingProcedure.interruptByHeavyHit(player);
	}

}
