/*
 * When a PopoEntity is handled on the server, spawns a POPO_DEATH entity at the given coordinates
 * and turns it to the same yaw, so the replacement faces the way the original did.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.PopoEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public final class CorpsePopoProcedure {
	private CorpsePopoProcedure() {
	}

public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof PopoEntity) || !(world instanceof ServerLevel level))
			return;
		float rotation = entity.getYRot();
		Entity spawned = MinehuntercraftgnModEntities.POPO_DEATH.get().spawn(level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
		// spawn can return null, so the yaw is copied only when an entity was actually created.
		if (spawned != null)
			spawned.setYRot(rotation);
	}
}
