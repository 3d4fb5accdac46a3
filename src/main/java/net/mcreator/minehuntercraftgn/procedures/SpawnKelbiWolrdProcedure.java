/*
 * Each call first advances a per-player despawn counter and, every 100 of that player's ticks,
 * runs the level-wide distance cull; the spawn part follows whether or not the cull ran. Spawning
 * works like the other world spawners: a per-UUID counter fires every 2200 ticks, then daytime, a
 * biome substring match, player height 60 to 200, fewer than 6 kelbins within 500 blocks and a 60%
 * roll must all pass. Unlike them, it spawns a group of 1 to 3, each member at its own random
 * point 30 to 45 blocks away, with 10 attempts allowed per member. Both counters are static maps
 * keyed by player UUID and shared by all players.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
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

/**
 * Besides spawning, it discards every KelbinEntity more than 500 blocks from every player,
 * checking every 100 ticks per player.
 */
public class SpawnKelbiWolrdProcedure {

    // Configurações ajustadas para kelbin
    private static final int SPAWN_DELAY_TICKS = 2200; // 1 minuto 50 segundos
    /**
     * When this many KelbinEntity instances are inside the search box, spawning is skipped; it
     * also caps the group size below.
     */
    private static final int MAX_KELBI_PER_AREA = 6; // Menos que iopreys
    private static final int SEARCH_RADIUS = 500;
    /**
     * Together with MAX_SPAWN_DISTANCE this gives a ring 30 to 45 blocks from the player, measured
     * horizontally.
     */
    private static final int MIN_SPAWN_DISTANCE = 30;
    private static final int MAX_SPAWN_DISTANCE = 45;
    /**
     * Spawn counter per player UUID; it is separate from despawnTickCounters, so the two cycles
     * run independently.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    // Configurações de despawn
    private static final int DESPAWN_DISTANCE = 500; // 500 blocos
    private static final int DESPAWN_CHECK_TICKS = 100; // Verificar a cada 5 segundos
    /**
     * Per player UUID; entries are only put, never removed.
     */
    private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();

