/*
 * On each server-side player tick, counts ticks per player. When a player's count reaches the
 * delay, it runs one pass of up to 20 attempts to place a single Giadrome 45 to 100 blocks away,
 * in cold habitat and by day. The per-player counter map is static and keyed by UUID, so it is
 * shared by every level. The world cooldown and the alive-entity check live in
 * EncounterSpawnCooldowns under ENCOUNTER_ID. A successful spawn starts that cooldown, plays the
 * spawn sound at the player and sends a three-line banner to every player in the level.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Spawn evento Giadrome: chance, cooldown di mondo e messaggio globale.
 * Clima freddo: la posizione deve rientrare nell'habitat COLD.
 */
@EventBusSubscriber
public class SpawnGiadromeWorldProcedure {

    /**
     * Counted in player ticks, not world time: a player must build up 10000 qualifying ticks
     * (about 8 minutes 20 seconds at 20 ticks per second) before one spawn pass runs.
     */
    private static final int SPAWN_DELAY_TICKS = 10000;
    private static final int MAX_BOSS_PER_WORLD = 1;
    private static final int COOLDOWN_DAYS = 8; // Giorni MC prima di rispawnare
    private static final int TICKS_PER_DAY = 24000;
    private static final int COOLDOWN_TICKS = COOLDOWN_DAYS * TICKS_PER_DAY; // 192000 ticks = 8 giorni
    private static final double SPAWN_CHANCE = 0.08; // 8% di probabilità

