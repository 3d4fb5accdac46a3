/*
 * Places clusters of Restofbones blocks on open surface ground well away from players, only by day
 * and across a wide list of biomes. Each player call first has to pass a cooldown shared by all
 * players, then that player's own cooldown, then a per-player counter that fires on every 4500th
 * call. Only after that does it check the time, the biome, how many Restofbones already sit on the
 * surface around the player, and a 20 percent roll. A passed roll sets both cooldowns and then
 * places several blocks. Each block gets up to 30 random tries in a 70 to 180 block ring, using
 * findSafeGroundPosition plus sky, ground and air checks.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber
public class SpawnRestofbonesProcedure {

    private static final int SPAWN_DELAY_TICKS = 4500;
    private static final int MIN_PER_AREA = 4;
    /**
     * This is the upper limit both for blocks counted around the player and for blocks placed in
     * one round.
     */
    private static final int MAX_PER_AREA = 6;
    private static final int SEARCH_RADIUS = 80;
    private static final int MIN_SPAWN_DISTANCE = 70;
    /**
     * The farthest placement distance; the count scan below uses this value plus one as its
     * radius.
     */
    private static final int MAX_SPAWN_DISTANCE = 180;
    private static final double SPAWN_CHANCE = 0.2;

    /**
     * Keyed by player UUID; holds each player's progress toward the 4500-call delay.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    private static final Map<UUID, Integer> spawnCooldownMap = new HashMap<>();
    /**
     * A single value for all players, decremented on any player's call while it is above zero, so
     * with two players online it drains twice as fast.
     */
    private static int globalCooldown = 0;
    private static final int GLOBAL_COOLDOWN_MAX = 300;

    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    // Biomas permitidos - mucha variedad de bosques y llanuras
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();
    static {
        ALLOWED_BIOMES.add("plains");           // Llanuras
        ALLOWED_BIOMES.add("sunflower_plains"); // Llanuras girasol
        ALLOWED_BIOMES.add("meadow");           // Praderas
        ALLOWED_BIOMES.add("forest");           // Bosque
        ALLOWED_BIOMES.add("flower_forest");    // Bosque floral
        ALLOWED_BIOMES.add("birch_forest");     // Bosque de abedul
        ALLOWED_BIOMES.add("dark_forest");      // Bosque oscuro
        ALLOWED_BIOMES.add("savanna");          // Sabana
        ALLOWED_BIOMES.add("savanna_plateau");  // Meseta sabana
        ALLOWED_BIOMES.add("desert");           // Desiertos
        ALLOWED_BIOMES.add("badlands");         // Badlands
        ALLOWED_BIOMES.add("taiga");            // Taiga
        ALLOWED_BIOMES.add("swamp");            // Pantano
        ALLOWED_BIOMES.add("mangrove_swamp");   // Mangrove
    }

    @SubscribeEvent
    public static void onPlayerTick(net.neoforged.neoforge.event.tick.PlayerTickEvent.Post event) {
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide()) return;
        if (!(world instanceof ServerLevel serverLevel)) return;

        if (!(player instanceof net.minecraft.world.entity.player.Player playerEntity)) return;
        // Returning here leaves every player's cooldown and counter frozen until the shared
        // cooldown reaches zero.
        if (globalCooldown > 0) { globalCooldown--; return; }

        UUID playerId = playerEntity.getUUID();
        int cooldown = spawnCooldownMap.getOrDefault(playerId, 0);
        // The per-player cooldown of 80 is set after a passed roll, and it counts down on that
        // player's calls before the delay counter resumes.
        if (cooldown > 0) { spawnCooldownMap.put(playerId, cooldown - 1); return; }

        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;
        if (tickCounter < SPAWN_DELAY_TICKS) { playerTickCounters.put(playerId, tickCounter); return; }
        // The reset comes before the time and biome checks, so a failed check still waits another
        // 4500 calls.
        playerTickCounters.put(playerId, 0);

        net.minecraft.world.level.Level level = (net.minecraft.world.level.Level) world;
        // Only day ticks 0 to 11999 pass; for example, a day time of 30000 gives 6000 and passes.
        long dayTime = level.getDayTime() % 24000L;
        if (dayTime >= NIGHT_START) { return; }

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
        if (!isAllowedBiome) { return; }

        // Scans every loaded column out to the farthest spawn distance, at each column's surface height.
        int currentCount = 0;
        // A radius of 181 gives a scan of 363 by 363 columns, 131769 in all, skipping those in
        // unloaded chunks; a column counts once if the block at its heightmap height or the block
        // below it is Restofbones.
        int countRadius = MAX_SPAWN_DISTANCE + 1;
        for (int dx = -countRadius; dx <= countRadius; dx++) {
            for (int dz = -countRadius; dz <= countRadius; dz++) {
                int cx = playerPos.getX() + dx;
                int cz = playerPos.getZ() + dz;
                if (!serverLevel.hasChunkAt(new BlockPos(cx, 0, cz))) continue;
                int surfaceY = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, cx, cz);
                BlockPos checkPos = new BlockPos(cx, surfaceY, cz);
                if (serverLevel.getBlockState(checkPos).getBlock() == MinehuntercraftgnModBlocks.RESTOFBONES.get()
                    || serverLevel.getBlockState(checkPos.below()).getBlock() == MinehuntercraftgnModBlocks.RESTOFBONES.get()) currentCount++;
            }
        }
        // Six or more found blocks end the round before the chance roll.
        if (currentCount >= MAX_PER_AREA) { return; }

        Random random = new Random();
        if (random.nextDouble() > SPAWN_CHANCE) { return; }

        // Both cooldowns are set as soon as the roll passes, before any placement, so they apply
        // even if every try fails.
        spawnCooldownMap.put(playerId, 80);
        globalCooldown = GLOBAL_COOLDOWN_MAX;

        // Worked example: 0 found gives max 6, min 4 and 4 + nextInt(3), so 4 to 6 blocks; 3 found
        // gives max 3, min 3 and exactly 3; at most 5 can be found here, so max is at least 1 and
        // the nextInt bound stays positive.
        int maxToSpawn = Math.min(MAX_PER_AREA - currentCount, MAX_PER_AREA);
        int minToSpawn = Math.min(MIN_PER_AREA, maxToSpawn);
        int amountToSpawn = minToSpawn + random.nextInt(maxToSpawn - minToSpawn + 1);
        int spawnedCount = 0;

        // Each block gets its own tries; a block whose 30 tries all fail is dropped without
        // another attempt.
        for (int s = 0; s < amountToSpawn; s++) {
            int attempts = 0;
            int maxAttempts = 30;
            while (attempts < maxAttempts) {
                attempts++;
                double angle = random.nextDouble() * 2 * Math.PI;
                double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
                double spawnX = x + Math.cos(angle) * distance;
                double spawnZ = z + Math.sin(angle) * distance;
                BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);
                if (spawnPos == null) continue;
                // Requiere cielo abierto (superficie visible, no cuevas)
                if (!serverLevel.canSeeSky(spawnPos)) continue;

                BlockPos groundBlock = spawnPos.below();
                // Grass, dirt, coarse dirt, podzol or sand must lie beneath, so stone, gravel or
                // snow surfaces reject the point.
                boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() == Blocks.GRASS_BLOCK || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.DIRT
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.COARSE_DIRT || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.PODZOL
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.SAND;

                if (!isValidGround || !serverLevel.getBlockState(spawnPos).isAir()) continue;
                // Flag 3 updates neighbouring blocks and sends the change to clients.
                serverLevel.setBlock(spawnPos, MinehuntercraftgnModBlocks.RESTOFBONES.get().defaultBlockState(), 3);
                spawnedCount++;
                break;
            }
        }
    }

    /**
     * Returns the space just above the MOTION_BLOCKING surface, or null when that surface height
     * is at or below sea level plus one, above Y 200, or the two blocks there are not both air.
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, z);
        if (groundY <= level.getSeaLevel() + 1) return null;
        if (groundY > 200) return null;  // No spawnear por encima de Y=200
        BlockPos pos = new BlockPos(x, groundY, z);
        if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) return pos;
        return null;
    }

}
