/*
 * Spawns Lutroth groups in water near players on a per-player timer, with the same structure as
 * the Jaggi spawner. Attempts come every 700 ticks and need a 70% roll and fewer than 5 live
 * Lutroth within 96 blocks. Up to 48 columns 32 to 62 blocks away are then sampled. Each column
 * must lie in a watery biome, and its anchor is either water at least two deep just under the
 * surface or the first two-deep pocket with no sky above found by scanning down. A coin flip
 * decides which of the two is tried first, and the rest of the 2-to-4 group is placed in water
 * near the anchor.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.LutrothEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class LutrothSpawnManager {
	private static final int ATTEMPT_INTERVAL = 700;
	private static final int SEARCH_RADIUS = 96;
	private static final int MIN_DISTANCE = 32;
	private static final int MAX_DISTANCE = 62;
	private static final int CAP = 5;
	private static final Map<UUID, Integer> TIMERS = new HashMap<>();

	private LutrothSpawnManager() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator())
			return;
		ServerLevel level = player.serverLevel();
		// A player whose count starts at 300 gets a first attempt 400 ticks later.
		int timer = TIMERS.computeIfAbsent(player.getUUID(), id -> player.getRandom().nextInt(ATTEMPT_INTERVAL)) + 1;
		if (timer < ATTEMPT_INTERVAL) {
			TIMERS.put(player.getUUID(), timer);
			return;
		}
		// Reset before the checks, so a failed roll still waits a whole interval.
		TIMERS.put(player.getUUID(), 0);
		if (!level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)
				|| player.getRandom().nextFloat() > 0.70f || populationNear(level, player) >= CAP)
			return;

		RandomSource random = player.getRandom();
		for (int attempt = 0; attempt < 48; attempt++) {
			double angle = random.nextDouble() * Math.PI * 2d;
			double distance = MIN_DISTANCE + random.nextDouble() * (MAX_DISTANCE - MIN_DISTANCE);
			int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
			int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
			BlockPos anchor = findAquaticSpot(level, player, x, z, random.nextBoolean());
			if (anchor == null || !farFromPlayers(level, anchor))
				continue;

			// With 3 live Lutroth the budget is 2, so a rolled group of 4 spawns at most 2.
			int spawnBudget = CAP - populationNear(level, player);
			int groupSize = Math.min(spawnBudget, 2 + random.nextInt(3));
			for (int i = 0; i < groupSize; i++) {
				BlockPos pos = i == 0 ? anchor : findNearbyWater(level, anchor, random);
				// Members with no nearby water are skipped, so a group can come out smaller.
				if (pos == null)
					continue;
				LutrothEntity lutroth = MinehuntercraftgnModEntities.LUTROTH.get()
						.spawn(level, pos, MobSpawnType.NATURAL);
				if (lutroth != null)
					lutroth.setYRot(random.nextFloat() * 360f);
			}
			return;
		}
	}

	private static BlockPos findAquaticSpot(ServerLevel level, ServerPlayer player, int x, int z, boolean preferCave) {
		// WORLD_SURFACE counts water, so surfaceY is the first air above a water surface and
		// surfaceY - 1 is the top water block.
		int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
		BlockPos surfaceBiomePos = new BlockPos(x, surfaceY, z);
		// The biome is judged at the surface, even for caves found far below it.
		if (!isAllowedHabitat(level, surfaceBiomePos))
			return null;

		if (preferCave) {
			// Cave scans start 5 blocks under the surface, leaving shallow water to the surface
			// check.
			BlockPos cave = scanFloodedCave(level, x, z, surfaceY - 5);
			if (cave != null)
				return cave;
		}

		BlockPos surfaceWater = new BlockPos(x, surfaceY - 2, z);
		// surfaceY - 2 and the block above it must both be water, which means water at least two
		// deep, with sky above it.
		if (isWaterPair(level, surfaceWater) && level.canSeeSky(surfaceWater.above()))
			return surfaceWater;
		// If there is no open water, the cave scan still runs as a fallback.
		return scanFloodedCave(level, x, z, surfaceY - 5);
	}

	private static BlockPos scanFloodedCave(ServerLevel level, int x, int z, int startY) {
		// Walks down the column to two blocks above the world floor and returns the highest
		// two-deep pocket with no sky above.
		for (int y = startY; y >= level.getMinBuildHeight() + 2; y--) {
			BlockPos pos = new BlockPos(x, y, z);
			if (isWaterPair(level, pos) && !level.canSeeSky(pos.above()))
				return pos;
		}
		return null;
	}

	private static BlockPos findNearbyWater(ServerLevel level, BlockPos anchor, RandomSource random) {
		for (int attempt = 0; attempt < 18; attempt++) {
			int x = anchor.getX() + random.nextInt(11) - 5;
			int z = anchor.getZ() + random.nextInt(11) - 5;
			// Over 18 random columns within 5 blocks, takes the highest water pair from 3 blocks
			// above to 3 below the anchor; null if none is found.
			for (int dy = 3; dy >= -3; dy--) {
				BlockPos pos = new BlockPos(x, anchor.getY() + dy, z);
				if (isWaterPair(level, pos))
					return pos;
			}
		}
		return null;
	}

	private static boolean isWaterPair(ServerLevel level, BlockPos pos) {
		return level.getWorldBorder().isWithinBounds(pos) && level.getFluidState(pos).is(FluidTags.WATER)
				&& level.getFluidState(pos.above()).is(FluidTags.WATER);
	}

	private static int populationNear(ServerLevel level, ServerPlayer player) {
		return level.getEntitiesOfClass(LutrothEntity.class, player.getBoundingBox().inflate(SEARCH_RADIUS),
				LivingEntity::isAlive).size();
	}

	private static boolean farFromPlayers(ServerLevel level, BlockPos pos) {
		Vec3 center = Vec3.atCenterOf(pos);
		return level.players().stream().filter(player -> !player.isSpectator())
				.noneMatch(player -> player.distanceToSqr(center) < (double) MIN_DISTANCE * MIN_DISTANCE);
	}

	private static boolean isAllowedHabitat(ServerLevel level, BlockPos pos) {
		String biome = level.getBiome(pos).unwrapKey().map(key -> key.location().getPath()).orElse("");
		// A substring match on the biome path, so mangrove_swamp and stony_shore also pass.
		return containsAny(biome, "river", "swamp", "mangrove", "beach", "shore", "jungle");
	}

	private static boolean containsAny(String biome, String... values) {
		for (String value : values)
			if (biome.contains(value))
				return true;
		return false;
	}

}
