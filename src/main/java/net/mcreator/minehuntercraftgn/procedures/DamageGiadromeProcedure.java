/*
 * Checks and clears Giadrome knockdowns in DromeKnockdown's id-keyed maps.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.minecraft.world.entity.Entity;

/**
 * Knockdown state of the Giadrome; DromeKnockdown runs it.
 */
public final class DamageGiadromeProcedure {
	private DamageGiadromeProcedure() {
	}

	public static boolean isInKnockdown(Entity entity) {
		return entity instanceof GiadromeEntity && DromeKnockdown.isInKnockdown(entity.getId());
	}

	/**
	 * reset skips the type check and clears both the damage tally and the knockdown ticks for the
	 * id.
	 */
	public static void reset(int entityId) {
		DromeKnockdown.reset(entityId);
	}
}
