/*
 * Reports every entity as not in knockdown, so each caller always receives false.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.world.entity.Entity;

public final class DamageProcedureYianKutKuProcedure {
	private DamageProcedureYianKutKuProcedure() {
	}

	public static boolean isInKnockdown(Entity entity) {
		return false;
	}
}
