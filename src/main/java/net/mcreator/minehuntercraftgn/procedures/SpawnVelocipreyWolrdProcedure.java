package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

 /**
	* This procedure is responsible for spawning Velociprey entities.
 * Velociprey only appears during the day.
 * This is a server-side procedure.
 */
@EventBusSubscriber
 public class SpawnVelocipreyWolrdProcedure {
	// Spawn configuration
	private static final int SPAWN_DELAY_TICKS = 1500; // About 1.25 minutes
	/**
	 * Caps how many Velociprey may already be within the search box before a cycle is skipped. The
	 * box is the player's bounding box grown by 60 blocks on each side.
	 */
	private static final int MAX_VELOCIPREY_PER_AREA = 8;
	private static final int SEARCH_RADIUS = 60; // Area to search for existing entities
	private static final int MIN_SPAWN_DISTANCE = 15; // Minimum distance from the player
	private static final int MAX_SPAWN_DISTANCE = 35; // Maximum distance from the player
	/**
	 * A cycle passes only when nextDouble() is at most 0.3, so roughly 3 in 10 cycles that reach
	 * that check go on to try placing a mob.
	 */
	private static final double SPAWN_CHANCE = 0.3; // 30% chance to spawn on each spawn cycle
	
	// Counters for each player
	private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
	
	// Night time range
	private static final int NIGHT_START = 12000;
	private static final int NIGHT_END = 24000;
	
	// Biomes where Velociprey can spawn
	private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
	
	static {
		// Entries are matched as substrings of the full "namespace:path" id. So "forest" alone
		// already admits every id containing it, including other namespaces.
		ALLOWED_BIOMES.add("forest");
		ALLOWED_BIOMES.add("flower_forest");
		ALLOWED_BIOMES.add("birch_forest");
		ALLOWED_BIOMES.add("dark_forest");
		ALLOWED_BIOMES.add("windswept_forest");
		ALLOWED_BIOMES.add("grove");
		ALLOWED_BIOMES.add("plains");
		ALLOWED_BIOMES.add("sunflower_plains");
		ALLOWED_BIOMES.add("meadow");
		ALLOWED_BIOMES.add("savanna");
		ALLOWED_BIOMES.add("savanna_plateau");
		ALLOWED_BIOMES.add("windswept_savanna");
		ALLOWED_BIOMES.add("taiga");
		ALLOWED_BIOMES.add("old_growth_pine_taiga");
		ALLOWED_BIOMES.add("old_growth_spruce_taiga");
	}
	
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(),
				event.getEntity());
	}
	
	public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
		if (world.isClientSide()) {
			return;
		}
		
		if (!(world instanceof ServerLevel serverLevel)) {
			return;
		}
		if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) {
			return;
		}
		if (!(player instanceof Player playerEntity)) {
			return;
		}
		
		UUID playerId = playerEntity.getUUID();
		// Counts per player UUID, so each online player starts their own cycle every 1500 of their
		// ticks. Several players together make cycles happen more often.
		int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
		tickCounter++;
		
		// The counter resets once the delay is reached, before any time, biome or height check. A
		// cycle that fails any later check still costs a full 1500-tick wait.
		if (tickCounter < SPAWN_DELAY_TICKS) {
			playerTickCounters.put(playerId, tickCounter);
			return;
		} else {
			// Reset the counter when we reach the delay
			playerTickCounters.put(playerId, 0);
		}
		
		// Check the time of day
		Level level = (Level) world;
		// getDayTime keeps growing across days, so the modulo gives the time within the current
		// day. For example, 30000 % 24000 = 6000, which counts as day.
		long dayTime = level.getDayTime() % 24000L;
		
		// Only spawn during the day (when it's NOT night)
		if (dayTime >= NIGHT_START) {
			return;
		}
		
		// Check if the player is in a suitable biome
		BlockPos playerPos = BlockPos.containing(x, y, z);
		Holder<Biome> currentBiome = world.getBiome(playerPos);
		// A biome holder without a registry key yields null here, and the cycle ends.
		ResourceKey<Biome> biomeKey = currentBiome.unwrapKey().orElse(null);
		
		if (biomeKey == null) {
			return;
		}
		
		String biomeName = biomeKey.location().toString().toLowerCase();
		
		// Check if the biome is suitable
		boolean isAllowedBiome = false;
		for (String allowedBiome : ALLOWED_BIOMES) {
			if (biomeName.contains(allowedBiome)) {
				isAllowedBiome = true;
				break;
			}
		}
		
		if (!isAllowedBiome) {
			return;
		}
		
		// Check if the player is on the surface
		if (y < 60 || y > 200) {
			return;
		}
		
		// Count Velociprey entities already in the area
		int currentCount = serverLevel.getEntitiesOfClass(
				VelocipreyEntity.class,
				player.getBoundingBox().inflate(SEARCH_RADIUS)
		).size();
		
		// Maximum limit per area
		if (currentCount >= MAX_VELOCIPREY_PER_AREA) {
			return;
		}
		
		// Remaining room in the area, capped at 2
		int maxToSpawn = Math.min(2, MAX_VELOCIPREY_PER_AREA - currentCount);
		if (maxToSpawn <= 0) {
			return;
		}
		
		Random random = new Random();
		
		// 30% chance of spawning
		if (random.nextDouble() > SPAWN_CHANCE) {
			return;
		}
		
		// Spawn the Velociprey
		int attempts = 0;
		int maxAttempts = 20;
		
		while (attempts < maxAttempts) {
			attempts++;
			
			// Random position near the player
			double angle = random.nextDouble() * 2 * Math.PI;
			// The distance is uniform in [15, 35). For example, nextDouble() = 0.5 gives 15 + 0.5
			// * 20 = 25 blocks.
			double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
			
			double spawnX = x + Math.cos(angle) * distance;
			double spawnZ = z + Math.sin(angle) * distance;
			
			// Find the height on the surface
			BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);
			if (spawnPos == null) {
				continue;
			}
			
			// Verify suitable terrain for a Velociprey
			BlockPos groundBlock = spawnPos.below();
			// spawnPos is the first block above the MOTION_BLOCKING top. Its block below is
			// therefore the surface, so leaf canopies and water fail this check.
			boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() == Blocks.GRASS_BLOCK ||
					serverLevel.getBlockState(groundBlock).getBlock() == Blocks.DIRT ||
					serverLevel.getBlockState(groundBlock).getBlock() == Blocks.PODZOL ||
					serverLevel.getBlockState(groundBlock).getBlock() == Blocks.COARSE_DIRT;
			
			if (!isValidGround ||
					!serverLevel.getBlockState(spawnPos).isAir() ||
					!serverLevel.getBlockState(spawnPos.above()).isAir()) {
				continue;
			}
			
			// Light level (should be bright during the day)
			int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
			if (lightLevel < 8) { // Require more light for day spawning
				continue;
			}
			
			// Spawn the Velociprey
			Entity velociprey = MinehuntercraftgnModEntities.VELOCIPREY.get().spawn(
					serverLevel,
					spawnPos,
					MobSpawnType.NATURAL
			);
			
			// spawn can return null. In that case the loop keeps trying, up to 20 attempts, and at
			// most one Velociprey appears per cycle.
			if (velociprey != null) {
				// Very light particles near the entity
				serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
						spawnX, spawnPos.getY() + 0.5, spawnZ,
						5, 0.5, 0.5, 0.5, 0.1);
				
				// Exit after a single spawn
				break;
			}
		}
	}
	
	/**
	 * Returns the first block above the motion-blocking surface when both it and the block above
	 * are air. Returns null when that surface is at or below sea level, or near the world bottom.
	 */
	private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
		// Use the movement surface
		int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
		
		// Verify that it is above sea level (be on the surface, not underwater)
		if (groundY <= level.getSeaLevel()) {
			return null;
		}
		
		// Verify that the position is above the bottom of the world
		if (groundY > level.getMinBuildHeight() + 1) {
			BlockPos pos = new BlockPos(x, groundY, z);
			if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
				return pos;
			}
		}
		
		return null;
	}
}
