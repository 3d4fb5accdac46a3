/*
 * Spawns Genprey mobs near players in desert, savanna and badlands biomes and removes distant
 * ones. execute runs on every player tick. It first checks a static global cooldown shared by all
 * players, then the doMobSpawning rule. Each player then has three counters keyed by UUID: one
 * paces a despawn sweep over the whole level, one is a short cooldown after a passed roll, and one
 * is the main delay that gates the spawn cycle. A cycle needs daytime, an allowed biome, fewer
 * than three Genprey nearby and a passed roll, which arms both cooldowns before up to 20 ring
 * points are tried for a single spawn.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.GenpreyEntity;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class SpawnGenpreyWolrdProcedure {

    // ===== CONFIGURAÇÕES =====
    private static final int SPAWN_DELAY_TICKS = 1600;
    /**
     * With 3 or more Genprey in the box around the player, the cycle ends.
     */
    private static final int MAX_PER_AREA = 3;
    /**
     * Blocks added to the player's bounding box on every axis for the nearby count.
     */
    private static final int SEARCH_RADIUS = 500;
    /**
     * Spawn points lie 35 to 60 blocks from the player.
     */
    private static final int MIN_SPAWN_DISTANCE = 35;
    private static final int MAX_SPAWN_DISTANCE = 60;
    /**
     * The roll passes when nextDouble is at most 0.25.
     */
    private static final double SPAWN_CHANCE = 0.25;

    // Mapas de controle
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    /**
     * Per-player cooldown, set to 60 after a passed roll and reduced by one on each tick of that
     * player.
     */
    private static final Map<UUID, Integer> spawnCooldownMap = new HashMap<>();
    /**
     * Shared by all players, and each ticking player takes one off it, so with two players online
     * 100 runs out in about 50 server ticks. While it is above zero, every player's despawn and
     * spawn logic is skipped.
     */
    private static int globalCooldown = 0;
    private static final int GLOBAL_COOLDOWN_MAX = 100;

    // ===== HORÁRIO (APENAS DE DIA) E DESPAWN =====
    private static final int NIGHT_START = 12000;
    private static final int NIGHT_END = 24000;
    /**
     * Used both as the distance from the ticking player and as the search radius for
     * getNearestPlayer.
     */
    private static final int DESPAWN_DISTANCE = 500;
    /**
     * A sweep runs once per 100 ticks of each player, so more players mean more sweeps.
     */
    private static final int DESPAWN_CHECK_TICKS = 100;

    // Mapa para controlar despawn
    private static final Map<UUID, Integer> despawnTickCounters = new HashMap<>();

    // ===== BIOMAS PERMITIDOS =====
    private static final Set<String> ALLOWED_BIOMES = new HashSet<>();

    static {
        // Adiciona os biomas permitidos
        ALLOWED_BIOMES.add("desert");
        // Matching is by substring, so savanna already covers savanna_plateau, and badlands also
        // matches ids that contain it, such as wooded_badlands.
        ALLOWED_BIOMES.add("savanna");
        ALLOWED_BIOMES.add("savanna_plateau");
        ALLOWED_BIOMES.add("badlands");
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Passes the ticking player's level, position and entity to execute.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(),
                event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide()) return;

        if (!(world instanceof ServerLevel serverLevel)) return;

        if (!(player instanceof Player playerEntity)) return;

        UUID playerId = playerEntity.getUUID();

        // ==================== COOLDOWN GLOBAL ====================
        if (globalCooldown > 0) {
            // The decrement comes before the game-rule check, so the global cooldown keeps
            // draining even while mob spawning is off.
            globalCooldown--;
            return;
        }

        // ==================== VERIFICAÇÃO DE MOB SPAWNING ====================
        if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) {
            return;
        }

        // ==================== DESPAWN POR DISTÂNCIA ====================
        int despawnCounter = despawnTickCounters.getOrDefault(playerId, 0);
        // This player's sweep counter: at 100 it resets to 0 and the sweep below runs.
        despawnCounter++;

        if (despawnCounter >= DESPAWN_CHECK_TICKS) {
            despawnCounter = 0;

            // getAllEntities walks every loaded entity in the level, not only those near the
            // player.
            for (Entity entity : serverLevel.getAllEntities()) {
                if (entity instanceof GenpreyEntity genprey) {
                    // A Genprey more than 500 blocks from this player is discarded only if no
                    // other player is within 500 blocks of it.
                    double distance = genprey.distanceTo(playerEntity);
                    if (distance > DESPAWN_DISTANCE && serverLevel.getNearestPlayer(genprey, DESPAWN_DISTANCE) == null) {
                        genprey.discard();
                        System.out.println("Genprey despawnado por distância: " + distance + " blocos");
                    }
                }
            }
        }
        // The counter is stored whether or not a sweep ran, so the count carries over between
        // ticks.
        despawnTickCounters.put(playerId, despawnCounter);

        // ==================== COOLDOWN POR JOGADOR ====================
        int cooldown = spawnCooldownMap.getOrDefault(playerId, 0);
        // A nonzero cooldown is decremented and ends the tick before the main counter moves, so
        // the 60 ticks are added on top of the next 1600-tick delay.
        if (cooldown > 0) {
            spawnCooldownMap.put(playerId, cooldown - 1);
            return;
        }

        // ==================== CONTADOR PRINCIPAL ====================
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;

        // At 1599 the count is stored; the next tick reaches 1600, resets it to 0 and runs the
        // cycle. A later failing check then waits a full delay again.
        if (tickCounter < SPAWN_DELAY_TICKS) {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }
        playerTickCounters.put(playerId, 0);

        // ==================== VERIFICAÇÃO DE DIA ====================
        Level level = (Level) world;
        // Remainder within the 24000-tick day; 12000 and above is treated as night and ends the
        // cycle.
        long dayTime = level.getDayTime() % 24000;

        if (dayTime >= NIGHT_START) {
            return;
        }

        BlockPos playerPos = BlockPos.containing(x, y, z);

        // ==================== VERIFICAÇÃO DE BIOMA ====================
        ResourceKey<Biome> biomeKey = world.getBiome(playerPos).unwrapKey().orElse(null);
        // A biome without a registry key ends the cycle.
        if (biomeKey == null) {
            return;
        }

        // The namespaced id is lower-cased and tested with contains against each fragment.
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

        // ==================== LIMITE POR ÁREA ====================
        int currentCount = serverLevel.getEntitiesOfClass(
                GenpreyEntity.class,
                player.getBoundingBox().inflate(SEARCH_RADIUS)
        ).size();

        // Counts Genprey whose boxes intersect the player's box grown by 500 blocks on every axis.
        if (currentCount >= MAX_PER_AREA) {
            return;
        }

        // ==================== CHANCE DE SPAWN ====================
        Random random = new Random();
        // A failed roll leaves both cooldowns unset, so the next cycle follows after just the
        // 1600-tick delay.
        if (random.nextDouble() > SPAWN_CHANCE) {
            return;
        }

        // Aplica cooldown por jogador e global
        spawnCooldownMap.put(playerId, 60);
        globalCooldown = GLOBAL_COOLDOWN_MAX;

        int attempts = 0;
        int maxAttempts = 20;

        while (attempts < maxAttempts) {
            attempts++;

            double angle = random.nextDouble() * 2 * Math.PI;
            // A uniform angle and a distance in [35, 60) place the point on a ring around the
            // player.
            double distance = MIN_SPAWN_DISTANCE + random.nextDouble() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);

            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            // The (int) cast truncates toward zero, moving negative coordinates up to one block
            // toward the origin.
            BlockPos tempPos = findSafeGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);

            if (tempPos == null) {
                continue;
            }

            // The feet block must have open sky above it, which rules out points under overhangs
            // or cover.
            if (!serverLevel.canSeeSky(tempPos)) {
                continue;
            }

            // tempPos is the first free block above the surface, so the block below it is the
            // ground judged here.
            BlockPos groundBlock = tempPos.below();
            boolean isValidGround = serverLevel.getBlockState(groundBlock).getBlock() == Blocks.SAND
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.RED_SAND
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.GRASS_BLOCK
                    || serverLevel.getBlockState(groundBlock).getBlock() == Blocks.DIRT;

            if (!isValidGround) {
                continue;
            }

            // Repeats the headroom test that findSafeGroundPosition already made for this
            // position.
            if (!serverLevel.getBlockState(tempPos).isAir() || !serverLevel.getBlockState(tempPos.above()).isAir()) {
                continue;
            }

            int lightLevel = serverLevel.getMaxLocalRawBrightness(tempPos);
            // Light below 4 at the feet block rejects the point.
            if (lightLevel < 4) {
                continue;
            }

            // A null result moves on to the next attempt; a non-null one shows particles and ends
            // the loop.
            Entity entity = MinehuntercraftgnModEntities.GENPREY.get().spawn(serverLevel, tempPos, MobSpawnType.NATURAL);
            if (entity != null) {
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        spawnX, tempPos.getY() + 0.5, spawnZ,
                        5, 0.5, 0.5, 0.5, 0.1);
                break;
            }
        }
    }

    /**
     * Encontra posição segura no chão
     */
    private static BlockPos findSafeGroundPosition(ServerLevel level, int x, int z) {
        // MOTION_BLOCKING gives the Y just above the topmost block that blocks movement or holds
        // fluid, which is the candidate feet position.
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // At or below sea level, no position is returned.
        if (groundY <= level.getSeaLevel()) {
            return null;
        }

        // Skips columns reporting the world floor, then requires two free blocks from the feet
        // upward.
        if (groundY > level.getMinBuildHeight() + 1) {
            BlockPos pos = new BlockPos(x, groundY, z);
            if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir()) {
                return pos;
            }
        }

        return null;
    }
}
