/*
 * Decides whether a player is exposed to cold: the player counts as exposed when
 * MonsterSpawnHabitats.isCold holds at their block, they lack the HOT_DRINK effect, and isWarm
 * finds no warmth. isWarm first accepts a hot biome, then scans a sphere of blocks for a lit or
 * always-hot source in line of sight. Its scan results are kept per player in a shared cache.
 */
package net.mcreator.minehuntercraftgn.world;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ColdExposure {
	public static final int HUNGER_INTERVAL = 900;
	public static final int HUNGER_COST = 1;
	public static final int WARMTH_RADIUS = 4;

	/**
	 * One cached scan result: the game tick it was taken, the block the player stood on, and the
	 * answer.
	 */
	private record Sample(long tick, BlockPos pos, boolean warm) {}
	/**
	 * Weak keys, so a player object that is no longer referenced elsewhere can drop out of the
	 * cache.
	 */
	private static final Map<Player, Sample> CACHE = new WeakHashMap<>();

	private ColdExposure() {}

	public static boolean isExposed(Player player) {
		return MonsterSpawnHabitats.isCold(player.level(), player.blockPosition())
				&& !player.hasEffect(MinehuntercraftgnModMobEffects.HOT_DRINK)
				&& !isWarm(player);
	}

	public static boolean isWarm(Player player) {
		Level level = player.level();
		BlockPos pos = player.blockPosition();
		// A hot biome returns before the cache is read or written, so such results are never
		// stored.
		if (MonsterSpawnHabitats.isHot(level, pos)) return true;
		long now = level.getGameTime();
		Sample old = CACHE.get(player);
		// Reuse the last result for up to 10 ticks while the player stays on the same block
		if (old != null && now >= old.tick && now - old.tick < 10L && old.pos.equals(pos)) return old.warm;
		// Walks a 9 by 9 by 9 cube around the player and keeps only points within the radius:
		// offset (4, 0, 0) has squared distance 16 and is kept, while (3, 3, 0) has 18 and is
		// skipped.
		boolean warm = BlockPos.betweenClosedStream(pos.offset(-WARMTH_RADIUS, -WARMTH_RADIUS, -WARMTH_RADIUS), pos.offset(WARMTH_RADIUS, WARMTH_RADIUS, WARMTH_RADIUS))
				.anyMatch(candidate -> {
					// Blocks in unloaded chunks are skipped before their state is read.
					if (candidate.distSqr(pos) > WARMTH_RADIUS * WARMTH_RADIUS || !level.hasChunkAt(candidate)
							|| !isHeatSource(level.getBlockState(candidate)))
						return false;
					// Traces from the eyes to the source's center against collision shapes only,
					// ignoring fluids; the source counts if nothing is hit or if the first hit is
					// the source itself.
					BlockHitResult ray = level.clip(new ClipContext(player.getEyePosition(), Vec3.atCenterOf(candidate),
							ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
					return ray.getType() == HitResult.Type.MISS || ray.getBlockPos().equals(candidate);
				});
		// Stores false as well as true results, so a cold result is also reused on the same block
		// within the window.
		CACHE.put(player, new Sample(now, pos.immutable(), warm));
		return warm;
	}

	/**
	 * Campfires, furnaces, blast furnaces and smokers count only while their LIT property is true;
	 * the other listed blocks count in any state.
	 */
	public static boolean isHeatSource(BlockState state) {
		if (state.is(Blocks.CAMPFIRE) || state.is(Blocks.SOUL_CAMPFIRE) || state.is(Blocks.FURNACE)
				|| state.is(Blocks.BLAST_FURNACE) || state.is(Blocks.SMOKER))
			return state.getValue(BlockStateProperties.LIT);
		return state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE) || state.is(Blocks.LAVA)
				|| state.is(Blocks.MAGMA_BLOCK) || state.is(MinehuntercraftgnModBlocks.BLOCK_FIRE_STONE.get());
	}
}
