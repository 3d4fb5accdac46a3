/*
 * Spawns Bullfango mobs near players on a per-player timer. onPlayerTick passes each player's
 * level and position to execute. execute advances that player's entry in playerTickCounters, and
 * once every SPAWN_DELAY_TICKS ticks it runs a chain of gates: daytime, allowed biome, height
 * band, a cap on nearby Bullfango, and a random roll. If all pass, it tries up to 20 random points
 * on a ring around the player. For each point, findSafeGroundPosition finds the surface, then the
 * ground block, headroom and light are checked, and at most one mob is spawned per cycle.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.BullfangoEntity;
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

public class SpawnBullfangoWorldProcedure {

    // ===== CONFIGURAÇÕES =====
    private static final int SPAWN_DELAY_TICKS = 1800;
    /**
     * Cap on Bullfango counted in the box around the triggering player; reaching it skips the
     * cycle.
     */
    private static final int MAX_BULLFANGO_PER_AREA = 3;
    /**
     * Blocks added to the player's bounding box on every side for the count, so the box is roughly
     * 1000 blocks across.
     */
    private static final int SEARCH_RADIUS = 500;
    /**
     * Spawn points are drawn from a ring between MIN_SPAWN_DISTANCE and MAX_SPAWN_DISTANCE around
     * the player, 20 to 35 blocks here.
     */
    private static final int MIN_SPAWN_DISTANCE = 20;
    private static final int MAX_SPAWN_DISTANCE = 35;
    private static final double SPAWN_CHANCE = 0.3;
    private static final int DESPAWN_DISTANCE = 500;
    private static final int DESPAWN_CHECK_TICKS = 100;

    // Mapas de controle
    private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();
    /**
     * Per-player tick counts keyed by UUID; an entry is created on a player's first tick and
     * afterwards is reset to 0, never removed.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();

    // Horário permitido (APENAS DE DIA)
    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    /**
     * Fragments of biome ids that allow spawning; they are matched by substring, not equality.
     */
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();

    static {
        // Adiciona todos os biomas permitidos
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
        // Passes the ticking player's level, position and entity to execute, which does all of the
        // filtering.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(),
                event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        // Client ticks return here before the counter is touched, so only the server counts.
        if (world.isClientSide())
            return;

        if (!(world instanceof ServerLevel serverLevel))
            return;

        if (!(player instanceof Player playerEntity))
            return;

        UUID playerId = playerEntity.getUUID();

        // ==================== CONTADOR PRINCIPAL ====================
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        // The counter runs up to SPAWN_DELAY_TICKS. At 1799 it is stored and the method returns;
        // the next tick makes it 1800, it resets to 0, and the checks below run. A check that
        // fails later still costs the full wait.
        tickCounter++;

        if (tickCounter < SPAWN_DELAY_TICKS) {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }
        playerTickCounters.put(playerId, 0);

        // ==================== VERIFICAÇÃO DE DIA ====================
        Level level = (Level) world;
        // getDayTime keeps growing across days, so the remainder is the time within the current
        // day. For example, 36500 becomes 12500, which counts as night and skips the cycle.
        long dayTime = level.getDayTime() % 24000;

        if (dayTime >= NIGHT_START) {
            return;
        }

        BlockPos playerPos = BlockPos.containing(x, y, z);

        // ==================== VERIFICAÇÃO DE BIOMA ====================
        ResourceKey<Biome> biomeKey = world.getBiome(playerPos).unwrapKey().orElse(null);
        // A biome holder without a registry key ends the cycle.
        if (biomeKey == null) {
            return;
        }

        // The full namespaced id is tested, so minecraft:dark_forest already matches the fragment
        // forest; any id containing a listed fragment passes.
        String biomeName = biomeKey.location().toString().toLowerCase();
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

        // ==================== VERIFICAÇÃO DE ALTURA ====================
        if (y < 60 || y > 200) {
            // The player's own Y, not the spawn point's, must lie between 60 and 200 inclusive.
            return;
        }

        // ==================== LIMITE POR ÁREA ====================
        int currentCount = serverLevel.getEntitiesOfClass(
                BullfangoEntity.class,
                player.getBoundingBox().inflate(SEARCH_RADIUS)).size();

        // Counts Bullfango whose boxes intersect the player's box grown by SEARCH_RADIUS on every
        // axis, vertical included; 3 or more ends the cycle.
        if (currentCount >= MAX_BULLFANGO_PER_AREA) {
            return;
        }

        int maxToSpawn = Math.min(2, MAX_BULLFANGO_PER_AREA - currentCount);

        if (maxToSpawn <= 0) {
            return;
        }

        // ==================== CHANCE ====================
        Random random = new Random();
        // nextDouble is in [0,1), so the cycle continues about 30% of the time: 0.25 proceeds,
        // 0.31 stops.
        if (random.nextDouble() > SPAWN_CHANCE) {
            return;
        }

        // If none of the 20 points qualifies, the cycle ends with no spawn, and the next try comes
        // only after another full delay.
        int maxAttempts = 20;
        int attempts = 0;

        while (attempts < maxAttempts) {
            attempts++;

            double angle = random.nextDouble() * 2 * Math.PI;
            // A uniform angle and a distance uniform between 20 and 35 blocks give a point on an
            // annulus around the player.
            double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            // The (int) cast truncates toward zero, so a negative coordinate such as -3.7 becomes
            // -3, one block off from the block that contains it.
            BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);

            if (spawnPos == null) {
                continue;
            }

            // The returned position is the first free block above the surface, so the block below
            // it is the ground being judged. Under tree cover the heightmap top can be leaves,
            // which fail this test.
            BlockPos groundBlock = spawnPos.below();
            boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() == Blocks.GRASS_BLOCK
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.DIRT
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.PODZOL
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.COARSE_DIRT;

            if (!isValidGround) {
                continue;
            }

            // Repeats the two-block headroom test that findSafeGroundPosition already made for
            // this position.
            if (!serverLevel.getBlockState(spawnPos).isAir() || !serverLevel.getBlockState(spawnPos.above()).isAir()) {
                continue;
            }

            // Light below 8 at the feet block rejects the point.
            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            if (lightLevel < 8) {
                continue;
            }

            // spawn gives null when no entity is created; only a non-null result counts as success
            // and ends the loop.
            Entity bullfango = MinehuntercraftgnModEntities.BULLFANGO.get().spawn(serverLevel, spawnPos,
                    MobSpawnType.NATURAL);
            if (bullfango != null) {
                // Particles are centred on the unrounded sample point, half a block above the
                // feet, not on the block centre.
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        spawnX, spawnPos.getY() + 0.5, spawnZ,
                        5, 0.5, 0.5, 0.5, 0.1);
                break;
            }
        }
    }

    /**
     * Encontra posição segura no chão
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        // The MOTION_BLOCKING heightmap gives the Y just above the highest block that blocks
        // movement or holds fluid, which makes it the candidate feet position.
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // Columns topped at or below sea level are refused, so sea-level water and anything lower
        // never qualify.
        if (groundY <= level.getSeaLevel()) {
            return null;
        }

        // Guards against an empty column, where the heightmap reports the bottom of the world,
        // then requires two free blocks from the feet up.
        if (groundY > level.getMinBuildHeight() + 1) {
            BlockPos pos = new BlockPos(x, groundY, z);
            if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
                return pos;
            }
        }

        return null;
    }

}
