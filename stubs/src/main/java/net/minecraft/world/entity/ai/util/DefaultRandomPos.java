// Stand-in for Minecraft's DefaultRandomPos: a random standable spot near a mob.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
	// Ten tries within `horizontal` blocks sideways and `vertical` up or down; the best walk-target value wins.
	@Nullable
	public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
		Level level = mob.level();
		BlockPos origin = mob.blockPosition();
		BlockPos best = null;
		float bestValue = Float.NEGATIVE_INFINITY;
		for (int i = 0; i < 10; i++) {
			int x = origin.getX() + mob.getRandom().nextInt(2 * horizontal + 1) - horizontal;
			int z = origin.getZ() + mob.getRandom().nextInt(2 * horizontal + 1) - horizontal;
			BlockPos pos = standable(level, x, origin.getY(), z, vertical);
			if (pos == null)
				continue;
			float value = mob.getWalkTargetValue(pos);
			if (value > bestValue) {
				bestValue = value;
				best = pos;
			}
		}
		return best == null ? null : Vec3.atBottomCenterOf(best);
	}

	// The highest free block over solid ground within y +- vertical, or null.
	@Nullable
	static BlockPos standable(Level level, int x, int y, int z, int vertical) {
		for (int dy = vertical; dy >= -vertical; dy--) {
			BlockPos pos = new BlockPos(x, y + dy, z);
			if (level.getBlockState(pos.below()).isSolid() && !level.getBlockState(pos).isSolid() && !level.getBlockState(pos.above()).isSolid())
				return pos;
		}
		return null;
	}
}
