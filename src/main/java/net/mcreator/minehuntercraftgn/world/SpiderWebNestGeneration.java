/*
 * Grows small cobweb nests in dark natural nooks underground near players. Each non-spectator
 * player gets one check every 4800 ticks, at a phase taken from its UUID hash, and then passes a
 * 1-in-5 roll. It samples up to 12 columns 28 to 64 blocks away and scans 2 to 19 blocks below the
 * surface for roofed air set against natural stone or earth. The first nook that takes at least
 * four webs ends the search.
 */
package net.mcreator.minehuntercraftgn.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class SpiderWebNestGeneration {
    private static final int ATTEMPT_INTERVAL = 240 * 20;
    private static final int MIN_DISTANCE = 28;
    private static final int MAX_DISTANCE = 64;

    private SpiderWebNestGeneration() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator())
            return;
        ServerLevel level = player.serverLevel();
        // Each player gets their own tick within the interval so attempts are spread out
        long phase = Math.floorMod(player.getUUID().hashCode(), ATTEMPT_INTERVAL);
        if (Math.floorMod(level.getGameTime(), ATTEMPT_INTERVAL) != phase)
            return;
        if (level.getRandom().nextInt(5) != 0)
            return;
        RandomSource random = level.getRandom();
        for (int attempt = 0; attempt < 12; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2D;
            int distance = MIN_DISTANCE + random.nextInt(MAX_DISTANCE - MIN_DISTANCE + 1);
            int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
            int surfaceY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            for (int depth = 2; depth < 20; depth++) {
                BlockPos origin = new BlockPos(x, surfaceY - depth, z);
                // An origin must be air, out of sky view, and have no cobweb within 24 blocks on x
                // and z and 5 on y. That scan reads 49 x 11 x 49 = 26411 blocks, so it runs after
                // the cheaper tests.
                if (!level.getBlockState(origin).isAir() || level.canSeeSky(origin) || hasCobwebNearby(level, origin))
                    continue;
                for (Direction wallDirection : Direction.Plane.HORIZONTAL) {
                    // A nest with fewer than four webs keeps them, and the search goes on with
                    // other directions and depths. Those webs then make hasCobwebNearby reject any
                    // origin near them.
                    if (isTightNaturalNook(level, origin, wallDirection) && placeNest(level, origin, wallDirection, random) >= 4)
                        return;
                }
            }
        }
    }

    /**
     * Fills at most a 3 by 3 panel flat against the wall: rows run sideways along it and heights
     * go 0 to 2 up. Each cell is kept with a 78% chance, and only where it is air backed by a
     * natural wall block, so the count returned is 0 to 9.
     */
    private static int placeNest(ServerLevel level, BlockPos anchor, Direction wallDirection, RandomSource random) {
        Direction side = wallDirection.getClockWise();
        int placed = 0;
        for (int row = -1; row <= 1; row++)
            for (int height = 0; height <= 2; height++) {
                if (random.nextFloat() > 0.78F)
                    continue;
                BlockPos target = anchor.relative(side, row).above(height);
                if (!level.getBlockState(target).isAir() || !isNaturalWall(level.getBlockState(target.relative(wallDirection))))
                    continue;
                // The flags notify neighbouring blocks and send the change to clients.
                level.setBlock(target, Blocks.COBWEB.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
                placed++;
            }
        return placed;
    }

    private static boolean hasCobwebNearby(ServerLevel level, BlockPos origin) {
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-24, -5, -24), origin.offset(24, 5, 24)))
            if (level.getBlockState(pos).is(Blocks.COBWEB))
                return true;
        return false;
    }

    /**
     * Needs a natural floor directly below and a natural block three up; the two blocks between
     * are not checked. It also needs at least two natural horizontal neighbours, the chosen wall
     * among them.
     */
    private static boolean isTightNaturalNook(ServerLevel level, BlockPos origin, Direction wallDirection) {
        if (!isNaturalWall(level.getBlockState(origin.below())))
            return false;
        if (!isNaturalWall(level.getBlockState(origin.above(3))))
            return false;
        int surroundingWalls = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL)
            if (isNaturalWall(level.getBlockState(origin.relative(direction))))
                surroundingWalls++;
        return surroundingWalls >= 2 && isNaturalWall(level.getBlockState(origin.relative(wallDirection)));
    }

    /**
     * Counts blocks in the overworld base stone and dirt tags plus gravel, clay, sandstone and red
     * sandstone; other blocks, such as planks, do not hold a nest.
     */
    private static boolean isNaturalWall(BlockState state) {
        return state.is(BlockTags.BASE_STONE_OVERWORLD) || state.is(BlockTags.DIRT) || state.is(Blocks.GRAVEL)
                || state.is(Blocks.CLAY) || state.is(Blocks.SANDSTONE) || state.is(Blocks.RED_SANDSTONE);
    }
}
