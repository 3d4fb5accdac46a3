// Stand-in for Minecraft's EntityGetter: finds entities and players in a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
	// Entities (not removed) whose box meets the given box, except one.
	List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

	<T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter);

	List<? extends Player> players();

	default List<Entity> getEntities(@Nullable Entity except, AABB box) {
		return getEntities(except, box, e -> !e.isSpectator());
	}

	default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, e -> !e.isSpectator());
	}

	@Nullable
	default Player getNearestPlayer(double x, double y, double z, double maxDistance, @Nullable Predicate<Entity> filter) {
		Player best = null;
		double bestDist = -1;
		for (Player p : players()) {
			if (filter != null && !filter.test(p))
				continue;
			double dist = p.distanceToSqr(x, y, z);
			if ((maxDistance < 0 || dist < maxDistance * maxDistance) && (bestDist == -1 || dist < bestDist)) {
				bestDist = dist;
				best = p;
			}
		}
		return best;
	}

	@Nullable
	default Player getNearestPlayer(Entity entity, double maxDistance) {
		return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), maxDistance, p -> !p.isSpectator());
	}

	@Nullable
	default Player getPlayerByUUID(UUID uuid) {
		for (Player p : players())
			if (uuid.equals(p.getUUID()))
				return p;
		return null;
	}
}
