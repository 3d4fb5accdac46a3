/*
 * Gendrome wrapper over DromeKnockdown, whose damage and tick maps are shared by all four dromes
 * and keyed only by entity id.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.minecraft.world.entity.Entity;

/**
 * Knockdown state of the Gendrome; DromeKnockdown runs it.
 */
public final class DamageGendromeProcedure {
	private DamageGendromeProcedure() {
	}

	public static boolean isInKnockdown(Entity entity) {
		return entity instanceof GendromeEntity && DromeKnockdown.isInKnockdown(entity.getId());
	}

	public static void reset(int entityId) {
		DromeKnockdown.reset(entityId);
	}
}
