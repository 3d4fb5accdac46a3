/*
 * Spawns the Gendrome boss near a player in hot, dry terrain, but only while
 * RegionalBossSpawnManager has legacy per-player spawns enabled. execute runs on each player tick.
 * After server-side, game-rule and shared-cooldown gates, a per-player counter must reach
 * SPAWN_DELAY_TICKS before a cycle runs. A cycle requires that no Gendrome is alive, a HOT_DRY
 * habitat, a height band, daytime and a random roll; it then tries up to 20 ring points,
 * validating each with MonsterSpawnHabitats plus headroom and light tests. A success starts the
 * cooldown in EncounterSpawnCooldowns under ENCOUNTER_ID, plays a sound, and announces the boss to
 * players in that level.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.world.EncounterSpawnCooldowns;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.mcreator.minehuntercraftgn.world.RegionalBossSpawnManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Spawna o Gendrome automaticamente
 *
 * Regras:
 * - Somente deserto / areas quentes e secas
 * - Aproximadamente a cada 5 dias por mundo
 * - Maximo 1 Gendrome vivo por mundo
 */
@EventBusSubscriber
public class SpawnGendromeWorldProcedure {

    /**
     * About 5.4 minutes of a player's ticks at 20 per second between cycles.
     */
    private static final int SPAWN_DELAY_TICKS = 6500;
    private static final int MAX_BOSS_PER_WORLD = 1;
    private static final int COOLDOWN_DAYS = 5;
    private static final int TICKS_PER_DAY = 24000;
    /**
     * 5 * 24000 = 120000 ticks, passed to EncounterSpawnCooldowns.start after a successful spawn.
     */
    private static final int COOLDOWN_TICKS = COOLDOWN_DAYS * TICKS_PER_DAY;
    /**
     * A cycle proceeds when nextDouble is at most 0.28, so in roughly 28% of cycles that reach the
     * roll.
     */
    private static final double SPAWN_CHANCE = 0.28;

