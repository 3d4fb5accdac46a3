/*
 * Gives each player a chance to spawn the Velocidrome creature nearby, gated by level-wide checks
 * handed off to shared helpers. Several gates come before the per-player 6000-call counter: the
 * legacy spawn switch, the mob-spawning game rule and the encounter cooldown. After the counter
 * fires, the code checks for a living Velocidrome, the habitat at the player, the player's height
 * and the time of day, then makes a 30 percent roll. Up to 20 random points 45 to 100 blocks away
 * are tried. The first successful spawn starts the cooldown under the "velocidrome" ID, plays a
 * sound and sends three chat lines to every player in the level; resetCooldown clears that same
 * entry.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.world.EncounterSpawnCooldowns;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.mcreator.minehuntercraftgn.world.RegionalBossSpawnManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * Creature encounter. Only ONE per world.
 * Spawns only around non-spectator players.
 * Cooldown: 4 in-game days after the last encounter.
 */
@EventBusSubscriber
public class SpawnVelocidromeWolrdProcedure {

    /**
     * At 20 ticks per second this is five minutes of calls for a player while every earlier gate
     * passes.
     */
    private static final int SPAWN_DELAY_TICKS = 6000;
    private static final int MAX_BOSS_PER_WORLD = 1;
    // Cooldown de 4 días de Minecraft (24000 ticks = 1 día de Minecraft)
    private static final int COOLDOWN_DAYS = 4;
    private static final int TICKS_PER_DAY = 24000;
    /**
     * 4 × 24000 = 96000 ticks, handed to the encounter cooldown after a spawn.
     */
    private static final int COOLDOWN_TICKS = COOLDOWN_DAYS * TICKS_PER_DAY;

    private static final double SPAWN_CHANCE = 0.30;

    // Map para trackear delays por jugador
    private static final Map<UUID, Integer> playerTickCounters = new HashMap<>();

    /**
     * The same key is used by isReady, start and reset, so all three act on one cooldown entry.
     */
    private static final String ENCOUNTER_ID = "velocidrome";

