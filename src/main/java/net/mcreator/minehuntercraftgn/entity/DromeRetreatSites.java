/*
 * Stores one retreat site per drome kind in per-level saved data, builds a themed 9x9 nest
 * platform at that site, and steers a mob toward it. findOrCreate reuses the stored site only when
 * it is 160 to 260 blocks away, still carries its marker blocks and has a reachable first route
 * segment; otherwise chooseSite searches a fan of points away from the threat, and either way the
 * platform is rebuilt. Callers then repeatedly pick intermediate points with bestWaypoint and
 * drive the mob with moveToward. prepareNavigation resets pathfinding maluses before path queries.
 * Sites persist as packed longs keyed by each type's key.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.EnumMap;
import java.util.Map;

import net.mcreator.minehuntercraftgn.block.RestofbonesBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;

public final class DromeRetreatSites extends SavedData {
    private static final String DATA_NAME = "minehuntercraftgn_drome_retreat_sites";
    /**
     * The platform spans offsets -4..4 on both axes, so 81 columns; nest walls sit on the ring
     * where either offset is ±4.
     */
    private static final int PLATFORM_RADIUS = 4;
    /**
     * Both reuse bounds are squared before comparison: a stored site is kept only when its squared
     * distance lies between 25600 and 67600.
     */
    private static final int MIN_REUSE_DISTANCE = 160;
    private static final int REUSE_DISTANCE = 260;
    /**
     * Tried in order by the outer loop of chooseSite, alternating outward around 200 blocks, so
     * nearer-to-200 distances win.
     */
    private static final int[] SITE_DISTANCES = {200, 192, 208, 184, 216};
    // A 200-block line can be blocked by a single cliff, so try a wide fan of
    // angles around the direction away from the threat.
    private static final float[] SITE_ANGLES = {
            0.0f, 0.52f, -0.52f, 1.05f, -1.05f, 1.57f, -1.57f,
            2.09f, -2.09f, 2.62f, -2.62f, 3.14159f
    };
    /**
     * Block offsets perpendicular to the heading toward the destination; each block of offset adds
     * 3 to a candidate's score in bestWaypoint.
     */
    private static final int[] WAYPOINT_LATERAL = {0, 5, -5, 10, -10, 15, -15};
    private static final SavedData.Factory<DromeRetreatSites> FACTORY = new SavedData.Factory<>(
            DromeRetreatSites::new, DromeRetreatSites::load
    );

    /**
     * key names the NBT entry for the saved site; platformBlock marks the center and corner floor
     * tiles that isMarkedPlatform checks and is the default floor tile.
     */
    public enum Type {
        VELOCIDROME("Velocidrome", Blocks.PODZOL),
        GENDROME("Gendrome", Blocks.ORANGE_TERRACOTTA),
        IODROME("Iodrome", Blocks.MUD),
        GIADROME("Giadrome", Blocks.PACKED_ICE);

        private final String key;
        private final Block platformBlock;

        Type(String key, Block platformBlock) {
            this.key = key;
            this.platformBlock = platformBlock;
        }
    }

    /**
     * At most one site per type; a new site for a type replaces the old one.
     */
    private final Map<Type, BlockPos> sites = new EnumMap<>(Type.class);

    private DromeRetreatSites() {
    }

    /**
     * Returns the site the mob should retreat to, rebuilding its platform each call.
     * prepareNavigation runs first so the route checks below use this mob's water and lava rules.
     */
    public static BlockPos findOrCreate(ServerLevel level, PathfinderMob mob, Type type) {
        prepareNavigation(mob);
        // The first call in a level creates empty data through the factory constructor; later
        // calls return the loaded or cached instance.
        DromeRetreatSites data = level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
        BlockPos existing = data.sites.get(type);
        // Kept squared to match the squared bounds; a missing site gets Double.MAX_VALUE, which
        // the null check rejects anyway.
        double existingDistance = existing == null
                ? Double.MAX_VALUE
                : mob.distanceToSqr(Vec3.atCenterOf(existing));
        // The && chain short-circuits, so the pathfinding inside hasFirstRouteSegment runs only
        // after the distance and marker checks pass.
        if (
                existing != null
                        && existingDistance >= MIN_REUSE_DISTANCE * MIN_REUSE_DISTANCE
                        && existingDistance <= REUSE_DISTANCE * REUSE_DISTANCE
                        && isMarkedPlatform(level, existing, type)
                        && hasFirstRouteSegment(mob, existing)
        ) {
            // Rebuilding on reuse clears the 9x9 area again and restores the nest and bones if
            // blocks were changed since.
            buildPlatform(level, existing, type);
            return existing;
        }
        BlockPos site = chooseSite(level, mob);
        buildPlatform(level, site, type);
        // An immutable copy is stored so later changes to a mutable position cannot alter the
        // saved site.
        data.sites.put(type, site.immutable());
        // Without setDirty the new site would not be written when the level saves.
        data.setDirty();
        return site;
    }

    /**
     * Picks the next reachable intermediate point toward the destination,
     * preferring candidates close to it, so an obstructed flank cannot lock the
     * Drome into running into the same cliff.
     */
    public static BlockPos bestWaypoint(PathfinderMob mob, BlockPos destination) {
        // Works in horizontal distance only, so a destination far above or below does not shrink
        // the step size.
        Vec3 toDestination = Vec3.atCenterOf(destination).subtract(mob.position());
        double remaining = toDestination.horizontalDistance();
        // Within 36 blocks, the destination itself is used whenever a direct path to it exists.
        if (remaining <= 36.0 && mob.getNavigation().createPath(destination, 0) != null) return destination;
        // Reached when the mob is horizontally on the destination but no path was found; it avoids
        // normalizing a near-zero vector below.
        if (remaining < 0.01) return destination;

        Vec3 forward = new Vec3(toDestination.x, 0.0, toDestination.z).normalize();
        // forward rotated 90 degrees in the horizontal plane; lateral offsets move candidates
        // along this axis.
        Vec3 side = new Vec3(-forward.z, 0.0, forward.x);
        // Step length is remaining minus 4, clamped to 10..26: 50 blocks left gives 26, 20 left
        // gives 16, 8 left gives 10.
        double advance = Math.min(26.0, Math.max(10.0, remaining - 4.0));
        BlockPos best = null;
        double bestScore = Double.MAX_VALUE;
        for (int lateral : WAYPOINT_LATERAL) {
            int x = Mth.floor(mob.getX() + forward.x * advance + side.x * lateral);
            int z = Mth.floor(mob.getZ() + forward.z * advance + side.z * lateral);
            BlockPos candidate = dryWalkablePosition((ServerLevel) mob.level(), x, z);
            // A candidate counts only if it has dry, walkable, headroom-clear ground and the
            // navigator can build a path to it.
            if (candidate == null || mob.getNavigation().createPath(candidate, 0) == null) continue;
            // Any lateral detour must earn its additional path length.
            double score = candidate.distSqr(destination) + Math.abs(lateral) * 3.0;
            if (score < bestScore) {
                best = candidate;
                bestScore = score;
            }
        }
        // With no reachable candidate the destination is returned, which hasFirstRouteSegment then
        // tests directly.
        return best == null ? destination : best;
    }

    public static void moveToward(PathfinderMob mob, BlockPos target, double speed) {
        prepareNavigation(mob);
        // moveTo reports false when the navigator cannot build a path; that result selects the
        // direct-push fallback below.
        boolean pathStarted = mob.getNavigation().moveTo(
                target.getX() + 0.5, target.getY(), target.getZ() + 0.5, speed
        );
        Vec3 horizontal = Vec3.atCenterOf(target).subtract(mob.position()).multiply(1.0, 0.0, 1.0);
        // Direct fallback: keeps 55% of current horizontal speed and adds a push toward the
        // target. Speed 1.0 gives 0.11, clamped up to 0.12; speed 2.0 gives 0.22, clamped down to
        // 0.20.
        if (!pathStarted && horizontal.lengthSqr() >= 0.01) {
            Vec3 direction = horizontal.normalize();
            Vec3 current = mob.getDeltaMovement();
            double directAssist = Mth.clamp(speed * 0.11, 0.12, 0.20);
            mob.getMoveControl().setWantedPosition(
                    target.getX() + 0.5, target.getY(), target.getZ() + 0.5, speed
            );
            mob.setDeltaMovement(
                    current.x * 0.55 + direction.x * directAssist,
                    current.y,
                    current.z * 0.55 + direction.z * directAssist
            );
            // hurtMarked makes the server send the changed velocity to clients on the next sync.
            mob.hurtMarked = true;
        }
        // Swimming help for every type except Giadrome: horizontal speed is damped to 40% plus a
        // fixed 0.28 push. A target 3 blocks higher gives 3.2 * 0.05 = 0.16, clamped to 0.11; a
        // target far below is limited to -0.06.
        if (!(mob instanceof GiadromeEntity) && mob.isInWater() && horizontal.lengthSqr() >= 0.01) {
            Vec3 direction = horizontal.normalize();
            Vec3 current = mob.getDeltaMovement();
            double targetY = target.getY() + 0.2 - mob.getY();
            double verticalAssist = Mth.clamp(targetY * 0.05, -0.06, 0.11);
            mob.setDeltaMovement(
                    current.x * 0.40 + direction.x * 0.28,
                    current.y * 0.45 + verticalAssist,
                    current.z * 0.40 + direction.z * 0.28
            );
            mob.hurtMarked = true;
        }
        // Give the Drome a modest physical jump when it collides horizontally
        // or when the ground ahead drops away.
        if (horizontal.lengthSqr() < 0.01 || !mob.onGround()) return;
        Vec3 direction = horizontal.normalize();
        // Probes the block column 1.6 blocks ahead at foot height.
        BlockPos ahead = BlockPos.containing(mob.getX() + direction.x * 1.6, mob.getY(), mob.getZ() + direction.z * 1.6);
        // A pit means neither of the two blocks below that spot is solid non-fluid floor, so a
        // drop of more than two blocks.
        boolean pitAhead = !hasSolidFloor(mob, ahead.below()) && !hasSolidFloor(mob, ahead.below(2));
        if ((mob.horizontalCollision || pitAhead) && hasJumpHeadroom(mob)) {
            // Replaces the whole velocity, discarding any push applied above in this call.
            mob.setDeltaMovement(direction.x * 0.38, 0.42, direction.z * 0.38);
            mob.hurtMarked = true;
        }
    }

    /**
     * Giadrome treats water as impassable (-1) and water edges as costly (8); every other mob gets
     * free water. Lava is impassable for all, and ground navigation may float so water routes stay
     * usable.
     */
    public static void prepareNavigation(PathfinderMob mob) {
        boolean canRetreatThroughWater = !(mob instanceof GiadromeEntity);
        mob.setPathfindingMalus(PathType.WATER, canRetreatThroughWater ? 0.0f : -1.0f);
        mob.setPathfindingMalus(PathType.WATER_BORDER, canRetreatThroughWater ? 0.0f : 8.0f);
        mob.setPathfindingMalus(PathType.LAVA, -1.0f);
        if (mob.getNavigation() instanceof GroundPathNavigation groundNavigation) groundNavigation.setCanFloat(true);
    }

    /**
     * Tries 5 distances times 12 angles, 60 candidates, returning the first with a flat, clear
     * platform area and a reachable first route segment; each test can run several path searches.
     */
    private static BlockPos chooseSite(ServerLevel level, PathfinderMob mob) {
        Vec3 away = awayFromThreat(level, mob);
        for (int distance : SITE_DISTANCES) {
            for (float angle : SITE_ANGLES) {
                // yRot turns the horizontal away-vector by the angle in radians; the ±3.14 entries
                // cover straight toward the threat.
                Vec3 direction = away.yRot(angle);
                int x = Mth.floor(mob.getX() + direction.x * distance);
                int z = Mth.floor(mob.getZ() + direction.z * distance);
                BlockPos candidate = platformPosition(level, x, z);
                if (candidate != null && hasFirstRouteSegment(mob, candidate)) return candidate;
            }
        }
        // No candidate site has a reachable route; fall back to the surface
        // straight away from the threat.
        int x = Mth.floor(mob.getX() + away.x * SITE_DISTANCES[0]);
        int z = Mth.floor(mob.getZ() + away.z * SITE_DISTANCES[0]);
        // The fallback skips flatness and clearance checks; buildPlatform still clears the space
        // above the floor when the site is used.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * bestWaypoint already path-checks its candidates, but it may return the destination
     * unchecked, so this final createPath decides that case.
     */
    private static boolean hasFirstRouteSegment(PathfinderMob mob, BlockPos destination) {
        // Require an actual route to the first intermediate point.
        BlockPos first = bestWaypoint(mob, destination);
        return mob.getNavigation().createPath(first, 0) != null;
    }

    private static Vec3 awayFromThreat(ServerLevel level, PathfinderMob mob) {
        // The mob's current target is preferred; otherwise the nearest player within 64 blocks is
        // the threat.
        LivingEntity threat = mob.getTarget();
        if (threat == null) threat = level.getNearestPlayer(mob, 64.0);
        if (threat != null) {
            Vec3 away = mob.position().subtract(threat.position()).multiply(1.0, 0.0, 1.0);
            if (away.lengthSqr() > 0.01) return away.normalize();
        }
        // With no threat, or the threat on top of the mob, the fallback direction is the mob's
        // facing, derived from its yaw.
        float radians = mob.getYRot() * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(radians), 0.0, Mth.cos(radians)).normalize();
    }

    /**
     * Returns the platform center at the highest surface height, or null. The heightmap gives the
     * first free block above the surface, so y - 1 is the ground block that must hold no fluid.
     */
    private static BlockPos platformPosition(ServerLevel level, int centerX, int centerZ) {
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                int x = centerX + dx;
                int z = centerZ + dz;
                int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                BlockPos ground = new BlockPos(x, y - 1, z);
                if (!level.getFluidState(ground).isEmpty()) {
                    return null;
                }
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        // Surfaces may vary by at most 2 blocks: heights 64..66 pass, 64..67 fail.
        if (maxY - minY > 2) {
            return null;
        }

        BlockPos center = new BlockPos(centerX, maxY, centerZ);
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                // Three layers from the top height up must be air or replaceable in all 81
                // columns, so no solid block is built over.
                for (int dy = 0; dy <= 2; dy++) {
                    BlockPos space = center.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(space);
                    if (!state.isAir() && !state.canBeReplaced()) {
                        return null;
                    }
                }
            }
        }
        return center;
    }

    /**
     * Returns the standing position on the surface at (x, z), or null if fluid is at feet or
     * below, any of three blocks from the feet up is not air, or the block below has no collision
     * shape.
     */
    private static BlockPos dryWalkablePosition(ServerLevel level, int x, int z) {
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos feet = new BlockPos(x, y, z);
        if (!level.getFluidState(feet).isEmpty() || !level.getFluidState(feet.below()).isEmpty()) return null;
        if (!level.getBlockState(feet).isAir() || !level.getBlockState(feet.above()).isAir()
                || !level.getBlockState(feet.above(2)).isAir()) return null;
        return level.getBlockState(feet.below()).getCollisionShape(level, feet.below()).isEmpty()
                ? null : feet;
    }

    private static boolean hasSolidFloor(PathfinderMob mob, BlockPos pos) {
        return mob.level().getFluidState(pos).isEmpty()
                && !mob.level().getBlockState(pos).getCollisionShape(mob.level(), pos).isEmpty();
    }

    private static boolean hasJumpHeadroom(PathfinderMob mob) {
        BlockPos feet = mob.blockPosition();
        // Blocks from one above the feet must be free up to ceil(height) + 1, at least 2: a
        // 1.8-tall mob needs 3 clear blocks.
        int needed = Math.max(2, Mth.ceil(mob.getBbHeight()) + 1);
        for (int dy = 1; dy <= needed; dy++) {
            BlockPos pos = feet.above(dy);
            if (!mob.level().getBlockState(pos).getCollisionShape(mob.level(), pos).isEmpty()) return false;
        }
        return true;
    }

    /**
     * Checks the center floor and two opposite corners; floorBlock gives the marker block at
     * exactly the center and the four corners, so an intact platform passes.
     */
    private static boolean isMarkedPlatform(ServerLevel level, BlockPos center, Type type) {
        return level.getBlockState(center.below()).is(type.platformBlock)
                && level.getBlockState(center.offset(PLATFORM_RADIUS, -1, PLATFORM_RADIUS)).is(type.platformBlock)
                && level.getBlockState(center.offset(-PLATFORM_RADIUS, -1, -PLATFORM_RADIUS)).is(type.platformBlock);
    }

    /**
     * Order matters: floor first, then clearing four layers, then the nest, then bones. Clearing
     * before the nest keeps walls from being wiped, and placeBones runs last so its blocks replace
     * anything the nest put at the same spots.
     */
    private static void buildPlatform(ServerLevel level, BlockPos center, Type type) {
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                BlockPos floor = center.offset(dx, -1, dz);
                level.setBlock(floor, floorBlock(type, dx, dz).defaultBlockState(), Block.UPDATE_ALL);
                for (int dy = 0; dy <= 3; dy++) {
                    BlockPos space = center.offset(dx, dy, dz);
                    if (!level.getBlockState(space).isAir()) {
                        level.setBlock(space, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }
        switch (type) {
            case VELOCIDROME -> buildVelocidromeNest(level, center);
            case GENDROME -> buildGendromeNest(level, center);
            case IODROME -> buildIodromeNest(level, center);
            case GIADROME -> buildGiadromeNest(level, center);
        }
        placeBones(level, center);
    }

    private static Block floorBlock(Type type, int dx, int dz) {
        // Center and four corners always get the marker block, which isMarkedPlatform relies on.
        if (dx == 0 && dz == 0 || Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) == PLATFORM_RADIUS) return type.platformBlock;
        // A fixed scatter in 0..6: dx=1, dz=0 gives 31 mod 7 = 3, the third option; dx=-1 gives
        // floorMod(-31, 7) = 4, the marker block. Values 4..6 fall to the marker block.
        int pattern = Math.floorMod(dx * 31 + dz * 17, 7);
        return switch (type) {
            case VELOCIDROME -> pattern <= 1 ? Blocks.ROOTED_DIRT
                    : pattern == 2 ? Blocks.COARSE_DIRT
                    : pattern == 3 ? Blocks.MUDDY_MANGROVE_ROOTS
                    : Blocks.PODZOL;
            case GENDROME -> pattern <= 1 ? Blocks.SMOOTH_SANDSTONE
                    : pattern == 2 ? Blocks.CUT_SANDSTONE
                    : pattern == 3 ? Blocks.RED_SAND
                    : Blocks.ORANGE_TERRACOTTA;
            case IODROME -> pattern <= 1 ? Blocks.PACKED_MUD
                    : pattern == 2 ? Blocks.MUDDY_MANGROVE_ROOTS
                    : pattern == 3 ? Blocks.MOSS_BLOCK
                    : Blocks.MUD;
            case GIADROME -> pattern <= 1 ? Blocks.SNOW_BLOCK
                    : pattern == 2 ? Blocks.BLUE_ICE
                    : pattern == 3 ? Blocks.ICE
                    : Blocks.PACKED_ICE;
        };
    }

    /**
     * True for the three middle cells of each side, leaving 3-wide gaps in the nest walls.
     */
    private static boolean isEntrance(int dx, int dz) {
        return Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) <= 1
                || Math.abs(dz) == PLATFORM_RADIUS && Math.abs(dx) <= 1;
    }

    private static boolean isPerimeter(int dx, int dz) {
        return Math.abs(dx) == PLATFORM_RADIUS || Math.abs(dz) == PLATFORM_RADIUS;
    }

    private static void buildVelocidromeNest(ServerLevel level, BlockPos center) {
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                if (!isPerimeter(dx, dz) || isEntrance(dx, dz)) continue;
                // Logs on the x = ±4 sides lie along Z and those on the z = ±4 sides along X, so
                // they follow the wall.
                Direction.Axis axis = Math.abs(dx) == PLATFORM_RADIUS
                        ? Direction.Axis.Z
                        : Direction.Axis.X;
                BlockState log = Blocks.STRIPPED_DARK_OAK_LOG.defaultBlockState()
                        .setValue(RotatedPillarBlock.AXIS, axis);
                level.setBlock(center.offset(dx, 0, dz), log, Block.UPDATE_ALL);
                // Corners, the only ring cells where both offsets are ±4, get a second log on top
                // as a post.
                if (Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) == PLATFORM_RADIUS) {
                    level.setBlock(center.offset(dx, 1, dz), Blocks.DARK_OAK_LOG.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        level.setBlock(center.offset(-3, 0, 0), Blocks.MANGROVE_ROOTS.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(center.offset(3, 0, 1), Blocks.MANGROVE_ROOTS.defaultBlockState(), Block.UPDATE_ALL);
    }

    private static void buildGendromeNest(ServerLevel level, BlockPos center) {
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                if (!isPerimeter(dx, dz) || isEntrance(dx, dz)) continue;
                // Rim material alternates by diagonal: cells whose dx + dz is a multiple of 3 use
                // terracotta.
                Block rim = Math.floorMod(dx + dz, 3) == 0
                        ? Blocks.ORANGE_TERRACOTTA
                        : Blocks.CUT_SANDSTONE;
                level.setBlock(center.offset(dx, 0, dz), rim.defaultBlockState(), Block.UPDATE_ALL);
                if (Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) == PLATFORM_RADIUS) {
                    level.setBlock(center.offset(dx, 1, dz), Blocks.ORANGE_TERRACOTTA.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        // Each plant gets sand placed under it, replacing that floor tile.
        for (BlockPos offset : new BlockPos[]{new BlockPos(-2, 0, -3), new BlockPos(2, 0, -3), new BlockPos(-3, 0, 2), new BlockPos(3, 0, 2)}) {
            BlockPos plant = center.offset(offset.getX(), offset.getY(), offset.getZ());
            level.setBlock(plant.below(), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(plant, Blocks.DEAD_BUSH.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private static void buildIodromeNest(ServerLevel level, BlockPos center) {
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                if (!isPerimeter(dx, dz) || isEntrance(dx, dz)) continue;
                // Logs where 3 * dx + dz is a multiple of 4, roots elsewhere along the wall.
                Block wall = Math.floorMod(dx * 3 + dz, 4) == 0
                        ? Blocks.MANGROVE_LOG
                        : Blocks.MANGROVE_ROOTS;
                level.setBlock(center.offset(dx, 0, dz), wall.defaultBlockState(), Block.UPDATE_ALL);
                if (Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) == PLATFORM_RADIUS) {
                    level.setBlock(center.offset(dx, 1, dz), Blocks.MANGROVE_LOG.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        // Water blocks placed inside the walls at the four inner diagonal spots.
        for (BlockPos offset : new BlockPos[]{new BlockPos(-2, 0, -2), new BlockPos(2, 0, -2), new BlockPos(-2, 0, 2), new BlockPos(2, 0, 2)}) {
            level.setBlock(center.offset(offset.getX(), offset.getY(), offset.getZ()), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private static void buildGiadromeNest(ServerLevel level, BlockPos center) {
        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                if (!isPerimeter(dx, dz) || isEntrance(dx, dz)) continue;
                Block wall = Math.floorMod(dx + dz * 2, 4) == 0 ? Blocks.BLUE_ICE : Blocks.PACKED_ICE;
                level.setBlock(center.offset(dx, 0, dz), wall.defaultBlockState(), Block.UPDATE_ALL);
                // Pillars two blocks high rise at the corners and at offset ±2 along each side,
                // since PLATFORM_RADIUS / 2 is 2.
                boolean pillar = Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) == PLATFORM_RADIUS
                        || Math.abs(dx) == PLATFORM_RADIUS && Math.abs(dz) == PLATFORM_RADIUS / 2
                        || Math.abs(dz) == PLATFORM_RADIUS && Math.abs(dx) == PLATFORM_RADIUS / 2;
                if (pillar) {
                    level.setBlock(center.offset(dx, 1, dz), Blocks.PACKED_ICE.defaultBlockState(), Block.UPDATE_ALL);
                    level.setBlock(center.offset(dx, 2, dz), Blocks.ICE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        for (BlockPos offset : new BlockPos[]{new BlockPos(-2, 0, -3), new BlockPos(2, 0, 3), new BlockPos(-3, 0, 2), new BlockPos(3, 0, -2)}) {
            level.setBlock(center.offset(offset.getX(), offset.getY(), offset.getZ()), Blocks.SNOW.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private static void placeBones(ServerLevel level, BlockPos center) {
        // Four bone piles at (±3, ±2), each paired by index with the facing in the next array.
        BlockPos[] positions = {center.offset(-3, 0, -2), center.offset(3, 0, -2), center.offset(-3, 0, 2), center.offset(3, 0, 2)};
        Direction[] facings = {Direction.EAST, Direction.SOUTH, Direction.NORTH, Direction.WEST};
        for (int i = 0; i < positions.length; i++) {
            level.setBlock(
                    positions[i],
                    MinehuntercraftgnModBlocks.RESTOFBONES.get().defaultBlockState()
                            .setValue(RestofbonesBlock.FACING, facings[i]),
                    Block.UPDATE_ALL
            );
        }
    }

    /**
     * Types whose key is missing from the tag stay absent, so findOrCreate chooses a new site for
     * them.
     */
    private static DromeRetreatSites load(CompoundTag tag, HolderLookup.Provider registries) {
        DromeRetreatSites data = new DromeRetreatSites();
        for (Type type : Type.values()) {
            if (tag.contains(type.key)) {
                data.sites.put(type, BlockPos.of(tag.getLong(type.key)));
            }
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Each site is written as a packed long under its type's key; load reverses this with
        // BlockPos.of.
        sites.forEach((type, pos) -> tag.putLong(type.key, pos.asLong()));
        return tag;
    }
}