    // Biomas específicos para kelbin (florestas, planícies, montanhas)
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
    static {
        // Matched as substrings of the full biome id, so "forest" also covers
        // "minecraft:dark_forest" and any other id containing it.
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
        // Uses the event's player both as the entity and as the source of the coordinates.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        // Returning on the client keeps the cull, the counters and spawning on the server only.
        if (world.isClientSide()) return;
        if (!(world instanceof ServerLevel serverLevel)) return;
        if (!(player instanceof Player playerEntity)) return;

        UUID playerId = playerEntity.getUUID();

        // Sistema de despawn por distância
        int despawnCounter = despawnTickCounters.getOrDefault(playerId, 0);
        // Each player advances only their own counter, so with several players the full scan can
        // run once per 100 ticks for each of them.
        despawnCounter++;

        // This scans every entity in the level, measuring distance to the nearest player. A kelbin
        // is discarded only when it is over 500 blocks from all players.
        if (despawnCounter >= DESPAWN_CHECK_TICKS) {
            despawnCounter = 0;

            // Verificar todas as entidades KelbinEntity do nível
            for (Entity entity : serverLevel.getAllEntities()) {
                if (entity instanceof KelbinEntity kelbi) {
                    // Starts at Double.MAX_VALUE so the first player's distance always replaces
                    // it.
                    double distance = Double.MAX_VALUE;
                    for (Player other : serverLevel.players()) {
                        // Only players in this level are measured, so a player in another
                        // dimension does not keep a kelbin here.
                        distance = Math.min(distance, kelbi.distanceTo(other));
                    }

                    // Strictly greater, so a kelbin exactly 500 blocks away stays. distanceTo is
                    // straight-line in three dimensions, so height difference counts too.
                    if (distance > DESPAWN_DISTANCE) {
                        kelbi.discard();
                        // Each discard prints the measured distance to standard output.
                        System.out.println("kelbi despawnado por distância: " + distance + " blocos");
                    }
                }
            }
        }
        // Stored after both branches so the reset to 0 is kept; because this comes before the
        // spawn counter's early return, the despawn counter advances on every call.
        despawnTickCounters.put(playerId, despawnCounter);

        // Contador de ticks para spawn
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;

        // Example: on a player's 2200th tick the counter resets to 0 and the check runs; any later
        // return still uses up this check.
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
        // A biome with no registry key gives null, and the spawn check ends.
        ResourceKey<Biome> biomeKey = world.getBiome(playerPos).unwrapKey().orElse(null);
        if (biomeKey == null) return;

        // Lower-cased full id such as "minecraft:old_growth_spruce_taiga", compared with each
        // entry below.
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

        // Verificar entidades existentes (usando KelbinEntity)
        List<KelbinEntity> kelbis = serverLevel.getEntitiesOfClass(
                KelbinEntity.class,
                player.getBoundingBox().inflate(SEARCH_RADIUS)
        );

        // Counts the kelbins the level has loaded within 500 blocks on each axis of the player's
        // box.
        int currentCount = kelbis.size();
        if (currentCount >= MAX_KELBI_PER_AREA) return;

        // Tentar spawnar
        int maxToSpawn = Math.min(3, MAX_KELBI_PER_AREA - currentCount);
        // Example: 4 kelbins nearby give maxToSpawn = min(3, 2) = 2, so the group below has 1 or 2
        // members.
        if (maxToSpawn <= 0) return;

        // A new Random per check supplies the group size, the 60% roll and every attempt's angle
        // and distance; the group size is drawn before the roll.
        Random random = new Random();

        // Tamanho do grupo
        int spawnCount = random.nextInt(maxToSpawn) + 1;

        // Verificar chance de spawn
        if (random.nextDouble() > 0.6) return;

        // TENTAR SPAWN em uma posição específica
        int spawned = 0;
        int attempts = 0;
        // Ten attempts per wanted member: a group of 2 gets 20 tries, shared across the group
        // rather than per member.
        int maxAttempts = spawnCount * 10;

        // Ends when the whole group has spawned or the attempts run out, so a group can come out
        // smaller than spawnCount.
        while (spawned < spawnCount && attempts < maxAttempts) {
            attempts++;

            // Ângulo aleatório
            double angle = random.nextDouble() * 2 * Math.PI;

            // Distância do jogador
            double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

            // Each member gets its own angle and distance, so a group is scattered around the
            // player rather than placed together. The int casts below truncate toward zero.
            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            // Encontrar posição segura
            BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);

            // Null means no usable top block in that column; the attempt still counts toward
            // maxAttempts.
            if (spawnPos == null) continue;

            // Verificar se é um bom lugar para spawnar
            BlockPos playersPos = spawnPos.below();
            // The block under the spawn position must be grass, dirt, podzol or coarse dirt;
            // leaves, stone or water fail the attempt.
            boolean isValidGround = serverLevel.getBlockState(playersPos).getBlock() == Blocks.GRASS_BLOCK ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.DIRT ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.PODZOL ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.COARSE_DIRT;

            if (!isValidGround) continue;
            if (!serverLevel.getBlockState(spawnPos).isAir()) continue;
            if (!serverLevel.getBlockState(spawnPos.above()).isAir()) continue;

            // Verificar se não é muito escuro
            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            // Uses the higher of sky and block light at the spawn block, and needs at least 7.
            if (lightLevel < 7) continue;

            // SPAWNAR!
            Entity kelbi = MinehuntercraftgnModEntities.KELBIN.get().spawn(
                    serverLevel,
                    spawnPos,
                    MobSpawnType.NATURAL
            );

            // Only a non-null result counts toward the group; a null spawn just uses up an
            // attempt.
            if (kelbi != null) {
                spawned++;

                // Efeito de partículas
                serverLevel.sendParticles(
                        net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER,
                        spawnX, spawnPos.getY() + 0.5, spawnZ,
                        10, 0.5, 0.5, 0.5, 0.1
                );
            }
        }
    }

    /**
     * Returns the first free block above the highest motion-blocking block in the column, or null
     * when that height is at or below sea level, within one block of the world bottom, or when it
     * or the block above is not air. Leaves and fluids count as motion-blocking, so the caller's
     * ground test is what rejects canopies and water.
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // Example: with sea level 63, a heightmap value of 63 returns null, and 64 goes on to the
        // air checks.
        if (groundY <= level.getSeaLevel()) return null;
        if (groundY <= level.getMinBuildHeight() + 1) return null;

        BlockPos pos = new BlockPos(x, groundY, z);

        if (!level.getBlockState(pos).isAir()) return null;
        if (!level.getBlockState(pos.above()).isAir()) return null;

        return pos;
    }
}