    /**
     * Per-player tick counts keyed by UUID. The cooldown and mob-spawning checks return before the
     * increment, so ticks spent while either blocks the pass do not count toward the delay.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();

    private static final String ENCOUNTER_ID = "giadrome";

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(),
                event.getEntity().getZ(), event.getEntity());
    }

    /**
     * The player's x, y and z feed the habitat and altitude checks. They are also the centre of
     * the spawn ring and the point where the sound plays.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide())
            return;
        // RegionalBossSpawnManager spawns this boss unless the legacy per-player spawns are on.
        if (!RegionalBossSpawnManager.legacyPerPlayerSpawnsEnabled())
            return;

        if (world instanceof ServerLevel serverLevel) {
            if (player instanceof Player playerEntity && !playerEntity.isSpectator()) {

                if (!EncounterSpawnCooldowns.isReady(serverLevel, ENCOUNTER_ID))
                    return;

                UUID playerUUID = playerEntity.getUUID();

                if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING))
                    return;

                // Example: a stored 9999 becomes 10000, which is not below the delay, so the
                // counter goes back to 0 and the pass goes on. Any return after that reset costs a
                // full new delay.
                int currentTick = playerTickCounters.getOrDefault(playerUUID, 0);
                currentTick++;
                if (currentTick < SPAWN_DELAY_TICKS) {
                    playerTickCounters.put(playerUUID, currentTick);
                    return;
                }

                playerTickCounters.put(playerUUID, 0);

                // Only one living Giadrome is allowed in this level, whichever player triggered
                // the pass.
                if (EncounterSpawnCooldowns.hasAliveEntity(serverLevel, GiadromeEntity.class))
                    return;

                BlockPos playerPos = BlockPos.containing(x, y, z);
                if (!MonsterSpawnHabitats.allows(serverLevel, playerPos, MonsterSpawnHabitats.Habitat.COLD))
                    return;

                // The altitude gate uses the player's own Y, not the spawn spot, and the range 50
                // to 300 is inclusive.
                if (y < 50 || y > 300)
                    return;

                Level levelObj = (Level) world;
                // The remainder gives the time within the current day; e.g. 30000 becomes 6000,
                // which is before 12000 and so allowed.
                long dayTime = levelObj.getDayTime() % TICKS_PER_DAY;
                // Spawn solo di giorno
                if (dayTime >= 12000)
                    return;

                Random random = new Random();
                // The pass goes on only when nextDouble() is at most 0.08, so roughly one in
                // twelve passes that get this far try to place the boss.
                if (random.nextDouble() > SPAWN_CHANCE)
                    return;

                boolean spawned = false;
                int attempts = 0;
                int maxAttempts = 20;

                // Up to 20 random points are tried. Each rejection through continue still uses up
                // one attempt, and the loop stops early only on a successful spawn.
                while (!spawned && attempts < maxAttempts) {
                    attempts++;

                    double angle = random.nextDouble() * 2 * Math.PI;
                    // The distance runs from 45 up to but not including 100 blocks; with angle 0
                    // and distance 60 the point is (x + 60, z).
                    double distance = 45 + random.nextDouble() * 55;
                    double spawnX = x + Math.cos(angle) * distance;
                    double spawnZ = z + Math.sin(angle) * distance;

                    // The cast truncates toward zero, so a spawnX of -3.7 probes column -3.
                    BlockPos spawnPos = findGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);

                    if (spawnPos != null) {
                        // The habitat is checked again at the candidate spot, because the ring can
                        // reach ground outside the cold habitat around the player.
                        if (!MonsterSpawnHabitats.allows(serverLevel, spawnPos, MonsterSpawnHabitats.Habitat.COLD)
                                || !MonsterSpawnHabitats.hasSafeGround(serverLevel, spawnPos)) {
                            continue;
                        }

                        // The boss needs three air blocks of head room in the chosen column.
                        if (serverLevel.getBlockState(spawnPos).isAir() &&
                                serverLevel.getBlockState(spawnPos.above()).isAir() &&
                                serverLevel.getBlockState(spawnPos.above(2)).isAir()) {

                            // Spots with a raw light level under 8 are skipped and cost an
                            // attempt.
                            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
                            if (lightLevel < 8)
                                continue;

                            // A null result means the entity was not spawned, and the loop draws
                            // another point.
                            var entity = MinehuntercraftgnModEntities.GIADROME.get().spawn(serverLevel, spawnPos,
                                    MobSpawnType.NATURAL);
                            if (entity != null) {
                                spawned = true;

                                // The effects use the unrounded ring coordinates with the block's
                                // Y plus one, so they can sit up to a block off the entity.
                                serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                                        spawnX, spawnPos.getY() + 1, spawnZ, 1, 0, 0, 0, 0);
                                serverLevel.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                                        spawnX, spawnPos.getY() + 1, spawnZ, 30, 1, 1, 1, 0.5);
                            }
                        }
                    }
                }

                if (spawned) {
                    // The world cooldown starts only after a real spawn, so a failed pass leaves
                    // it as it was.
                    EncounterSpawnCooldowns.start(serverLevel, ENCOUNTER_ID, COOLDOWN_TICKS);

                    // Riproduci il suono spawnboss
                    ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:spawnboss");
                    // The lookup returns null when the id is not registered, and the check below
                    // then skips the sound.
                    SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
                    if (soundEvent != null) {
                        // A null player argument plays the sound to everyone in range. It is
                        // centred on the triggering player, not on the spawn point.
                        serverLevel.playSound(null, x, y, z,
                                soundEvent, SoundSource.HOSTILE, 1.0F, 1.0F);
                    }

                    // Messaggio globale in rosso/giallo per tutti i player del livello
                    Component message1 = Component.literal("§6§l=========================================");
                    Component message2 = Component.literal("§6§l⚠️ §c§l GIADROME HIGH RANK APPEARS ON THE MAP! §6§l⚠️");
                    Component message3 = Component.literal("§6§l=========================================");

                    // Invia il messaggio a tutti i giocatori del livello
                    serverLevel.players().forEach(p -> {
                        // The banner goes only to players in this same level, not to other
                        // dimensions.
                        p.sendSystemMessage(message1);
                        p.sendSystemMessage(message2);
                        p.sendSystemMessage(message3);
                    });
                }
            }
        }
    }

    /**
     * Clears this encounter's world cooldown so a later pass can spawn at once. The per-player
     * tick counters are not touched.
     */
    public static void resetCooldown(ServerLevel serverLevel) {
        EncounterSpawnCooldowns.reset(serverLevel, ENCOUNTER_ID);
    }

    /**
     * Returns the air cell just above the column's highest motion-blocking block. It returns null
     * when that height is at or below sea level or at the very bottom of the world.
     */
    private static BlockPos findGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, z);
        // E.g. with sea level 63, a column whose height is 63 is rejected; the motion-blocking
        // heightmap counts fluids, so open water at sea level is rejected as well.
        if (groundY <= level.getSeaLevel())
            return null;
        if (groundY > level.getMinBuildHeight() + 1)
            return new BlockPos(x, groundY, z);
        return null;
    }
}
