// Stand-in for Minecraft's SpawnPlacements: placement type, heightmap and spawn rule of each entity type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public final class SpawnPlacements {
	private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

	private SpawnPlacements() {
	}

	private record Data(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
	}

	@FunctionalInterface
	public interface SpawnPredicate<T extends Entity> {
		boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
	}

	// Adds a rule; REPLACE swaps it, AND/OR combine with the rule already there (placement and heightmap kept when null).
	public static <T extends Entity> void register(EntityType<T> type, @Nullable SpawnPlacementType placement, @Nullable Heightmap.Types heightmap, SpawnPredicate<T> predicate, RegisterSpawnPlacementsEvent.Operation operation) {
		Data old = DATA.get(type);
		SpawnPredicate<T> combined = predicate;
		if (old != null && operation != RegisterSpawnPlacementsEvent.Operation.REPLACE) {
			@SuppressWarnings("unchecked")
			SpawnPredicate<T> before = (SpawnPredicate<T>) old.predicate();
			combined = operation == RegisterSpawnPlacementsEvent.Operation.AND
					? (t, l, s, p, r) -> before.test(t, l, s, p, r) && predicate.test(t, l, s, p, r)
					: (t, l, s, p, r) -> before.test(t, l, s, p, r) || predicate.test(t, l, s, p, r);
		}
		SpawnPlacementType place = placement != null ? placement : old != null ? old.placement() : SpawnPlacementTypes.NO_RESTRICTIONS;
		Heightmap.Types height = heightmap != null ? heightmap : old != null ? old.heightmap() : Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;
		DATA.put(type, new Data(place, height, combined));
	}

	public static SpawnPlacementType getPlacementType(EntityType<?> type) {
		Data data = DATA.get(type);
		return data == null ? SpawnPlacementTypes.NO_RESTRICTIONS : data.placement();
	}

	public static boolean isSpawnPositionOk(EntityType<?> type, LevelReader level, BlockPos pos) {
		return getPlacementType(type).isSpawnPositionOk(level, pos, type);
	}

	public static Heightmap.Types getHeightmapType(@Nullable EntityType<?> type) {
		Data data = type == null ? null : DATA.get(type);
		return data == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : data.heightmap();
	}

	// The registered rule of the type (true when it has none).
	@SuppressWarnings("unchecked")
	public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		Data data = DATA.get(type);
		return data == null || ((SpawnPredicate<T>) data.predicate()).test(type, level, spawnType, pos, random);
	}
}
