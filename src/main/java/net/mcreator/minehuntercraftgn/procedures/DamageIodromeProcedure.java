/*
 * Iodrome view of DromeKnockdown's shared state.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.minecraft.world.entity.Entity;

/**
 * Knockdown state of the Iodrome; DromeKnockdown runs it.
 */
public final class DamageIodromeProcedure {
	private DamageIodromeProcedure() {
	}

	/**
	 * A non-Iodrome entity always reads false, whatever its id holds in DromeKnockdown.
	 */
	public static boolean isInKnockdown(Entity entity) {
		return entity instanceof IodromeEntity && DromeKnockdown.isInKnockdown(entity.getId());
	}

	public static void reset(int entityId) {
		DromeKnockdown.reset(entityId);
	}
}
