/*
 * Velocidrome access to the knockdown maps, which also hold the other dromes by entity id.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.minecraft.world.entity.Entity;

/**
 * Knockdown state of the Velocidrome; DromeKnockdown runs it.
 */
public final class DamageProcedure {
	private DamageProcedure() {
	}

	public static boolean isInKnockdown(Entity entity) {
		return entity instanceof VelocidromeEntity && DromeKnockdown.isInKnockdown(entity.getId());
	}

	/**
	 * Clears the pending damage and any running knockdown for that id.
	 */
	public static void reset(int entityId) {
		DromeKnockdown.reset(entityId);
	}
}
