/*
 * Keeps the mod's mobs leashed to the place where each was first seen. Once every 20 game ticks on
 * each server level, it checks each live mob in the mod's namespace, skipping ids that contain
 * death or body_part or end in _head. It stores the mob's position in persistent data the first
 * time it sees the mob. A mob with a target that has gone past its radius, 96 for the listed
 * bosses and 48 for others, drops the target and walks home.
 */
package net.mcreator.minehuntercraftgn.world;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class MonsterTerritorySystem {
	private static final String HOME_X = "MineHunterHomeX";
	private static final String HOME_Y = "MineHunterHomeY";
	private static final String HOME_Z = "MineHunterHomeZ";
	private static final Set<String> BOSSES = Set.of("velocidrome", "gendrome", "giadrome", "iodrome", "yiankutku");

	private MonsterTerritorySystem() {}

	@SubscribeEvent
	public static void tick(LevelTickEvent.Post event) {
		if (!(event.getLevel() instanceof ServerLevel level) || level.getGameTime() % 20L != 0L)
			return;

		for (var entity : level.getAllEntities()) {
			if (!(entity instanceof Mob mob) || !mob.isAlive() || mob.isRemoved())
				continue;
			var id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
			if (!id.getNamespace().equals("minehuntercraftgn") || id.getPath().contains("death") || id.getPath().contains("body_part") || id.getPath().endsWith("_head"))
				continue;

			var data = mob.getPersistentData();
			// The home is written only once, so later checks measure from the first place the mob
			// was seen.
			if (!data.contains(HOME_X)) {
				data.putDouble(HOME_X, mob.getX());
				data.putDouble(HOME_Y, mob.getY());
				data.putDouble(HOME_Z, mob.getZ());
			}
			// A mob without a target is never pulled back, however far it has wandered.
			if (mob.getTarget() == null)
				continue;

			Vec3 home = new Vec3(data.getDouble(HOME_X), data.getDouble(HOME_Y), data.getDouble(HOME_Z));
			int radius = BOSSES.contains(id.getPath()) ? 96 : 48;
			// Squared distances avoid a square root: 48 gives 2304 and 96 gives 9216.
			if (mob.position().distanceToSqr(home) > (double) radius * radius) {
				mob.setTarget(null);
				mob.getNavigation().moveTo(home.x, home.y, home.z, 1.0D);
			}
		}
	}
}
