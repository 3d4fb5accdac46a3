/*
 * Runs on each player's post-tick on the server and, for each player separately, tries to spawn
 * one IopreyEntity near them once every 1500 of that player's ticks. execute advances a per-UUID
 * tick counter held in a static map shared by all players. It then checks in turn: daytime, a
 * biome-name filter, player height 60 to 200, fewer than 8 iopreys nearby, and a 35% roll. If all
 * pass, it tries up to 20 random points on a ring around the player, finding ground with
 * findSafeGroundPosition outside the Nether or with
 * SpawnIodromeWorldProcedure.findNetherGroundPosition inside it, and stops at the first entity
 * spawned.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.IopreyEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class SpawnIopreyWolrdProcedure {

    // Configurações
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    private static final Map<UUID, Integer> spawnCooldownMap = new HashMap<>(); // Cooldown individual por jogador

    // Contador global de cooldown
    private static int globalCooldown = 0;
    private static final int GLOBAL_COOLDOWN_MAX = 100; // ~5 segundos

    // Configurações do spawn
    private static final int SPAWN_DELAY_TICKS = 1500; // 1 minuto e 15 segundos
    /**
     * Counted over a cube, not a sphere: the player's bounding box grown by SEARCH_RADIUS on every
     * side.
     */
    private static final int MAX_IOPREY_PER_AREA = 8; // Máximo de 8 por área
    private static final int SEARCH_RADIUS = 60;
    /**
     * Spawn points are picked on a ring between these two radii, measured horizontally from the
     * player's coordinates.
     */
    private static final int MIN_SPAWN_DISTANCE = 15; // Distância mínima do jogador
    private static final int MAX_SPAWN_DISTANCE = 35; // Distância máxima do spawn
    /**
     * Compared with getDayTime modulo 24000, so times 12000 through 23999 count as night.
     */
    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    // Biomas permitidos
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
    static {
        // Entries are matched as substrings of the full biome id, so "desert" matches
        // "minecraft:desert" and any other id that contains that text.
        ALLOWED_BIOMES.add("desert");
        ALLOWED_BIOMES.add("savanna");
        ALLOWED_BIOMES.add("crimson_forest");
        ALLOWED_BIOMES.add("swamp");
        ALLOWED_BIOMES.add("mangrove_swamp");
        ALLOWED_BIOMES.add("nether_wastes");
        ALLOWED_BIOMES.add("warped_forest");
        ALLOWED_BIOMES.add("soul_sand_valley");
    }

    // Chance de spawn (0 a 1)
    private static final double SPAWN_CHANCE = 0.35; // 35% de chance por verificação

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // The player's current coordinates are passed separately; execute uses them for the biome
        // lookup, the height check and the centre of the spawn ring.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        // Returning on the client keeps the counters and all spawning on the server side only.
        if (world.isClientSide()) return;
        if (!(world instanceof ServerLevel serverLevel)) return;
        // When doMobSpawning is off, the per-player tick counter does not advance either, because
        // this return comes before it.
        if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) return;
        if (!(player instanceof Player playerEntity)) return;

        UUID playerId = playerEntity.getUUID();

        // Contador de ticks para spawn
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;

        // Example: a new player reaches 1500 on their 1500th tick; the counter resets to 0 and the
        // rest runs. Any later gate that returns still uses up this check, so the next try is 1500
        // ticks away.
        if (tickCounter >= SPAWN_DELAY_TICKS) {
            tickCounter = 0;
            playerTickCounters.put(playerId, tickCounter);
        } else {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }

        // Não spawnar à noite
        Level level = (Level) world;
        // The modulo keeps the check correct across days: a day time of 36500 gives 12500, which
        // is night.
        long dayTime = level.getDayTime() % 24000L;
        boolean isNight = dayTime >= NIGHT_START;
        if (isNight) return;

        // Verificar bioma
        BlockPos playerPos = BlockPos.containing(x, y, z);
        // A biome holder with no registry key yields null, and the whole check is skipped.
        ResourceKey<Biome> biomeKey = world.getBiome(playerPos).unwrapKey().orElse(null);
        if (biomeKey == null) return;

        // Lower-cased full id including the namespace, for example "minecraft:mangrove_swamp",
        // which the substring test below compares against.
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
        // In the Nether the heightmap would reach the roof, so the ground is searched near the
        // player's height, and its ground and light are not checked.
        boolean isNether = serverLevel.dimension() == Level.NETHER;

        // Verificar entidades existentes
        List<IopreyEntity> iopreys = serverLevel.getEntitiesOfClass(
                IopreyEntity.class,
                player.getBoundingBox().inflate(SEARCH_RADIUS)
        );

        // Only entities found in that box count; with 8 or more the check ends without spawning.
        int currentCount = iopreys.size();
        if (currentCount >= MAX_IOPREY_PER_AREA) return;

        // Tentar spawnar
        int maxToSpawn = Math.min(2, MAX_IOPREY_PER_AREA - currentCount);
        if (maxToSpawn <= 0) return;

        // A new Random is made per check; it supplies the chance roll and every attempt's angle
        // and distance.
        Random random = new Random();

        // Verificar chance de spawn
        if (random.nextDouble() > SPAWN_CHANCE) return;

        // TENTAR SPAWN em uma posição específica
        int attempts = 0;
        int maxAttempts = 20;

        // Any failed test below moves on to a new random point, and the loop ends at the first
        // entity actually spawned or after 20 attempts.
        while (attempts < maxAttempts) {
            attempts++;

            // Ângulo aleatório
            double angle = random.nextDouble() * 2 * Math.PI;

            // Distância do jogador
            double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

            // Example: angle 0 and distance 25 put the point 25 blocks along +X with the player's
            // Z. The int casts below truncate toward zero, so -10.7 becomes -10.
            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            // Encontrar posição segura
            BlockPos spawnPos = isNether
                    ? SpawnIodromeWorldProcedure.findNetherGroundPosition(serverLevel, (int)spawnX, (int)spawnZ, (int)y)
                    : findSafeGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);

            // Null means no usable ground was found for that column, so this attempt is spent and
            // a new point is drawn.
            if (spawnPos == null) continue;

            // Verificar se é um bom lugar para spawnar
            BlockPos playersPos = spawnPos.below();
            // Outside the Nether the block under the spawn position must be grass, dirt, podzol or
            // coarse dirt; any other top block, such as stone or leaves, fails the attempt.
            boolean isValidGround = isNether || serverLevel.getBlockState(playersPos).getBlock() == Blocks.GRASS_BLOCK ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.DIRT ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.PODZOL ||
                    serverLevel.getBlockState(playersPos).getBlock() == Blocks.COARSE_DIRT;

            if (!isValidGround) continue;
            // These air checks also apply to positions from the Nether finder, so every spawn
            // needs two free blocks for the mob.
            if (!serverLevel.getBlockState(spawnPos).isAir()) continue;
            if (!serverLevel.getBlockState(spawnPos.above()).isAir()) continue;

            // Verificar se não é muito escuro (mas não exigir muita iluminação)
            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            // getMaxLocalRawBrightness takes the higher of sky and block light at that block; in
            // the Nether this test is skipped.
            if (!isNether && lightLevel < 8) continue; // Requer um pouco de luz, mas não muito

            // SPAWNAR!
            Entity ioprey = MinehuntercraftgnModEntities.IOPREY.get().spawn(
                    serverLevel,
                    spawnPos,
                    MobSpawnType.NATURAL
            );

            // spawn can return null, in which case the loop simply uses its remaining attempts.
            if (ioprey != null) {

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
     * Returns the first free block above the highest motion-blocking block in the column, or null.
     * Ground at or below sea level is refused, as is ground within one block of the world bottom,
     * and both the found block and the one above it must be air. Because MOTION_BLOCKING also
     * counts leaves and fluids, the result can sit on a tree canopy or on water, which the
     * caller's ground test then rejects.
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // Example: with sea level 63, a heightmap value of 63 returns null and 64 passes.
        if (groundY <= level.getSeaLevel()) return null;
        if (groundY <= level.getMinBuildHeight() + 1) return null;

        BlockPos pos = new BlockPos(x, groundY, z);

        if (!level.getBlockState(pos).isAir()) return null;
        if (!level.getBlockState(pos.above()).isAir()) return null;

        return pos;
    }
}
