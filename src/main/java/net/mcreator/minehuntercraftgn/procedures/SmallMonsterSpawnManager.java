/*
 * Every 900 ticks per player, it may spawn a small group of one of four creature kinds on level,
 * lit, natural ground 36 to 64 blocks from that player. onPlayerTick keeps a per-player counter in
 * PLAYER_TIMERS, then checks the game rule, daytime, player height and a random chance before
 * picking a weighted Kind. trySpawnGroup then checks the population cap near the player and looks
 * for an anchor using safeSurface, biomeAllows and farFromEveryPlayer. It spreads the group
 * members around that anchor. Kind supplies the cap, group size and terrain needs that these
 * helpers read.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.BullfangoEntity;
import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.mcreator.minehuntercraftgn.entity.LarinothEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class SmallMonsterSpawnManager {
    /**
     * Ticks between attempts for each player; at 20 ticks per second, 900 ticks is 45 seconds.
     */
    private static final int ATTEMPT_INTERVAL = 900;
    /**
     * Amount added on every side, vertical included, to the player's bounding box when counting
     * existing creatures of a kind.
     */
    private static final int SEARCH_RADIUS = 96;
    /**
     * Inner radius of the spawn ring, and also the squared-distance limit that farFromEveryPlayer
     * applies to every player.
     */
    private static final int MIN_PLAYER_DISTANCE = 36;
    private static final int MAX_PLAYER_DISTANCE = 64;
    private static final double ATTEMPT_CHANCE = 0.65D;
    /**
     * Tick counter per player UUID; it is reset to 0 each time an attempt is reached.
     */
    private static final Map<UUID, Integer> PLAYER_TIMERS = new HashMap<>();
    /**
     * Picking a uniform index gives KELBI 3/8, APTONOTH 2/8, BULLFANGO 2/8 and LARINOTH 1/8.
     */
    private static final Kind[] WEIGHTED_KINDS = {Kind.KELBI, Kind.KELBI, Kind.KELBI, Kind.APTONOTH,
            Kind.APTONOTH, Kind.BULLFANGO, Kind.BULLFANGO, Kind.LARINOTH};

    private SmallMonsterSpawnManager() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server-side, non-spectator players drive spawning.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator())
            return;
        ServerLevel level = player.serverLevel();
        UUID playerId = player.getUUID();
        // A first-seen player starts at a random value in 0..899, so players' attempts are
        // staggered. A seed of 899 becomes 900 and fires on the very first tick.
        int timer = PLAYER_TIMERS.computeIfAbsent(playerId, id -> player.getRandom().nextInt(ATTEMPT_INTERVAL)) + 1;
        if (timer < ATTEMPT_INTERVAL) {
            PLAYER_TIMERS.put(playerId, timer);
            return;
        }
        // The counter resets before the remaining checks, so a rejected attempt still waits a full
        // interval.
        PLAYER_TIMERS.put(playerId, 0);
        if (!level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING))
            return;
        // Time of day at 12000 or later in the 24000-tick cycle counts as night. For example,
        // 36500 gives 12500, so nothing spawns.
        if (level.getDayTime() % 24000L >= 12000L)
            return;
        if (player.getY() < 50.0D || player.getY() > 220.0D)
            return;
        // Passes about 65% of the time.
        if (player.getRandom().nextDouble() > ATTEMPT_CHANCE)
            return;
        Kind kind = WEIGHTED_KINDS[player.getRandom().nextInt(WEIGHTED_KINDS.length)];
        trySpawnGroup(level, player, kind);
    }

    private static boolean trySpawnGroup(ServerLevel level, ServerPlayer player, Kind kind) {
        int current = populationNear(level, player, kind);
        if (current >= kind.cap)
            return false;
        // Rolls a group size uniformly in minGroup..maxGroup, then clamps it to the room left
        // under the cap. With KELBI, cap 8 and 6 present, a roll of 4 becomes 2.
        int wanted = kind.minGroup + player.getRandom().nextInt(kind.maxGroup - kind.minGroup + 1);
        wanted = Math.min(wanted, kind.cap - current);
        BlockPos anchor = null;
        // Up to 24 random points on the ring are tried, and the loop stops at the first valid
        // anchor.
        for (int attempt = 0; attempt < 24 && anchor == null; attempt++) {
            double angle = player.getRandom().nextDouble() * Math.PI * 2D;
            double distance = MIN_PLAYER_DISTANCE + player.getRandom().nextDouble() * (MAX_PLAYER_DISTANCE - MIN_PLAYER_DISTANCE);
            int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
            BlockPos candidate = safeSurface(level, x, z, kind.footprintRadius, kind.clearance);
            if (candidate != null && biomeAllows(level, candidate, kind) && farFromEveryPlayer(level, candidate))
                anchor = candidate;
        }
        if (anchor == null)
            return false;
        int spawned = 0;
        for (int member = 0; member < wanted; member++) {
            // The first member stands on the anchor, and the others are offset by -4..4 on each
            // axis. A member whose spot fails safeSurface or biomeAllows is skipped without retry,
            // so fewer than wanted may appear.
            int x = anchor.getX() + (member == 0 ? 0 : player.getRandom().nextInt(9) - 4);
            int z = anchor.getZ() + (member == 0 ? 0 : player.getRandom().nextInt(9) - 4);
            BlockPos pos = safeSurface(level, x, z, kind.footprintRadius, kind.clearance);
            if (pos == null || !biomeAllows(level, pos, kind))
                continue;
            EntityType<? extends Mob> type = entityType(kind, player, member);
            // spawn returns null when no mob was created, and such a member is not counted.
            Mob mob = type.spawn(level, pos, MobSpawnType.NATURAL);
            if (mob != null) {
                mob.setYRot(player.getRandom().nextFloat() * 360.0F);
                spawned++;
            }
        }
        // True when at least one member appeared.
        return spawned > 0;
    }

    private static EntityType<? extends Mob> entityType(Kind kind, ServerPlayer player, int member) {
        return switch (kind) {
            case BULLFANGO -> MinehuntercraftgnModEntities.BULLFANGO.get();
            // member plus a random 0 or 1 has a random parity, so each member is KELBIN or
            // KELBIFERMIA with equal chance.
            case KELBI -> (member + player.getRandom().nextInt(2)) % 2 == 0
                    ? MinehuntercraftgnModEntities.KELBIN.get()
                    : MinehuntercraftgnModEntities.KELBIFERMIA.get();
            case APTONOTH -> MinehuntercraftgnModEntities.APTONOTH.get();
            case LARINOTH -> MinehuntercraftgnModEntities.LARINOTH.get();
        };
    }

    private static int populationNear(ServerLevel level, ServerPlayer player, Kind kind) {
        AABB area = player.getBoundingBox().inflate(SEARCH_RADIUS);
        return switch (kind) {
            case BULLFANGO -> level.getEntitiesOfClass(BullfangoEntity.class, area).size();
            // Both Kelbi entity classes count toward the single KELBI cap.
            case KELBI -> level.getEntitiesOfClass(KelbinEntity.class, area).size()
                    + level.getEntitiesOfClass(KelbifermiaEntity.class, area).size();
            case APTONOTH -> level.getEntitiesOfClass(AptonothEntity.class, area).size();
            case LARINOTH -> level.getEntitiesOfClass(LarinothEntity.class, area).size();
        };
    }

    private static BlockPos safeSurface(ServerLevel level, int centerX, int centerZ, int radius, int clearance) {
        // The heightmap value is the first free y above the top motion-blocking, non-leaf block,
        // so centerY is the feet level.
        int centerY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, centerX, centerZ);
        if (centerY <= level.getSeaLevel() || centerY <= level.getMinBuildHeight() + 1)
            return null;
        BlockPos center = new BlockPos(centerX, centerY, centerZ);
        if (!level.getWorldBorder().isWithinBounds(center))
            return null;
        // Scans a (2r+1) by (2r+1) square. LARINOTH with radius 3 checks 49 columns, each needing
        // 8 open blocks.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int x = centerX + dx;
                int z = centerZ + dz;
                int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                // Any column whose surface differs from the center by more than one rejects the
                // whole site, while the checks below all stay at centerY.
                if (Math.abs(surfaceY - centerY) > 1)
                    return null;
                BlockPos feet = new BlockPos(x, centerY, z);
                BlockState ground = level.getBlockState(feet.below());
                boolean naturalGround = ground.is(BlockTags.ANIMALS_SPAWNABLE_ON) || ground.is(Blocks.GRASS_BLOCK)
                        || ground.is(Blocks.DIRT) || ground.is(Blocks.PODZOL) || ground.is(Blocks.COARSE_DIRT);
                if (!naturalGround || !level.getFluidState(feet.below()).isEmpty())
                    return null;
                for (int dy = 0; dy < clearance; dy++) {
                    BlockPos space = feet.above(dy);
                    BlockState state = level.getBlockState(space);
                    // Only the feet block may be a replaceable block such as a plant; the blocks
                    // above it must be air.
                    boolean open = state.isAir() || (dy == 0 && state.canBeReplaced());
                    if (!open || !level.getFluidState(space).isEmpty())
                        return null;
                }
            }
        }
        // Light is tested only at the center and must be at least 8.
        return level.getMaxLocalRawBrightness(center) >= 8 ? center : null;
    }

    private static boolean farFromEveryPlayer(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atCenterOf(pos);
        // Compares squared distances, with 36 * 36 = 1296, so no square root is needed; spectators
        // are ignored.
        return level.players().stream()
                .filter(player -> !player.isSpectator())
                .noneMatch(player -> player.distanceToSqr(center) < (double) MIN_PLAYER_DISTANCE * MIN_PLAYER_DISTANCE);
    }

    private static boolean biomeAllows(ServerLevel level, BlockPos pos, Kind kind) {
        // Uses the key path without its namespace, or an empty string when the biome has no key.
        String biome = level.getBiome(pos).unwrapKey().map(key -> key.location().getPath()).orElse("");
        return switch (kind) {
            // These are substring tests, so for example "old_growth_pine_taiga" matches "taiga".
            case BULLFANGO, KELBI -> containsAny(biome, "forest", "plains", "meadow", "savanna", "taiga", "grove");
            case APTONOTH -> containsAny(biome, "forest", "plains", "meadow", "savanna");
            case LARINOTH -> containsAny(biome, "plains", "sunflower_plains", "meadow", "savanna", "grove");
        };
    }

    private static boolean containsAny(String biome, String... allowed) {
        for (String value : allowed) {
            if (biome.contains(value))
                return true;
        }
        return false;
    }

    /**
     * Constructor order is cap, minGroup, maxGroup, footprintRadius, clearance. KELBI's radius of
     * 0 checks a single column with 2 open blocks.
     */
    private enum Kind {
        BULLFANGO(4, 1, 2, 1, 3),
        KELBI(8, 2, 4, 0, 2),
        APTONOTH(5, 2, 3, 1, 3),
        LARINOTH(2, 1, 1, 3, 8);

        final int cap;
        final int minGroup;
        final int maxGroup;
        final int footprintRadius;
        final int clearance;

        Kind(int cap, int minGroup, int maxGroup, int footprintRadius, int clearance) {
            this.cap = cap;
            this.minGroup = minGroup;
            this.maxGroup = maxGroup;
            this.footprintRadius = footprintRadius;
            this.clearance = clearance;
        }
    }
}