    /**
     * Per-player counters keyed by UUID only, so a player keeps the same count whichever level
     * they tick in.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    /**
     * Key under which EncounterSpawnCooldowns stores this boss's cooldown; execute and
     * resetCooldown rely on the same value.
     */
    private static final String ENCOUNTER_ID = "gendrome";

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Passes the ticking player's level, position and entity to execute.
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(),
                event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide())
            return;
        // RegionalBossSpawnManager spawns this boss unless the legacy per-player spawns are on.
        if (!RegionalBossSpawnManager.legacyPerPlayerSpawnsEnabled())
            return;

        if (!(world instanceof ServerLevel serverLevel))
            return;

        // Spectators never advance the counter or trigger a spawn.
        if (!(player instanceof Player playerEntity) || playerEntity.isSpectator())
            return;

        if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING))
            return;

        // This is checked before the counter, so while the cooldown is not ready every player's
        // counter stays frozen and resumes from its stored value afterwards.
        if (!EncounterSpawnCooldowns.isReady(serverLevel, ENCOUNTER_ID))
            return;

        UUID playerId = playerEntity.getUUID();
        // Reaching 6500 resets the counter to 0 before the remaining checks, so a later failing
        // check costs a whole new delay.
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0) + 1;
        if (tickCounter < SPAWN_DELAY_TICKS) {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }
        playerTickCounters.put(playerId, 0);

        // Any living Gendrome found by EncounterSpawnCooldowns ends the cycle, keeping at most one
        // spawned through this path at a time.
        if (EncounterSpawnCooldowns.hasAliveEntity(serverLevel, GendromeEntity.class))
            return;

        BlockPos playerPos = BlockPos.containing(x, y, z);
        // The habitat is tested at the player first, then again at every sampled point.
        if (!MonsterSpawnHabitats.allows(serverLevel, playerPos, MonsterSpawnHabitats.Habitat.HOT_DRY))
            return;

        if (y < 50 || y > 220)
            return;

        Level level = (Level) world;
        // The remainder within the day must be below 12000; for example, a day time of 50000
        // leaves 2000 and passes.
        long dayTime = level.getDayTime() % TICKS_PER_DAY;
        if (dayTime >= 12000)
            return;

        Random random = new Random();
        if (random.nextDouble() > SPAWN_CHANCE)
            return;

        boolean spawned = false;
        int attempts = 0;
        int maxAttempts = 20;

        while (!spawned && attempts < maxAttempts) {
            attempts++;

            double angle = random.nextDouble() * 2 * Math.PI;
            // The distance is 45 plus up to 55, so points fall 45 to 100 blocks from the player.
            double distance = 45 + random.nextDouble() * 55;

            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            // findGroundPosition does no air test of its own; the three checks below supply it.
            BlockPos spawnPos = findGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);

            if (spawnPos == null)
                continue;
            if (!MonsterSpawnHabitats.allows(serverLevel, spawnPos, MonsterSpawnHabitats.Habitat.HOT_DRY))
                continue;
            if (!MonsterSpawnHabitats.hasSafeGround(serverLevel, spawnPos))
                continue;

            // Three free blocks from the feet upward are required before a spawn is attempted.
            if (!serverLevel.getBlockState(spawnPos).isAir())
                continue;
            if (!serverLevel.getBlockState(spawnPos.above()).isAir())
                continue;
            if (!serverLevel.getBlockState(spawnPos.above(2)).isAir())
                continue;

            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            if (lightLevel < 8)
                continue;

            // A null result means no entity was created, and the next attempt runs.
            Entity boss = MinehuntercraftgnModEntities.GENDROME.get().spawn(serverLevel, spawnPos, MobSpawnType.NATURAL);
            if (boss != null) {
                // Setting spawned ends the while loop after this attempt, so at most one boss
                // spawns per cycle.
                spawned = true;
                serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                        spawnX, spawnPos.getY() + 1, spawnZ,
                        1, 0, 0, 0, 0);
                serverLevel.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                        spawnX, spawnPos.getY() + 1, spawnZ,
                        30, 1.0, 1.0, 1.0, 0.5);
            }
        }

        if (spawned) {
            // The cooldown starts only after a real spawn; a cycle in which all attempts failed
            // leaves it untouched.
            EncounterSpawnCooldowns.start(serverLevel, ENCOUNTER_ID, COOLDOWN_TICKS);

            ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:spawnboss");
            // The sound is looked up by id and played at the triggering player's position only if
            // the lookup returns a value.
            SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
            if (soundEvent != null) {
                serverLevel.playSound(null, x, y, z, soundEvent, SoundSource.HOSTILE, 1.0f, 1.0f);
            }

            // Section-sign formatting codes style the three chat lines.
            Component message = Component.literal("§6§l=========================================");
            Component message2 = Component.literal("§6§l\u26a0\ufe0f §c§l GENDROME APPEARS ON THE MAP! §6§l\u26a0\ufe0f");
            Component message3 = Component.literal("§6§l=========================================");

            // Only players in this level receive the banner; players in other dimensions do not.
            serverLevel.players().forEach(playerOnline -> {
                playerOnline.sendSystemMessage(message);
                playerOnline.sendSystemMessage(message2);
                playerOnline.sendSystemMessage(message3);
            });
        }
    }

    /**
     * Delegates to EncounterSpawnCooldowns.reset with this boss's ENCOUNTER_ID.
     */
    public static void resetCooldown(ServerLevel level) {
        EncounterSpawnCooldowns.reset(level, ENCOUNTER_ID);
    }

    private static BlockPos findGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // Columns topped at or below sea level give no position.
        if (groundY <= level.getSeaLevel()) {
            return null;
        }

        // Guards against an empty column whose heightmap reports the world floor.
        if (groundY > level.getMinBuildHeight() + 1) {
            return new BlockPos(x, groundY, z);
        }

        return null;
    }
}
