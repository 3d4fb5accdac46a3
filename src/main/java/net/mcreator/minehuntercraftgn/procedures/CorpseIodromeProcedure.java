package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public final class CorpseIodromeProcedure {
	private CorpseIodromeProcedure() {
	}

	/**
	 * After a queued delay of 48, the Iodrome's tickDeath removal, spawns the Iodrome corpse at
	 * x, y, z, facing the way the entity faced.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof IodromeEntity))
			return;
		// The yaw is captured now, before the delay, because the task runs later.
		float rotation = entity.getYRot();
		MinehuntercraftgnMod.queueServerWork(48, () -> {
			// Only a ServerLevel spawns the corpse. Any other accessor makes the task a no-op.
			if (world instanceof ServerLevel serverLevel) {
				Entity corpse = MinehuntercraftgnModEntities.IODROME_DEATH.get().spawn(serverLevel, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
				if (corpse != null)
					corpse.setYRot(rotation);
			}
		});
	}
}
