/*
 * Tries to spawn a Larinoth near a player on the server, only by day, in a few open grassland
 * biomes. Each call of execute for a player advances that player's own counter, and only every
 * 2200th call goes on to the real checks. Those checks cover time of day, biome, the player's
 * height, a cap on Larinoth already in a large box around the player and a random roll. Passing
 * all of them starts up to 20 attempts at random points in a ring around the player. Each point is
 * vetted by findSafeGroundPosition and by ground block, headroom and light, and the first spawn
 * that succeeds ends the loop with a particle burst.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;

public class SpawnLarinothWorldProcedure {

    /**
     * Calls per player between checks; at 20 ticks per second, 2200 ticks is 110 seconds.
     */
    private static final int SPAWN_DELAY_TICKS = 2200;
    /**
     * A check stops when this many Larinoth are already inside the search box around the player.
     */
    private static final int MAX_LARINOTH_PER_AREA = 3;
    /**
     * Half-size in blocks of the counting box, grown outward from the player's bounding box on
     * every axis, so the counted area is a box rather than a sphere.
     */
    private static final int SEARCH_RADIUS = 500;
    private static final int MIN_SPAWN_DISTANCE = 20;
    private static final int MAX_SPAWN_DISTANCE = 40;
    private static final double SPAWN_CHANCE = 0.15;

    private static final int DESPAWN_DISTANCE = 500;
    private static final int DESPAWN_CHECK_TICKS = 100;
    private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();

    /**
     * Keyed by player UUID, so each player's countdown runs separately and different players reach
     * their checks at different times.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();

    // Rango nocturno en ticks del día; a partir de NIGHT_START ya no aparecen
    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    // Biomas permitidos (sabanas, bosques abiertos, praderas)
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
    static {
        ALLOWED_BIOMES.add("grove");            // Bosque abierto
        ALLOWED_BIOMES.add("plains");           // Praderas
        ALLOWED_BIOMES.add("sunflower_plains"); // Praderas girasol
        ALLOWED_BIOMES.add("meadow");           // Prados
        ALLOWED_BIOMES.add("savanna");          // Sabana
        ALLOWED_BIOMES.add("savanna_plateau");  // Meseta sabana
    }

    @SubscribeEvent
    public static void onPlayerTick(net.neoforged.neoforge.event.tick.PlayerTickEvent.Post event) {
        // Passes the player's own level and coordinates, so every check and the spawn ring are
        // centred on the player.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide()) return;
        // The ServerLevel binding is needed below for entity queries, spawning and particles.
        if (!(world instanceof ServerLevel serverLevel)) return;

        if (player instanceof net.minecraft.world.entity.player.Player playerEntity) {
            UUID playerId = playerEntity.getUUID();
            // Worked example: a new player starts at 0, reaches 2200 on the 2200th call, passes
            // the test below and is reset to 0, so checks fire once per 2200 calls whatever their
            // outcome.
            int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
            tickCounter++;

            if (tickCounter < SPAWN_DELAY_TICKS) {
                playerTickCounters.put(playerId, tickCounter);
                return;
            }

            // The reset comes before the other checks, so a check that fails on time, biome or
            // chance still waits a full delay before the next one.
            playerTickCounters.put(playerId, 0);

            // Comprobar hora (solo de día)
            net.minecraft.world.level.Level level = (net.minecraft.world.level.Level) world;
            // Day time is taken modulo one day: 36500 gives 12500, which is at or past 12000 and
            // ends the check, so only day ticks 0 to 11999 pass.
            long dayTime = level.getDayTime() % 24000L;
            if (dayTime >= NIGHT_START) return;

            // Comprobar bioma
            BlockPos playerPos = BlockPos.containing(x, y, z);
            net.minecraft.resources.ResourceKey<net.minecraft.world.level.biome.Biome> biomeKey = 
                world.getBiome(playerPos).unwrapKey().orElse(null);
            
            if (biomeKey == null) return;
            
            String biomeName = biomeKey.location().toString().toLowerCase();
            boolean isAllowedBiome = false;
            for (String allowedBiome : ALLOWED_BIOMES) {
                if (biomeName.contains(allowedBiome)) {
                    isAllowedBiome = true;
                    break;
                }
            }
            
            if (!isAllowedBiome) return;
            // This height band tests the player's Y, not the Y of the spawn point.
            if (y < 60 || y > 200) return;

            int currentCount = serverLevel.getEntitiesOfClass(net.mcreator.minehuntercraftgn.entity.LarinothEntity.class, 
                player.getBoundingBox().inflate(SEARCH_RADIUS)).size();
            
            if (currentCount >= MAX_LARINOTH_PER_AREA) return;
            
            int maxToSpawn = Math.min(2, MAX_LARINOTH_PER_AREA - currentCount);
            if (maxToSpawn <= 0) return;

            Random random = new Random();
            // About 15 percent of the checks that get this far go on to spawn attempts.
            if (random.nextDouble() > SPAWN_CHANCE) return;

            int attempts = 0;
            int maxAttempts = 20;

            while (attempts < maxAttempts) {
                attempts++;
                
                double angle = random.nextDouble() * 2 * Math.PI;
                // The distance is uniform between 20 and 40 blocks, so the points lie in a ring;
                // the int casts below truncate toward zero.
                double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
                double spawnX = x + Math.cos(angle) * distance;
                double spawnZ = z + Math.sin(angle) * distance;

                BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);
                if (spawnPos == null) continue;

                BlockPos groundBlock = spawnPos.below();
                // The block under the spawn point must be grass, dirt, podzol or coarse dirt, so
                // sand, stone or leaf surfaces reject the point.
                boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() == Blocks.GRASS_BLOCK
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.DIRT
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.PODZOL
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.COARSE_DIRT;

                if (!isValidGround) continue;
                if (!serverLevel.getBlockState(spawnPos).isAir()) continue;
                if (!serverLevel.getBlockState(spawnPos.above()).isAir()) continue;

                int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
                // Light below 8 at the spawn block rejects the point, which keeps spawns out of
                // dark spots.
                if (lightLevel < 8) continue;

                // If spawn returns null, the loop moves on to another random point.
                Entity larinoth = MinehuntercraftgnModEntities.LARINOTH.get().spawn(serverLevel, spawnPos, MobSpawnType.NATURAL);
                
                if (larinoth != null) {
                    // The particles use the unrounded ring coordinates, with the height taken from
                    // the chosen block.
                    serverLevel.sendParticles(
                        net.minecraft.core.particles.ParticleTypes.HAPPY_VILLAGER,
                        spawnX, spawnPos.getY() + 0.5, spawnZ,
                        5, 0.5, 0.5, 0.5, 0.1
                    );
                    break;
                }
            }
        }
    }

    /**
     * Reads the MOTION_BLOCKING heightmap, whose value is the first block above the highest
     * motion-blocking block or fluid, so a returned position is the space just above the surface;
     * columns at or below sea level give null, as do columns whose two blocks at that height are
     * not both air.
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, z);
        if (groundY <= level.getSeaLevel()) return null;
        if (groundY > level.getMinBuildHeight() + 1) {
            BlockPos pos = new BlockPos(x, groundY, z);
            if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
                return pos;
            }
        }
        return null;
    }

}
