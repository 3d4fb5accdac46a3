// Stand-in for Minecraft's ProjectileUtil: block and entity hit tests along a line.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	// What the projectile meets this tick: the nearest entity box on its path before any solid block, else the block.
	public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
		Vec3 motion = projectile.getDeltaMovement();
		Level level = projectile.level();
		Vec3 from = projectile.position();
		Vec3 to = from.add(motion);
		HitResult hit = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
		if (hit.getType() != HitResult.Type.MISS)
			to = hit.getLocation();
		EntityHitResult entityHit = getEntityHitResult(level, projectile, from, to, projectile.getBoundingBox().expandTowards(motion).inflate(1.0), filter);
		return entityHit != null ? entityHit : hit;
	}

	@Nullable
	public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
		double best = Double.MAX_VALUE;
		EntityHitResult result = null;
		for (Entity entity : level.getEntities(projectile, area, filter)) {
			AABB box = entity.getBoundingBox().inflate(0.3);
			Optional<Vec3> clip = box.clip(from, to);
			if (clip.isPresent()) {
				double dist = from.distanceToSqr(clip.get());
				if (dist < best) {
					best = dist;
					result = new EntityHitResult(entity, clip.get());
				}
			}
		}
		return result;
	}

	// The nearest entity whose box the line start..end crosses (or that holds start), within maxDistanceSqr.
	@Nullable
	public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB area, Predicate<Entity> filter, double maxDistanceSqr) {
		double best = maxDistanceSqr;
		EntityHitResult result = null;
		for (Entity entity : shooter.level().getEntities(shooter, area, filter)) {
			AABB box = entity.getBoundingBox().inflate(entity.getPickRadius());
			if (box.contains(start)) {
				if (best >= 0.0) {
					best = 0.0;
					result = new EntityHitResult(entity, start);
				}
				continue;
			}
			Optional<Vec3> clip = box.clip(start, end);
			if (clip.isPresent()) {
				double dist = start.distanceToSqr(clip.get());
				// Unlike the game, an entity with the same root vehicle as the shooter is ranked
				// by distance like any other here; the game does not pick such an entity by
				// distance.
				if (dist < best) {
					best = dist;
					result = new EntityHitResult(entity, clip.get());
				}
			}
		}
		return result;
	}
}
