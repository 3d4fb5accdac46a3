package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Spawns at most one Aptonoth near a player per 1800-tick cycle, by day only, in allowed biomes.
 */
public class SpawnAptonothWolrdProcedure {
	// === КОНФИГУРАЦИЯ ===
	// Интервал "попыток" спавна на каждом игроке (в тиках). 1800 = 90 сек.
	private static final int SPAWN_DELAY_TICKS = 1800;
	// Максимум аптонотов в радиусе
	private static final int MAX_APTONOTH_PER_AREA = 5;
	// Радиус проверки плотности (вокруг игрока)
	private static final int SEARCH_RADIUS = 60;
	// Радиус безопасного спавна вокруг игрока (минимум)
	private static final int MIN_SPAWN_DISTANCE = 15;
	// Радиус спавна вокруг игрока (максимум)
	private static final int MAX_SPAWN_DISTANCE = 35;
	// Общая вероятность того, что попытка спавна вообще произойдёт (0.0 - 1.0).
	// 0.3 = 30% шанс.
	private static final double SPAWN_CHANCE = 0.3;

	// Таймеры для каждого игрока
	private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
	private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();

	// Ночь: в это время спавна нет
	private static final int NIGHT_START = 12000;
	/**
	 * dayTime is taken modulo 24000, so this upper bound always holds. Night is 12000..23999.
	 */
	private static final int NIGHT_END = 24000;