    @SubscribeEvent
    public static void onPlayerTick(net.neoforged.neoforge.event.tick.PlayerTickEvent.Post event) {
        execute(event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
    }

    public static void execute(LevelAccessor world, double x, double y, double z, Entity player) {
        if (world.isClientSide()) return;
        // RegionalBossSpawnManager spawns this boss unless the legacy per-player spawns are on.
        if (!RegionalBossSpawnManager.legacyPerPlayerSpawnsEnabled()) return;
        
        if (!(world instanceof ServerLevel serverLevel)) return;

        // Solo generan por jugadores reales, nunca por espectadores.
        if (!(player instanceof net.minecraft.world.entity.player.Player playerEntity)) return;
        if (playerEntity.isSpectator()) return;
        // Spawning follows the doMobSpawning game rule.
        if (!serverLevel.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) return;
        // This gate and the ones above return before the counter, so the counter holds its value
        // while any of them fails and picks up from there once they pass.
        if (!EncounterSpawnCooldowns.isReady(serverLevel, ENCOUNTER_ID)) return;
        
        // ========== DELAY POR JUGADOR ==========
        UUID playerId = playerEntity.getUUID();
        int tickCounter = playerTickCounters.getOrDefault(playerId, 0);
        tickCounter++;
        
        // 5 minutes = 300 seconds = 6000 ticks
        if (tickCounter < SPAWN_DELAY_TICKS) {
            playerTickCounters.put(playerId, tickCounter);
            return;
        }
        
        // The reset comes before the remaining checks, so a check that fails on the living-entity,
        // habitat, height, time or chance test still waits another 6000 calls.
        playerTickCounters.put(playerId, 0);
        
        // ========== VERIFICAR SI YA EXISTE EL BOSS ==========
        if (EncounterSpawnCooldowns.hasAliveEntity(serverLevel, VelocidromeEntity.class)) {
            return; // Velocidrome vivo bloquea nuevos spawns globales.
        }

        BlockPos playerPos = BlockPos.containing(x, y, z);
        // The habitat is tested at the player's position here and again at each candidate point
        // below.
        if (!MonsterSpawnHabitats.allows(serverLevel, playerPos, MonsterSpawnHabitats.Habitat.GREEN)) return;
        
        // Only spawn between Y 50 and 220
        if (y < 50 || y > 220) return;
        
        // Solo generan de día.
        net.minecraft.world.level.Level level = (net.minecraft.world.level.Level) world;
        long dayTime = level.getDayTime() % TICKS_PER_DAY;
        // Only day ticks 0 to 11999 pass; for example, a day time of 50000 gives 2000 and passes.
        if (dayTime >= 12000L) {
            return;
        }
        
        Random random = new Random();
        
        // Chance to spawn
        if (random.nextDouble() > SPAWN_CHANCE) return;
        
        boolean spawned = false;
        int attempts = 0;
        int maxAttempts = 20;
        
        while (!spawned && attempts < maxAttempts) {
            attempts++;
            
            double angle = random.nextDouble() * 2 * Math.PI;
            // The distance is uniform from 45 to 100 blocks, so candidates lie in a ring around
            // the player.
            double distance = 45 + random.nextDouble() * 55;
            double spawnX = x + Math.cos(angle) * distance;
            double spawnZ = z + Math.sin(angle) * distance;
            
            // findGroundPosition only reads the heightmap, so air above the point is checked
            // separately below.
            BlockPos spawnPos = findGroundPosition(serverLevel, (int)spawnX, (int)spawnZ);
            if (spawnPos == null) continue;
            if (!MonsterSpawnHabitats.allows(serverLevel, spawnPos, MonsterSpawnHabitats.Habitat.GREEN)) continue;
            if (!MonsterSpawnHabitats.hasSafeGround(serverLevel, spawnPos)) continue;
            
            if (!serverLevel.getBlockState(spawnPos).isAir()) continue;
            if (!serverLevel.getBlockState(spawnPos.above()).isAir()) continue;
            // Three air blocks are required from the spawn block upward.
            if (!serverLevel.getBlockState(spawnPos.above(2)).isAir()) continue;

            // Siempre generar con iluminacion suficiente (no cuevas oscuras).
            int lightLevel = serverLevel.getMaxLocalRawBrightness(spawnPos);
            if (lightLevel < 8) continue;
            
            Entity boss = MinehuntercraftgnModEntities.VELOCIDROME.get().spawn(serverLevel, spawnPos, MobSpawnType.NATURAL);
            
            // A null spawn result leaves spawned false, and the loop picks another point if tries
            // remain.
            if (boss != null) {
                spawned = true;
                
                // Effects
                serverLevel.sendParticles(
                    net.minecraft.core.particles.ParticleTypes.EXPLOSION_EMITTER,
                    spawnX, spawnPos.getY() + 1, spawnZ,
                    1, 0, 0, 0, 0
                );
                serverLevel.sendParticles(
                    net.minecraft.core.particles.ParticleTypes.TOTEM_OF_UNDYING,
                    spawnX, spawnPos.getY() + 1, spawnZ,
                    30, 1.0, 1.0, 1.0, 0.5
                );
            }
        }

        if (spawned) {
            // The cooldown starts only after a spawn; twenty failed tries leave it untouched, so
            // that player's next check can try again after another 6000 calls.
            EncounterSpawnCooldowns.start(serverLevel, ENCOUNTER_ID, COOLDOWN_TICKS);

            // Sound at the player's position (audible to nearby players)
            ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:spawnboss");
            SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
            // If the lookup yields null the sound is skipped, while the messages below still go
            // out.
            if (soundEvent != null) {
                serverLevel.playSound(null, x, y, z, soundEvent, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            
            // Message to all players
            Component message = Component.literal("\u00a76\u00a7l=========================================");
            Component message2 = Component.literal("\u00a76\u00a7l\u26a0\ufe0f \u00a7c\u00a7l VELOCIDROME APPEARS ON THE MAP! \u00a76\u00a7l\u26a0\ufe0f");
            Component message3 = Component.literal("\u00a76\u00a7l=========================================");
            
            // Only players in this level receive the three lines.
            serverLevel.players().forEach((playerOnline) -> {
                playerOnline.sendSystemMessage(message);
                playerOnline.sendSystemMessage(message2);
                playerOnline.sendSystemMessage(message3);
            });
        }
    }
    
    // Method to reset cooldown
    public static void resetCooldown(ServerLevel level) {
        // Clears the cooldown entry under the same ID that execute checks with isReady.
        EncounterSpawnCooldowns.reset(level, ENCOUNTER_ID);
    }
    
    /**
     * Returns the space just above the MOTION_BLOCKING surface, or null when that height is at or
     * below sea level; unlike the other helpers, it does not test for air.
     */
    private static BlockPos findGroundPosition(ServerLevel level, int x, int z) {
        int groundY = level.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, z);
        if (groundY <= level.getSeaLevel()) return null;
        if (groundY > level.getMinBuildHeight() + 1) return new BlockPos(x, groundY, z);
        return null;
    }
}
