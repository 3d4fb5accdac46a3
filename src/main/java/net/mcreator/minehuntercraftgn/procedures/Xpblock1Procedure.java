/*
 * Spawns an experience orb worth 5 points at the given coordinates, but only when the world passed
 * in is a server level.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.LevelAccessor;

public class Xpblock1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level)
			_level.addFreshEntity(new ExperienceOrb(_level, x, y, z, 5));
	}
}
