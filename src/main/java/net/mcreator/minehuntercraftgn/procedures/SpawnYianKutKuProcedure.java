/*
 * Tries, from each player's server tick, to spawn one Yian Kut-Ku near that player and announce it
 * to every player in the level. execute runs early-return gates (side, legacy switch, spectator,
 * mob-spawning rule, encounter cooldown), then counts ticks per player UUID, and only on every
 * 8000th tick goes on to check for a living boss, habitat, altitude, daytime and an 18% roll. Up
 * to 20 random ground positions are then tried, and the first successful spawn starts the shared
 * cooldown under ENCOUNTER_ID, which resetCooldown clears.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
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
 * Spawns the Yian Kut-Ku boss during the day in green habitats,
 * with a cooldown of six Minecraft days between encounters.
 */
@EventBusSubscriber
public class SpawnYianKutKuProcedure {
    private static final int SPAWN_DELAY_TICKS = 8000;
    private static final int MAX_BOSS_PER_WORLD = 1;
    private static final int COOLDOWN_DAYS = 6;
    private static final int TICKS_PER_DAY = 24000;
    /**
     * 6 * 24000 = 144000 ticks, passed to EncounterSpawnCooldowns.start after a spawn.
     */
    private static final int COOLDOWN_TICKS = COOLDOWN_DAYS * TICKS_PER_DAY;
    private static final double SPAWN_CHANCE = 0.18;

    /**
     * One counter per player UUID, so with three players online three independent counters each
     * reach the threshold; entries are never removed in this class.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();
    private static final String ENCOUNTER_ID = "yian_kut_ku";

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        execute(player.level(), player.getX(), player.getY(), player.getZ(), player);
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide()) return;
        // RegionalBossSpawnManager spawns this boss unless the legacy per-player spawns are on.
        if (!RegionalBossSpawnManager.legacyPerPlayerSpawnsEnabled()) return;
        if (!(world instanceof ServerLevel serverLevel)) return;
        if (!(player instanceof Player playerEntity)) return;
        if (playerEntity.isSpectator()) return;

        if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) return;
        // This gate sits before the counter increment, so while it fails no player's counter
        // advances.
        if (!EncounterSpawnCooldowns.isReady(serverLevel, ENCOUNTER_ID)) return;

        UUID playerId = playerEntity.getUUID();
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;

        if (tickCounter < SPAWN_DELAY_TICKS) {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }
        // The counter resets before the later checks, so a failed alive, habitat, height, time or
        // chance check costs a full new 8000-tick wait, 400 seconds at 20 ticks per second.
        playerTickCounters.put(playerId, 0);

        if (EncounterSpawnCooldowns.hasAliveEntity(serverLevel, YiankutkuEntity.class)) {
            return;
        }

        BlockPos playerPos = BlockPos.containing(x, y, z);
        if (!MonsterSpawnHabitats.allows(serverLevel, playerPos, MonsterSpawnHabitats.Habitat.GREEN)) {
            return;
        }

        if (y < 50 || y > 220) return;

        Level level = (Level) world;
        long dayTime = level.getDayTime() % TICKS_PER_DAY;
        // Day is the first half of the cycle: a day time of 30000 gives 30000 % 24000 = 6000,
        // which passes, while 18000 returns.
        if (dayTime >= 12000) return;

        Random random = new Random();
        // Continues only when the roll is at most 0.18, roughly 18% of the cycles that get this
        // far.
        if (random.nextDouble() > SPAWN_CHANCE) return;

        boolean spawned = false;
        int attempts = 0;
        final int maxAttempts = 20;

        while (!spawned && attempts < maxAttempts) {
            attempts++;

            double angle = random.nextDouble() * 2 * Math.PI;
            // Distance lies in [45, 100) blocks in a random direction; the (int) casts below
            // truncate toward zero, so -3.7 becomes -3.
            double distance = 45 + random.nextDouble() * 55;

            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;

            BlockPos spawnPos = findGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);
            // findGroundPosition only checks height, so habitat, ground and a three-block air
            // column are checked here, and any failure moves on to the next attempt.
            if (spawnPos == null ||
                !MonsterSpawnHabitats.allows(serverLevel, spawnPos, MonsterSpawnHabitats.Habitat.GREEN) ||
                !MonsterSpawnHabitats.hasSafeGround(serverLevel, spawnPos) ||
                !serverLevel.getBlockState(spawnPos).isAir() ||
                !serverLevel.getBlockState(spawnPos.above()).isAir() ||
                !serverLevel.getBlockState(spawnPos.above(2)).isAir()) {
                continue;
            }

            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            if (lightLevel < 8) continue;

            Entity boss = MinehuntercraftgnModEntities.YIANKUTKU.get().spawn(
                    serverLevel,
                    spawnPos,
                    MobSpawnType.NATURAL
            );

            // A null result leaves spawned false and the loop tries again; the particles use the
            // unrounded spawnX and spawnZ, not the block centre.
            if (boss != null) {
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
            // The cooldown starts only after a real spawn, so cycles where all 20 attempts fail
            // leave the encounter ready.
            EncounterSpawnCooldowns.start(serverLevel, ENCOUNTER_ID, COOLDOWN_TICKS);

            ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:spawnboss");
            SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
            // The null check skips the sound when the id is not found in the registry; it plays at
            // the triggering player's position.
            if (soundEvent != null) {
                serverLevel.playSound(
                        null,
                        x, y, z,
                        soundEvent,
                        SoundSource.HOSTILE,
                        1.0F,
                        1.0F
                );
            }

            Component message = Component.literal("§6§l=========================================");
            Component message2 = Component.literal("§6§l⚠️ §c§lYIAN KUT-KU APPEARS ON THE MAP! §6§l⚠️");
            Component message3 = Component.literal("§6§l=========================================");

            // Only players in this ServerLevel get the three-line banner; the § codes set colour
            // and bold.
            serverLevel.players().forEach(playerOnline -> {
                playerOnline.sendSystemMessage(message);
                playerOnline.sendSystemMessage(message2);
                playerOnline.sendSystemMessage(message3);
            });
        }
    }

    public static void resetCooldown(ServerLevel level) {
        EncounterSpawnCooldowns.reset(level, ENCOUNTER_ID);
    }

    private static BlockPos findGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

        // Rejects columns whose top surface is at or below sea level: with sea level 63, groundY
        // 63 returns null and 64 is accepted.
        if (groundY <= level.getSeaLevel()) {
            return null;
        }

        if (groundY > level.getMinBuildHeight() + 1) {
            return new BlockPos(x, groundY, z);
        }

        return null;
    }
}
