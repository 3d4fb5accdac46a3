/*
 * On each server-side player tick, counts ticks per player and, every 7000 of them, may spawn one
 * Iodrome 45 to 100 blocks away in POISON habitat: by day outside the Nether, or at any time in
 * the Nether. A pass needs the legacy switch on, the cooldown in EncounterSpawnCooldowns under
 * ENCOUNTER_ID to be ready, no living Iodrome in the level, mob spawning on, the delay met, the
 * habitat and a 24% roll. In the Nether the altitude, daytime and light checks are skipped, and a
 * column scan around the player's Y replaces the heightmap lookup. A spawn starts the five-day
 * cooldown, plays the spawn sound and sends the banner to the level's players.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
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
 * Spawn evento Iodrome: chance, cooldown di mondo e messaggio globale.
 * Striscia veleno: la posizione deve rientrare nell'habitat POISON.
 */
@EventBusSubscriber
public class SpawnIodromeWorldProcedure {

    /**
     * A player needs 7000 qualifying ticks, about 5 minutes 50 seconds at 20 ticks per second, per
     * spawn pass.
     */
    private static final int SPAWN_DELAY_TICKS = 7000;
    private static final int MAX_BOSS_PER_WORLD = 1;
    private static final int COOLDOWN_DAYS = 5; // Giorni MC prima di rispawnare
    private static final int TICKS_PER_DAY = 24000;
    private static final int COOLDOWN_TICKS = COOLDOWN_DAYS * TICKS_PER_DAY; // 120000 ticks = 5 giorni
    private static final double SPAWN_CHANCE = 0.24; // 24% di probabilità

    /**
     * Static per-player counters keyed by UUID. The cooldown and mob-spawning checks return before
     * the increment, so ticks spent while either blocks the pass are not counted.
     */
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();

