/*
 * Pushes living entities out of a boss mob's body and out of its linked part entities, on the
 * server side only. Parts are entities within 8 blocks whose persistent data holds a "BossUUID"
 * equal to the boss's UUID. Their boxes are merged with the boss's box into one search area. A
 * candidate is pushed only if it stands within a horizontal radius of the boss centre and overlaps
 * the boss or a part. The push is a small horizontal nudge directly away from that centre.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class DromeCollisionPush {
	/**
	 * Parts are searched in the boss box grown by this many blocks, so a part whose box lies
	 * entirely beyond it is neither merged nor checked for overlap.
	 */
	private static final double SEARCH_RADIUS = 8.0;

	private DromeCollisionPush() {
	}

	public static void pushNearby(Mob boss) {
		if (!boss.level().isClientSide && boss.isAlive()) {
			// getEntities already excludes the boss itself; the predicate keeps only this boss's
			// own parts.
			List<Entity> parts = boss.level().getEntities(boss, boss.getBoundingBox().inflate(SEARCH_RADIUS),
					entity -> belongsTo(entity, boss));
			// Starts from the boss box and widens it to the smallest box covering the boss and
			// every part found.
			AABB collisionBounds = boss.getBoundingBox();
			for (Entity part : parts)
				collisionBounds = union(collisionBounds, part.getBoundingBox());
			// The 0.15 margin catches entities touching the edges; the boss, its parts, dead
			// entities and spectator players are filtered out.
			List<LivingEntity> nearby = boss.level().getEntitiesOfClass(LivingEntity.class, collisionBounds.inflate(0.15),
					entity -> entity != boss && entity.isAlive() && !belongsTo(entity, boss) && (!(entity instanceof Player player)
							|| !player.isSpectator()));
			for (LivingEntity entity : nearby) {
				// At least 1.45 blocks; for example a width of 3.0 gives 2.25. Entities farther
				// than this from the boss centre are skipped, even if they touch an outlying part.
				double centralRadius = Math.max(1.45, boss.getBbWidth() * 0.75);
				double centerDx = entity.getX() - boss.getX();
				double centerDz = entity.getZ() - boss.getZ();
				if (centerDx * centerDx + centerDz * centerDz > centralRadius * centralRadius) continue;
				AABB targetBox = entity.getBoundingBox();
				// Overlap is tested against the unexpanded boxes, so an entity lying only inside
				// the 0.15 margin gets no push.
				boolean intersects = boss.getBoundingBox().intersects(targetBox);
				if (!intersects) {
					for (Entity part : parts) {
						if (part.getBoundingBox().intersects(targetBox)) {
							intersects = true;
							break;
						}
					}
				}
				if (!intersects) continue;
				double dx = entity.getX() - boss.getX();
				double dz = entity.getZ() - boss.getZ();
				double horizontal = Math.sqrt(dx * dx + dz * dz);
				// When an entity stands on the boss centre the direction is undefined, so it is
				// pushed opposite the boss's look direction. The 0.001 floor avoids dividing by
				// zero; if the look is straight up or down, the push becomes zero.
				if (horizontal < 0.001) {
					Vec3 facing = boss.getLookAngle();
					dx = -facing.x;
					dz = -facing.z;
					horizontal = Math.max(0.001, Math.sqrt(dx * dx + dz * dz));
				}
				// The direction is normalised, so the horizontal push has length 0.035 for players
				// and 0.025 otherwise. For example, an entity due east gets (0.035, 0, 0).
				double strength = entity instanceof Player ? 0.035 : 0.025;
				entity.push(dx / horizontal * strength, 0.0, dz / horizontal * strength);
				// Marks the velocity change so the server sends it to clients.
				entity.hurtMarked = true;
			}
		}
	}

	/**
	 * True only when the entity's persistent data holds a "BossUUID" equal to this boss's UUID.
	 */
	private static boolean belongsTo(Entity entity, Mob boss) {
		return entity.getPersistentData().hasUUID("BossUUID") && entity.getPersistentData().getUUID("BossUUID").equals(boss.getUUID());
	}

	/**
	 * Smallest box enclosing both boxes.
	 */
	private static AABB union(AABB first, AABB second) {
		return new AABB(Math.min(first.minX, second.minX), Math.min(first.minY, second.minY), Math.min(first.minZ, second.minZ),
				Math.max(first.maxX, second.maxX), Math.max(first.maxY, second.maxY), Math.max(first.maxZ, second.maxZ));
	}
}
