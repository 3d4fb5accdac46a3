/*
 * Spawns a KelbifermiaEntity near a player once every 2100 of that player's ticks, in daylight,
 * when the player stands in a forest, grove, plains, meadow, savanna or taiga biome. onPlayerTick
 * passes a post-tick event's player and their coordinates to execute, which keeps a per-UUID tick
 * counter in a static map. execute then checks player height 60 to 200, requires fewer than 3 of
 * these entities within 500 blocks, and rolls 45%. It tries up to 20 points on a ring 25 to 45
 * blocks out, gets ground from findSafeGroundPosition, requires grass, dirt, podzol or coarse dirt
 * below and light of at least 8, and stops after one spawn.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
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

public class SpawnKelbiFemaleWolrdProcedure {

    // Configurações ajustadas para kelbin feminino
    private static final int SPAWN_DELAY_TICKS = 2100; // 1 minuto 45 segundos
    /**
     * Limit on KelbifermiaEntity instances inside the search box before spawning is skipped.
     */
    private static final int MAX_FEMALE_KELBI_PER_AREA = 3; // Menos que kelbin
    /**
     * Grows the player's bounding box by 500 on every side, so counting covers a cube about 1000
     * blocks across, limited to entities the level has loaded.
     */
    private static final int SEARCH_RADIUS = 500;
    private static final int MIN_SPAWN_DISTANCE = 25;
    private static final int MAX_SPAWN_DISTANCE = 45;
    /**
     * The roll passes when nextDouble() is at most 0.45, so about 45% of checks that reach it go
     * on to try positions.
     */
    private static final double SPAWN_CHANCE = 0.45; // Chance média
    /**
     * Keyed by player UUID; entries are only put, never removed, so each player keeps their own
     * count.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    /**
     * Night is day time modulo 24000 at or above this value, that is 12000 to 23999.
     */
    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    // Configurações de despawn
    private static final int DESPAWN_DISTANCE = 500;
    private static final int DESPAWN_CHECK_TICKS = 100; // 5 segundos
    private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();

    // Biomas específicos para kelbin feminino (plains, forest, taiga, etc)
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
    static {
        // Matched as substrings of the full biome id, so "forest" already matches
        // "minecraft:birch_forest" and any other id that contains "forest".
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
        // Uses the event's player both as the entity and as the source of the coordinates passed
        // to execute.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        // Counters and spawning only change on the server, because a client-side call returns
        // here.
        if (world.isClientSide()) return;
        if (!(world instanceof ServerLevel serverLevel)) return;
        // Only a Player gets a counter; other entities return before any state is touched.
        if (!(player instanceof Player playerEntity)) return;

        UUID playerId = playerEntity.getUUID();

        // Contador de ticks para spawn
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;

        // Example: on a player's 2100th tick the counter resets to 0 and the check runs. If any
        // later gate returns, the next check is another 2100 ticks away.
        if (tickCounter >= SPAWN_DELAY_TICKS) {
            tickCounter = 0;
            playerTickCounters.put(playerId, tickCounter);
        } else {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }

        // Não spawnar à noite
        Level level = (Level) world;
        // The modulo wraps across days: a day time of 30000 gives 6000, which is daytime.
        long dayTime = level.getDayTime() % 24000L;
        boolean isNight = dayTime >= NIGHT_START;
        if (isNight) return;

        // Verificar bioma
        BlockPos playerPos = BlockPos.containing(x, y, z);
        // A biome with no registry key gives null, and the check ends.
        ResourceKey<Biome> biomeKey = world.getBiome(playerPos).unwrapKey().orElse(null);
        if (biomeKey == null) return;

        // Lower-cased namespace and path, for example "minecraft:sunflower_plains", which the loop
        // below tests against each entry.
        String biomeName = biomeKey.location().toString().toLowerCase();
        boolean isAllowedBiome = false;
        for (String allowedBiome : ALLOWED_BIOMES) {
            if (biomeName.contains(allowedBiome)) {
                isAllowedBiome = true;
                break;
            }
        }

        if (!isAllowedBiome) return;

        // Verificar altura
        if (y < 60 || y > 200) return;

        // Verificar entidades existentes (usando KelbifermiaEntity)
        List<KelbifermiaEntity> femaleKelbis = serverLevel.getEntitiesOfClass(
                KelbifermiaEntity.class,
                player.getBoundingBox().inflate(SEARCH_RADIUS)
        );

        // With 3 or more found, the check ends without spawning.
        int currentCount = femaleKelbis.size();
        if (currentCount >= MAX_FEMALE_KELBI_PER_AREA) return;

        // Tentar spawnar
        int maxToSpawn = Math.min(2, MAX_FEMALE_KELBI_PER_AREA - currentCount);
        if (maxToSpawn <= 0) return;

        // A new Random per check supplies the chance roll and each attempt's angle and distance.
        Random random = new Random();

        // Verificar chance de spawn
        if (random.nextDouble() > SPAWN_CHANCE) return;

        // TENTAR SPAWN em uma posição específica
        int attempts = 0;
        int maxAttempts = 20;

        // A failed test draws a new point; the loop stops at the first entity actually spawned or
        // after 20 attempts.
        while (attempts < maxAttempts) {
            attempts++;

            // Ângulo aleatório
            double angle = random.nextDouble() * 2 * Math.PI;

            // Distância do jogador
            double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

            // Example: angle π/2 and distance 30 give spawnZ = z + 30 with spawnX ≈ x. The int
            // casts below truncate toward zero.
            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            // Encontrar posição segura
            BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);

            // Null means the column has no suitable top block, so this attempt is spent.
            if (spawnPos == null) continue;

            // Verificar se é um bom lugar para spawnar
            BlockPos playersPos = spawnPos.below();
            // The block under the spawn position must be one of these four; a top of leaves, stone
            // or water fails the attempt.
            boolean isValidGround = serverLevel.getBlockState(playersPos).getBlock() == Blocks.GRASS_BLOCK ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.DIRT ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.PODZOL ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.COARSE_DIRT;

            if (!isValidGround) continue;
            // These repeat the air tests in findSafeGroundPosition, so a position always has two
            // free blocks for the mob.
            if (!serverLevel.getBlockState(spawnPos).isAir()) continue;
            if (!serverLevel.getBlockState(spawnPos.above()).isAir()) continue;

            // Verificar se não é muito escuro
            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            // getMaxLocalRawBrightness takes the higher of sky and block light at the spawn block;
            // below 8 the point is dropped.
            if (lightLevel < 8) continue;

            // SPAWNAR!
            Entity femaleKelbi = MinehuntercraftgnModEntities.KELBIFERMIA.get().spawn(
                    serverLevel,
                    spawnPos,
                    MobSpawnType.NATURAL
            );

            // spawn may return null, and the loop then carries on with its remaining attempts.
            if (femaleKelbi != null) {

                // Efeito de partículas
                serverLevel.sendParticles(
                        net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER,
                        spawnX, spawnPos.getY() + 0.5, spawnZ,
                        5, 0.5, 0.5, 0.5, 0.1
                );

                break; // Spawna apenas um por verificação
            }
        }
    }

    /**
     * Returns the first free block above the highest motion-blocking block in the column, or null
     * when that height is at or below sea level, within one block of the world bottom, or when it
     * or the block above is not air. MOTION_BLOCKING also counts leaves and fluids, so the
     * caller's ground test is what rules out canopies and water.
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // Example: with sea level 63, a heightmap value of 63 returns null, while 64 goes on to
        // the air checks.
        if (groundY <= level.getSeaLevel()) return null;
        if (groundY <= level.getMinBuildHeight() + 1) return null;

        BlockPos pos = new BlockPos(x, groundY, z);

        if (!level.getBlockState(pos).isAir()) return null;
        if (!level.getBlockState(pos.above()).isAir()) return null;

        return pos;
    }
}