    private static final String ENCOUNTER_ID = "iodrome";

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(),
                event.getEntity().getZ(), event.getEntity());
    }

    /**
     * The player's x, y and z feed the habitat and altitude checks, the centre of the spawn ring,
     * the Nether scan range and the sound position.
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

                // Example: 6999 becomes 7000, so the counter goes back to 0 and this pass goes on.
                // Any return from here on waits a full new delay.
                int currentTick = playerTickCounters.getOrDefault(playerUUID, 0);
                currentTick++;
                if (currentTick < SPAWN_DELAY_TICKS) {
                    playerTickCounters.put(playerUUID, currentTick);
                    return;
                }

                playerTickCounters.put(playerUUID, 0);

                // Only one living Iodrome is allowed per level.
                if (EncounterSpawnCooldowns.hasAliveEntity(serverLevel, IodromeEntity.class))
                    return;

                BlockPos playerPos = BlockPos.containing(x, y, z);
                // Every Nether-specific branch below depends on this flag.
                boolean isNether = serverLevel.dimension() == Level.NETHER;

                if (!MonsterSpawnHabitats.allows(serverLevel, playerPos, MonsterSpawnHabitats.Habitat.POISON))
                    return;

                // Outside the Nether the player's Y must be from 50 to 220 inclusive; in the
                // Nether any Y passes.
                if (!isNether && (y < 50 || y > 220))
                    return;

                Level levelObj = (Level) world;
                if (!isNether) {
                    long dayTime = levelObj.getDayTime() % TICKS_PER_DAY;
                    // Fuori dal Nether spawn solo di giorno
                    if (dayTime >= 12000)
                        return;
                }

                Random random = new Random();
                // The pass goes on when nextDouble() is at most 0.24, about one pass in four.
                if (random.nextDouble() > SPAWN_CHANCE)
                    return;

                boolean spawned = false;
                int attempts = 0;
                int maxAttempts = 20;

                while (!spawned && attempts < maxAttempts) {
                    attempts++;

                    double angle = random.nextDouble() * 2 * Math.PI;
                    // The distance runs from 45 up to but not including 100 blocks from the
                    // player.
                    double distance = 45 + random.nextDouble() * 55;
                    double spawnX = x + Math.cos(angle) * distance;
                    double spawnZ = z + Math.sin(angle) * distance;

                    // In the Nether a column scan near the player's Y is used, because the
                    // Nether's solid roof is what a heightmap lookup would report.
                    BlockPos spawnPos = isNether
                            ? findNetherGroundPosition(serverLevel, (int) spawnX, (int) spawnZ, (int) y)
                            : findGroundPosition(serverLevel, (int) spawnX, (int) spawnZ);

                    if (spawnPos != null) {
                        // Habitat and safe ground are checked at the candidate, and a failure uses
                        // up one attempt.
                        if (!MonsterSpawnHabitats.allows(serverLevel, spawnPos, MonsterSpawnHabitats.Habitat.POISON)
                                || !MonsterSpawnHabitats.hasSafeGround(serverLevel, spawnPos)) {
                            continue;
                        }

                        // Three air blocks of head room are needed in both dimensions; the Nether
                        // finder has already made sure of them.
                        if (serverLevel.getBlockState(spawnPos).isAir() &&
                                serverLevel.getBlockState(spawnPos.above()).isAir() &&
                                serverLevel.getBlockState(spawnPos.above(2)).isAir()) {

                            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
                            // The light rule applies only outside the Nether.
                            if (!isNether && lightLevel < 8)
                                continue;

                            // A null result means the spawn failed, and another point is drawn.
                            var entity = MinehuntercraftgnModEntities.IODROME.get().spawn(serverLevel, spawnPos,
                                    MobSpawnType.NATURAL);
                            if (entity != null) {
                                spawned = true;

                                serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                                        spawnX, spawnPos.getY() + 1, spawnZ, 1, 0, 0, 0, 0);
                                serverLevel.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                                        spawnX, spawnPos.getY() + 1, spawnZ, 30, 1, 1, 1, 0.5);
                            }
                        }
                    }
                }

                if (spawned) {
                    // The cooldown starts only after a real spawn.
                    EncounterSpawnCooldowns.start(serverLevel, ENCOUNTER_ID, COOLDOWN_TICKS);

                    // Riproduci il suono spawnboss
                    ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:spawnboss");
                    SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
                    if (soundEvent != null) {
                        // The sound plays at the triggering player's position, not at the spawn
                        // point.
                        serverLevel.playSound(null, x, y, z,
                                soundEvent, SoundSource.HOSTILE, 1.0F, 1.0F);
                    }

                    // Messaggio globale in rosso/giallo per tutti i player del livello
                    Component message1 = Component.literal("§6§l=========================================");
                    Component message2 = Component.literal("§6§l⚠️ §c§l IODROME APPEARS ON THE MAP! §6§l⚠️");
                    Component message3 = Component.literal("§6§l=========================================");

                    // Invia il messaggio a tutti i giocatori del livello
                    serverLevel.players().forEach(p -> {
                        // Only players in this same level get the banner.
                        p.sendSystemMessage(message1);
                        p.sendSystemMessage(message2);
                        p.sendSystemMessage(message3);
                    });
                }
            }
        }
    }

    /**
     * Clears this encounter's cooldown; the per-player tick counters stay as they are.
     */
    public static void resetCooldown(ServerLevel serverLevel) {
        EncounterSpawnCooldowns.reset(serverLevel, ENCOUNTER_ID);
    }

    /**
     * Returns the cell above the column's motion-blocking surface, with no sea-level rule. It
     * returns null only when the height sits at the bottom of the world.
     */
    private static BlockPos findGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, z);
        if (groundY > level.getMinBuildHeight() + 1)
            return new BlockPos(x, groundY, z);
        return null;
    }

    // Scende dall'alto cercando 3 blocchi d'aria sopra un blocco solido senza fluidi
    static BlockPos findNetherGroundPosition(ServerLevel level, int x, int z, int playerY) {
        // Example: player Y 70 in a level built from 0 to 256 scans from min(252, 98) = 98 down to
        // max(2, 42) = 42, which is 57 cells.
        int top = Math.min(level.getMaxBuildHeight() - 4, playerY + 28);
        int bottom = Math.max(level.getMinBuildHeight() + 2, playerY - 28);
        // Scanning downward returns the highest cell that matches within 28 blocks of the player's
        // Y. The floor must be a solid-rendering block with no fluid, which rules out lava and
        // waterlogged blocks.
        for (int y = top; y >= bottom; y--) {
            BlockPos feet = new BlockPos(x, y, z);
            if (level.getBlockState(feet).isAir()
                    && level.getBlockState(feet.above()).isAir()
                    && level.getBlockState(feet.above(2)).isAir()
                    && level.getBlockState(feet.below()).isSolidRender(level, feet.below())
                    && level.getBlockState(feet.below()).getFluidState().isEmpty()) {
                return feet;
            }
        }
        return null;
    }
}
