/*
 * Tries now and then to spawn one regional boss near a group of overworld players. A server tick
 * handler allows one attempt every 6000 game ticks. Each attempt checks the mob-spawning rule and
 * a daily cooldown, rolls a chance that grows with player count, and clusters players into
 * regions. It picks one region weighted by size, then probes up to 12 surface spots for a species
 * whose habitat, clearance and uniqueness fit. The spawn runs with a static flag raised so
 * NaturalMonsterSpawnSafety lets the boss type pass its position check.
 */
package net.mcreator.minehuntercraftgn.world;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class RegionalBossSpawnManager {
    /**
     * 5 minutes at 20 ticks per second, giving 6000 game ticks between attempts.
     */
    private static final long ATTEMPT_INTERVAL_TICKS = 5L * 60L * 20L;
    private static final int MIN_DISTANCE = 45;
    private static final int MAX_DISTANCE = 100;
    private static final int CLUSTER_RADIUS = 128;
    private static final int CANDIDATE_ATTEMPTS = 12;
    private static final boolean DEBUG = false;
    /**
     * Long.MIN_VALUE is a sentinel for no attempt yet, so the next tick attempts without waiting.
     */
    private static long lastAttemptGameTime = Long.MIN_VALUE;
    /**
     * The server whose clock lastAttemptGameTime was read from. A world opened later in the same
     * game has its own clock, so its first tick attempts at once.
     */
    private static WeakReference<MinecraftServer> attemptServer = new WeakReference<>(null);
    /**
     * Raised only while spawn() runs, and read by NaturalMonsterSpawnSafety during the position
     * check that the spawn call triggers.
     */
    private static boolean regionalSpawnInProgress;

    private RegionalBossSpawnManager() {
    }

    public static boolean isRegionalBossSpawnInProgress() {
        return regionalSpawnInProgress;
    }

    public static boolean legacyPerPlayerSpawnsEnabled() {
        return false;
    }

    public static boolean isRegionalBossType(EntityType<?> type) {
        return type == MinehuntercraftgnModEntities.VELOCIDROME.get() || type == MinehuntercraftgnModEntities.IODROME.get()
                || type == MinehuntercraftgnModEntities.GIADROME.get()
                || type == MinehuntercraftgnModEntities.YIANKUTKU.get() || type == MinehuntercraftgnModEntities.GENDROME.get();
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        // A different server instance resets the sentinel, because a stored game time from another
        // world's clock cannot be compared with this one.
        if (attemptServer.get() != server) {
            attemptServer = new WeakReference<>(server);
            lastAttemptGameTime = Long.MIN_VALUE;
        }
        // Only the overworld clock and overworld players are used, so players in other dimensions
        // never count towards a region.
        ServerLevel level = server.overworld();
        long now = level.getGameTime();
        if (lastAttemptGameTime != Long.MIN_VALUE && now - lastAttemptGameTime < ATTEMPT_INTERVAL_TICKS)
            return;
        // The time is stored before the attempt, so an attempt that fails the chance roll or
        // rejects every candidate still waits the full interval.
        lastAttemptGameTime = now;
        tryRegionalSpawn(level);
    }

    private static void tryRegionalSpawn(ServerLevel level) {
        if (!level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING))
            return;
        if (EncounterSpawnCooldowns.hasNaturalBossSpawnedToday(level))
            return;
        // Dead and spectating players neither raise the chance nor anchor candidate spots.
        List<ServerPlayer> players = level.players().stream().filter(player -> player.isAlive() && !player.isSpectator())
                .toList();
        if (players.isEmpty())
            return;
        if (level.random.nextDouble() >= chanceForPlayerCount(players.size()))
            return;
        List<PlayerRegion> regions = makeRegions(players);
        if (regions.isEmpty())
            return;
        PlayerRegion region = chooseWeightedRegion(regions, level.random);
        if (region == null)
            return;
        for (int attempt = 0; attempt < CANDIDATE_ATTEMPTS; attempt++) {
            BlockPos feet = candidateNear(region.randomMember(level.random), level.random);
            if (!isLoadedAndOutdoor(level, feet))
                continue;
            List<BossKind> species = eligibleSpecies(level, feet);
            if (species.isEmpty())
                continue;
            // Collections.shuffle takes a java.util.Random, so one is seeded from the level
            // random; this gives every species that fits a spot an equal chance of being tried
            // first.
            Collections.shuffle(species, new Random(level.random.nextLong()));
            for (BossKind kind : species) {
                if (hasClearance(level, feet, kind)) {
                    Entity boss = spawn(kind, level, feet);
                    // A null spawn moves on to the next species at the same spot, not to a new
                    // spot.
                    if (boss == null)
                        continue;
                    // The daily mark is set only once a boss exists, so failed attempts do not use
                    // up the day.
                    EncounterSpawnCooldowns.markNaturalBossSpawnedToday(level);
                    announce(level, kind, boss);
                    debug("Spawned " + kind.displayName + " at " + feet);
                    return;
                }
            }
        }
    }

    // Grows with the player count towards, but never reaching, 0.55
    private static double chanceForPlayerCount(int players) {
        if (players <= 1)
            return 0.3333D;
        if (players == 2)
            return 0.4333D;
        // For 3 players this is 0.55 - 0.05 = 0.50, for 4 it is 0.525 and for 5 it is 0.5375. At
        // large counts the subtraction rounds to exactly 0.55, so the min with nextDown keeps the
        // result just below it.
        return Math.min(0.55D - 0.05D * Math.pow(0.5D, players - 3), Math.nextDown(0.55D));
    }

    /**
     * Greedy clustering in player order: each player joins the first region whose anchor is in the
     * same level and within 128 blocks. Two members of one region can be up to 256 blocks apart,
     * and the grouping depends on list order.
     */
    private static List<PlayerRegion> makeRegions(List<ServerPlayer> players) {
        List<PlayerRegion> regions = new ArrayList<>();
        for (ServerPlayer player : players) {
            PlayerRegion found = null;
            for (PlayerRegion region : regions) {
                if (region.canInclude(player)) {
                    found = region;
                    break;
                }
            }
            if (found == null)
                regions.add(new PlayerRegion(player));
            else
                found.add(player);
        }
        return regions;
    }

    /**
     * Each region weighs the square root of its size capped at 9, so 1 player weighs 1, 4 weigh 2,
     * and 9 or more weigh 3. With regions of 1 and 4 players the total is 3, and the lone player
     * wins when the roll falls in [0, 1].
     */
    private static PlayerRegion chooseWeightedRegion(List<PlayerRegion> regions, RandomSource random) {
        double total = 0;
        for (PlayerRegion region : regions)
            total += Math.sqrt(Math.min(region.members.size(), 9));
        double roll = random.nextDouble() * total;
        for (PlayerRegion region : regions) {
            roll -= Math.sqrt(Math.min(region.members.size(), 9));
            if (roll <= 0)
                return region;
        }
        // Reached only when floating-point rounding leaves roll just above zero after the last
        // subtraction.
        return regions.getLast();
    }

    /**
     * Picks a point on a ring 45 to 100 blocks from the player, both ends included, at a uniform
     * angle. The heightmap ignores leaves and gives the first block above the highest
     * motion-blocking block, so the feet stand on top of the surface.
     */
    private static BlockPos candidateNear(ServerPlayer player, RandomSource random) {
        double angle = random.nextDouble() * Math.PI * 2D;
        int distance = MIN_DISTANCE + random.nextInt(MAX_DISTANCE - MIN_DISTANCE + 1);
        int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
        int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
        ServerLevel level = player.serverLevel();
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }

    private static boolean isLoadedAndOutdoor(ServerLevel level, BlockPos feet) {
        // Shifting by 4 turns block coordinates into chunk coordinates; a spot in an unloaded
        // chunk is rejected rather than loaded.
        if (!level.hasChunk(feet.getX() >> 4, feet.getZ() >> 4))
            return false;
        // The 20-block margin under the build limit leaves room for the height of up to 20 that
        // hasClearance allows.
        if (feet.getY() <= level.getMinBuildHeight() || feet.getY() >= level.getMaxBuildHeight() - 20)
            return false;
        return MonsterSpawnHabitats.hasSafeGround(level, feet) && MonsterSpawnHabitats.isNaturalOpenSkySurface(level, feet);
    }

    private static List<BossKind> eligibleSpecies(ServerLevel level, BlockPos feet) {
        List<BossKind> result = new ArrayList<>();
        addIfEligible(result, BossKind.VELOCIDROME, level, feet);
        addIfEligible(result, BossKind.GIADROME, level, feet);
        addIfEligible(result, BossKind.IODROME, level, feet);
        addIfEligible(result, BossKind.YIAN_KUT_KU, level, feet);
        return result;
    }

    private static void addIfEligible(List<BossKind> result, BossKind kind, ServerLevel level, BlockPos feet) {
        // A species the cooldown helper reports as already alive, by its entity class, is left out
        // so this manager does not add a second one.
        if (EncounterSpawnCooldowns.hasAliveEntity(level, kind.entityClass))
            return;
        // Yian Kut-Ku skips its GREEN habitat entry and uses the biome-name test instead.
        boolean habitatMatches = kind == BossKind.YIAN_KUT_KU ? isForestOrPlains(level, feet)
                : MonsterSpawnHabitats.allows(level, feet, kind.habitat);
        if (habitatMatches)
            result.add(kind);
    }

    private static boolean isForestOrPlains(ServerLevel level, BlockPos pos) {
        // A biome with no registry key gives an empty name and matches none of the words. Matching
        // is by substring of the key path, so a path like dark_forest or flower_forest also
        // counts.
        String name = level.getBiome(pos).unwrapKey().map(key -> key.location().getPath()).orElse("");
        return name.contains("forest") || name.contains("plains") || name.contains("meadow") || name.contains("grove");
    }

    private static boolean hasClearance(ServerLevel level, BlockPos feet, BossKind kind) {
        // The probe only measures the species' bounding box at the spot and is not added to the
        // level.
        Entity probe = kind.type.create(level);
        if (probe == null)
            return false;
        probe.setPos(feet.getX() + 0.5D, feet.getY(), feet.getZ() + 0.5D);
        AABB box = probe.getBoundingBox();
        // Bosses wider than 7 blocks or taller than 20 are rejected outright, as is any box that
        // overlaps blocks.
        if (box.getXsize() > 7 || box.getZsize() > 7 || box.getYsize() > 20 || !level.noCollision(box))
            return false;
        // The ground under the boss footprint must be flat natural terrain
        int radius = Math.min(3, Math.max(0, (int) Math.ceil(Math.max(box.getXsize(), box.getZsize()) / 2.0)));
        // The radius is half the larger footprint side, rounded up and capped at 3. A 3.5-wide
        // boss gives ceil(1.75) = 2, so each of a 5 by 5 grid of columns needs its surface within
        // one block of the feet and natural terrain just under that surface.
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) {
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, feet.getX() + x, feet.getZ() + z);
                if (Math.abs(surfaceY - feet.getY()) > 1 || !MonsterSpawnHabitats.isNaturalTerrainGround(level,
                        new BlockPos(feet.getX() + x, surfaceY - 1, feet.getZ() + z)))
                    return false;
            }
        // Last, no living entity but the probe may touch the box; the 0.01 inflation makes
        // entities that only graze its edge count too.
        return level.getEntities(probe, box.inflate(0.01), entity -> entity.isAlive()).isEmpty();
    }

    private static Entity spawn(BossKind kind, ServerLevel level, BlockPos feet) {
        // The flag is reset in finally, so an exception inside spawn cannot leave
        // NaturalMonsterSpawnSafety letting every regional boss type through.
        regionalSpawnInProgress = true;
        try {
            return kind.type.spawn(level, feet, MobSpawnType.NATURAL);
        } finally {
            regionalSpawnInProgress = false;
        }
    }

    private static void announce(ServerLevel level, BossKind kind, Entity boss) {
        // Every player on the server gets the message, not just the chosen region's members.
        level.getServer().getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(
                Component.literal("§6§l⚠ §c§l" + kind.displayName + " apareceu na região! §6§l⚠")));
        // A null player source sends the sound to every listener in range, including players near
        // the boss.
        level.playSound(null, boss.getX(), boss.getY(), boss.getZ(), SoundEvents.ENDER_DRAGON_GROWL, SoundSource.HOSTILE,
                1.1F, 1.15F);
    }

    private static void debug(String message) {
    }

    /**
     * Lists each boss this manager can spawn, with its display name, entity type, the class used
     * for the alive check, and the habitat passed to MonsterSpawnHabitats.
     */
    private enum BossKind {
        VELOCIDROME("Velocidrome", MinehuntercraftgnModEntities.VELOCIDROME.get(), VelocidromeEntity.class,
                MonsterSpawnHabitats.Habitat.GREEN),
        GIADROME("Giadrome", MinehuntercraftgnModEntities.GIADROME.get(), GiadromeEntity.class, MonsterSpawnHabitats.Habitat.COLD),
        IODROME("Iodrome", MinehuntercraftgnModEntities.IODROME.get(), IodromeEntity.class, MonsterSpawnHabitats.Habitat.POISON),
        YIAN_KUT_KU("Yian Kut-Ku", MinehuntercraftgnModEntities.YIANKUTKU.get(), YiankutkuEntity.class,
                MonsterSpawnHabitats.Habitat.GREEN);

        private final String displayName;
        private final EntityType<?> type;
        private final Class<? extends Entity> entityClass;
        private final MonsterSpawnHabitats.Habitat habitat;

        BossKind(String displayName, EntityType<?> type, Class<? extends Entity> entityClass,
                MonsterSpawnHabitats.Habitat habitat) {
            this.displayName = displayName;
            this.type = type;
            this.entityClass = entityClass;
            this.habitat = habitat;
        }
    }

    /**
     * A cluster of players built by makeRegions. The anchor is its first member and the only one
     * that distances are measured from.
     */
    private static final class PlayerRegion {
        private final ServerPlayer anchor;
        private final List<ServerPlayer> members = new ArrayList<>();

        private PlayerRegion(ServerPlayer anchor) {
            this.anchor = anchor;
            members.add(anchor);
        }

        private boolean canInclude(ServerPlayer player) {
            return player.serverLevel() == anchor.serverLevel() && anchor.distanceToSqr(player) <= CLUSTER_RADIUS * CLUSTER_RADIUS;
        }

        private void add(ServerPlayer player) {
            members.add(player);
        }

        private ServerPlayer randomMember(RandomSource random) {
            // Each member is equally likely, so candidate spots centre on a player of the region
            // chosen at random.
            return members.get(random.nextInt(members.size()));
        }
    }
}
