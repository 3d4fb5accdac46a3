/*
 * On each server-side player tick, counts ticks per player and, every 1600 of them, may spawn one
 * Giaprey 15 to 50 blocks from the player. A pass needs mob spawning on, daytime, a biome whose id
 * contains one of the listed names, player Y from 60 to 200, fewer than four Giaprey near the
 * player and a 35% roll. findSafeGroundPosition picks a cell to stand in, then execute checks the
 * block below against a list of ground blocks, checks head room and checks light. There is no
 * world cooldown, alive-entity check or announcement here.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.GiapreyEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class SpawnGiapreyWorldProcedure {

    /**
     * Counted per player: 1600 qualifying ticks, about 80 seconds at 20 ticks per second, between
     * spawn passes.
     */
    private static final int SPAWN_DELAY_TICKS = 1600;
    private static final int MAX_GIAPREY_PER_AREA = 4;
    private static final int SEARCH_RADIUS = 500;
    private static final int MIN_SPAWN_DISTANCE = 15;
    private static final int MAX_SPAWN_DISTANCE = 50;
    /**
     * A pass goes on only when nextDouble() is at most 0.35.
     */
    private static final double SPAWN_CHANCE = 0.35;

    /**
     * Per-player tick counts keyed by UUID and shared by all levels. The counter moves on even at
     * night or outside the allowed biomes, because those checks come after it.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    private static final Map<UUID, Integer> spawnCooldownMap = new HashMap<>();

    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;

    private static final int DESPAWN_DISTANCE = 500;
    private static final int DESPAWN_CHECK_TICKS = 100;
    private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();

    // Biomi freddi consentiti per Giaprey: usare il substring del biome ID.
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();

    static {
        // Matching is by substring of the full biome id, so an entry also accepts any id that
        // contains it; e.g. "frozen_peak" matches minecraft:frozen_peaks.
        ALLOWED_BIOMES.add("snowy_plains");
        ALLOWED_BIOMES.add("ice_spikes");
        ALLOWED_BIOMES.add("snowy_taiga");
        ALLOWED_BIOMES.add("frozen_peak");
        ALLOWED_BIOMES.add("frozen_ocean");
        ALLOWED_BIOMES.add("frozen_river");
        ALLOWED_BIOMES.add("snowy_beach");
        ALLOWED_BIOMES.add("snowy_slopes");
        ALLOWED_BIOMES.add("grove");
        ALLOWED_BIOMES.add("jagged_peaks");
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(),
                event.getEntity().getZ(), event.getEntity());
    }

    /**
     * Unlike the boss procedures, there is no legacy switch, world cooldown or alive-entity check
     * here; the only limit is the nearby count.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide())
            return;

        if (world instanceof ServerLevel serverLevel) {
            if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING))
                return;
            if (player instanceof Player playerEntity) {
                UUID playerUUID = playerEntity.getUUID();

                // Example: a stored 1599 becomes 1600, so the counter goes back to 0 and the pass
                // goes on. Any later return waits another full 1600 ticks.
                int currentTick = playerTickCounters.getOrDefault(playerUUID, 0);
                currentTick++;
                if (currentTick < SPAWN_DELAY_TICKS) {
                    playerTickCounters.put(playerUUID, currentTick);
                    return;
                }

                playerTickCounters.put(playerUUID, 0);

                Level levelObj = (Level) world;
                // The remainder gives the time within the current day; e.g. 24500 gives 500, which
                // is before NIGHT_START, so the pass goes on.
                long dayTime = levelObj.getDayTime() % 24000;

                if (dayTime >= NIGHT_START) {
                    return;
                }

                BlockPos playerPos = BlockPos.containing(x, y, z);
                // A biome holder with no registry key ends the pass.
                var optionalBiome = world.getBiome(playerPos).unwrapKey();
                if (optionalBiome.isEmpty())
                    return;
                ResourceKey<Biome> biomeKey = optionalBiome.get();
                // The id includes its namespace, as in minecraft:snowy_taiga, which the substring
                // test still matches.
                String biomeName = biomeKey.location().toString().toLowerCase();

                boolean isAllowedBiome = false;
                for (String allowedBiome : ALLOWED_BIOMES) {
                    if (biomeName.contains(allowedBiome)) {
                        isAllowedBiome = true;
                        break;
                    }
                }

                if (!isAllowedBiome)
                    return;

                // The altitude gate uses the player's Y, from 60 to 200 inclusive.
                if (y < 60 || y > 200)
                    return;

                // Counts Giaprey inside the player's bounding box grown by 500 on every side, a
                // region roughly 1000 blocks across on every axis.
                int currentCount = serverLevel.getEntitiesOfClass(GiapreyEntity.class,
                        player.getBoundingBox().inflate(SEARCH_RADIUS))
                        .size();

                if (currentCount >= MAX_GIAPREY_PER_AREA)
                    return;

                int maxToSpawn = 2;

                // Example: 3 nearby leaves 1 free slot, so maxToSpawn becomes min(2, 1) = 1. At
                // most one Giaprey is placed per pass anyway, because the loop breaks after the
                // first spawn.
                int availableSlots = MAX_GIAPREY_PER_AREA - currentCount;
                maxToSpawn = Math.min(maxToSpawn, availableSlots);

                if (maxToSpawn <= 0)
                    return;

                Random random = new Random();

                if (random.nextDouble() > SPAWN_CHANCE)
                    return;

                int attempts = 0;
                int maxAttempts = 20;

                while (attempts < maxAttempts) {
                    attempts++;

                    double angle = random.nextDouble() * 2 * Math.PI;
                    // The distance runs from 15 up to but not including 50; with angle pi/2 and
                    // distance 20 the point is about (x, z + 20).
                    double distance = MIN_SPAWN_DISTANCE
                            + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
                    double spawnX = x + Math.cos(angle) * distance;
                    double spawnZ = z + Math.sin(angle) * distance;

                    // The finder has already checked the cell and the one above it. The code below
                    // adds the check on the block underneath.
                    BlockPos spawnPos = findSafeGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);

                    if (spawnPos != null) {
                        // The block under the cell decides the surface, so a spot the finder found
                        // on sea ice passes, because ICE and BLUE_ICE are accepted.
                        BlockPos groundBlock = spawnPos.below();
                        // Only grass, dirt, podzol, coarse dirt, ice, blue ice, snow block or a
                        // snow layer directly below the spot is accepted.
                        boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() ==
                                net.minecraft.world.level.block.Blocks.GRASS_BLOCK ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.DIRT ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.PODZOL ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.COARSE_DIRT ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.ICE ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.BLUE_ICE ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.SNOW_BLOCK ||
                                serverLevel.getBlockState(groundBlock).getBlock() ==
                                        net.minecraft.world.level.block.Blocks.SNOW;

                        // A snow layer in the feet cell is accepted as well as air, and only two
                        // blocks of height are needed.
                        if (isValidGround &&
                                (serverLevel.getBlockState(spawnPos).isAir() || serverLevel.getBlockState(spawnPos).is(net.minecraft.world.level.block.Blocks.SNOW)) &&
                                serverLevel.getBlockState(spawnPos.above()).isAir()) {

                            // Cells with raw light under 8 are skipped, and each one still costs
                            // an attempt.
                            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
                            if (lightLevel < 8)
                                continue;

                            // A null result means the spawn did not happen, and the loop draws a
                            // new point.
                            var entity = MinehuntercraftgnModEntities.GIAPREY.get().spawn(serverLevel, spawnPos,
                                    MobSpawnType.NATURAL);
                            if (entity != null) {
                                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                                        spawnX, spawnPos.getY() + 0.5, spawnZ, 5, 0.5, 0.5, 0.5, 0.1);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a cell to stand in, or null. On ground above sea level it is the air or snow-layer
     * cell above the motion-blocking surface; on lower columns it searches just above sea level
     * for ice or snow.
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, z);
        if (groundY <= level.getSeaLevel()) {
            // Sotto il livello del mare: cerca ghiaccio o neve poco sopra
            for (int y = level.getSeaLevel(); y < level.getSeaLevel() + 5; y++) {
                // With sea level 63, Y 63 to 67 are checked, and the first air cell resting on
                // ice, blue ice or a snow block is returned.
                BlockPos checkPos = new BlockPos(x, y, z);
                BlockPos groundBelow = checkPos.below();
                boolean isIce = level.getBlockState(groundBelow).getBlock() == net.minecraft.world.level.block.Blocks.ICE ||
                        level.getBlockState(groundBelow).getBlock() == net.minecraft.world.level.block.Blocks.BLUE_ICE ||
                        level.getBlockState(groundBelow).getBlock() == net.minecraft.world.level.block.Blocks.SNOW_BLOCK;
                if (isIce && level.getBlockState(checkPos).isAir()) {
                    return checkPos;
                }
            }
            return null;
        }

        // Rejects columns whose height sits at the bottom of the world, which means nothing
        // motion-blocking was found.
        if (groundY > level.getMinBuildHeight() + 1) {
            BlockPos pos = new BlockPos(x, groundY, z);
            // The surface cell must be air or a snow layer, with air above it.
            if ((level.getBlockState(pos).isAir() || level.getBlockState(pos).is(net.minecraft.world.level.block.Blocks.SNOW)) && level.getBlockState(pos.above()).isAir()) {
                return pos;
            }
        }
        return null;
    }
}