	// Разрешённые биомы (подстрока, чтобы работали все "variants")
	private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
	static {
		// Лес
		ALLOWED_BIOMES.add("forest"); // охватывает: forest, birch_forest, dark_forest, flower_forest, windswept_forest и т.д.
		ALLOWED_BIOMES.add("flower_forest");
		ALLOWED_BIOMES.add("birch_forest");
		ALLOWED_BIOMES.add("dark_forest");
		ALLOWED_BIOMES.add("windswept_forest");
		ALLOWED_BIOMES.add("grove");
		// Равнины и луга
		ALLOWED_BIOMES.add("plains");
		ALLOWED_BIOMES.add("sunflower_plains");
		ALLOWED_BIOMES.add("meadow");
		// Саванна
		ALLOWED_BIOMES.add("savanna");
		ALLOWED_BIOMES.add("savanna_plateau");
		ALLOWED_BIOMES.add("windswept_savanna");
		// Тайга
		ALLOWED_BIOMES.add("taiga"); // охватывает: taiga, old_growth_pine_taiga, old_growth_spruce_taiga, и т.д.
		ALLOWED_BIOMES.add("old_growth_pine_taiga");
		ALLOWED_BIOMES.add("old_growth_spruce_taiga");
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// The event fires on both sides, and execute drops client worlds.
		execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
		// Client ticks return before the counters are touched, so counters advance on the server
		// only.
		if (world.isClientSide())
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;
		if (!(player instanceof Player))
			return;

		// New players start at 0, so the first attempt comes a full 1800 ticks after their first
		// tick. Players added in the same tick also attempt together.
		UUID playerId = player.getUUID();
		// === ШАГ 2: Проверка таймера спавна ===
		int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
		tickCounter++;
		if (tickCounter < SPAWN_DELAY_TICKS) {
			playerTickCounters.put(playerId, tickCounter);
			return;
		}
		// The counter resets before the remaining checks, so a rejected attempt still waits
		// another 90 seconds.
		playerTickCounters.put(playerId, 0);
		// === ШАГ 3: Проверка времени (спавн только днём) ===
		var level = world instanceof Level ? (Level) world : null;
		if (level == null)
			return;

		long dayTime = level.getDayTime() % 24000;
		boolean isNight = dayTime >= NIGHT_START && dayTime < NIGHT_END;
		if (isNight)
		{
			return;
		}
		
		// === ШАГ 4: Проверка биома ===
		BlockPos playerPos = BlockPos.containing(x, y, z);
		var biomeEntry = world.getBiome(playerPos);
		ResourceKey<Biome> biomeKey = biomeEntry.unwrapKey().orElse(null);
		if (biomeKey == null)
			return;
		// Uses the full namespaced id, lowercased, so "minecraft:birch_forest" matches "forest".
		// Set order makes no difference, since any match ends the loop with the same result.
		String biomeName = biomeKey.location().toString().toLowerCase();
		boolean isAllowedBiome = false;
		for (String allowed : ALLOWED_BIOMES) {
			if (biomeName.contains(allowed)) {
				isAllowedBiome = true;
				break;
			}
		}
		if (!isAllowedBiome) {
			return;
		}

		// === ШАГ 5: Проверка высоты (только наземные биомы) ===

		if (y < 60 || y > 200)
			return;

		// === ШАГ 6: Подсчёт аптонотов вокруг ===
		int currentCount = serverLevel.getEntitiesOfClass(AptonothEntity.class, player.getBoundingBox().inflate(SEARCH_RADIUS)).size();

		// The limit is 5 Aptonoth within 60 blocks of the player's box, height included.
		if (currentCount >= MAX_APTONOTH_PER_AREA) {
			return; // уже достаточно аптонотов поблизости
		}

		// === Свободные места до лимита (не больше 2) ===
		int maxToSpawn = Math.min(2, MAX_APTONOTH_PER_AREA - currentCount);
		if (maxToSpawn <= 0)
			return;

		Random random = new Random();
		// Draws come from a new Random, not the level's. Proceeds with about a 30% chance.
		if (random.nextDouble() > SPAWN_CHANCE) {
			return;
		}

		// === ШАГ 7: Спавн одного аптонота ===
		int attempts = 0;
		int maxAttempts = 20; // больше попыток для поиска безопасных мест
		// Tries up to 20 points on a ring 15 to 35 blocks out. The loop ends after the first
		// successful spawn.
		while (attempts < maxAttempts) {
			attempts++;

			// Случайный угол и расстояние
			double angle = random.nextDouble() * 2 * Math.PI;
			double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

			double spawnX = x + Math.cos(angle) * distance;
			double spawnZ = z + Math.sin(angle) * distance;

			// Проверяем, что место подходит для спавна (над уровнем моря, достаточно места)
			BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);
			if (spawnPos == null) {
				continue;
			}

			// Дополнительная проверка: убеждаемся, что есть где стоять
			BlockPos groundBlock = spawnPos.below();
			// Only these four ground blocks are accepted, which also rules out treetops the
			// heightmap may return.
			boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() == Blocks.GRASS_BLOCK
					|| serverLevel.getBlockState(groundBlock).getBlock() == Blocks.DIRT
					|| serverLevel.getBlockState(groundBlock).getBlock() == Blocks.PODZOL
					|| serverLevel.getBlockState(groundBlock).getBlock() == Blocks.COARSE_DIRT;

			if (!isValidGround)
				continue;

			// Проверка: нет ли там блоков
			if (!serverLevel.getBlockState(spawnPos).isAir() || !serverLevel.getBlockState(spawnPos.above()).isAir()) {
				continue;
			}

			// Дополнительно: проверка освещения (для естественного спавна)
			int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
			// Points with light below 8 are skipped.
			if (lightLevel < 8)
				continue; // слишком темно

			Entity aptonoth = MinehuntercraftgnModEntities.APTONOTH.get().spawn(serverLevel, spawnPos, MobSpawnType.NATURAL);

			if (aptonoth != null) {
				// Particles use the unrounded ring point, not the block center.
				serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, spawnX, spawnPos.getY() + 0.5, spawnZ, 5, 0.5, 0.5, 0.5, 0.1);
				break; // спавнили - выходим из цикла
			}
		}
	}

	// === Вспомогательный метод: поиск безопасной позиции на земле ===
	private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
		// 1. Получаем высоту поверхности
		int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

		// 2. Защита от воды: если Y находится ниже или на уровне поверхности воды, выходим
		if (groundY <= level.getSeaLevel()) {
			// MOTION_BLOCKING counts leaves and fluids, so groundY may be a treetop or a water
			// surface. Points at or below sea level are rejected.
			return null;
		}

		// 3. Проверка на минимальную высоту мира
		if (groundY <= level.getMinBuildHeight() + 1) {
			// This keeps pos.below() above the lowest world layer.
			return null;
		}

		// 4. Формируем итоговую позицию спавна
		BlockPos pos = new BlockPos(x, groundY, z);

		// 5. Валидация: куб и блок над ним должны быть воздухом
		if (!level.getBlockState(pos).isAir() || !level.getBlockState(pos.above()).isAir()) {
			// Plants that do not block motion, such as short grass, sit at pos and fail this air
			// test.
			return null;
		}

		return pos;
	}

}
