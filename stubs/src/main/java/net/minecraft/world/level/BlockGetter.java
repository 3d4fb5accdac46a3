// Stand-in for Minecraft's BlockGetter: reads block states and block entities by position, and casts rays through them.
package net.minecraft.world.level;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
	BlockState getBlockState(BlockPos pos);

	@Nullable
	BlockEntity getBlockEntity(BlockPos pos);

	default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
		BlockEntity be = getBlockEntity(pos);
		@SuppressWarnings("unchecked")
		Optional<T> result = be != null && be.getType() == type ? Optional.of((T) be) : Optional.empty();
		return result;
	}

	default FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	// Walks the blocks the segment passes through, in order, and returns the first shape it hits.
	default BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), to = context.getTo();
		Vec3 d = to.subtract(from);
		int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
		int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
		double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / d.x);
		double tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / d.y);
		double tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / d.z);
		double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.x : from.x - x);
		double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.y : from.y - y);
		double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.z : from.z - z);
		// The walk stops after 4096 cells and returns a miss, which Minecraft's clip does not do,
		// so cells beyond that on a longer segment are never tested.
		for (int guard = 0; guard < 4096; guard++) {
			BlockPos pos = new BlockPos(x, y, z);
			BlockHitResult hit = clipBlock(context, pos, from, to);
			if (hit != null)
				return hit;
			if (tx > 1 && ty > 1 && tz > 1)
				break;
			if (tx <= ty && tx <= tz) {
				x += sx;
				tx += tdx;
			} else if (ty <= tz) {
				y += sy;
				ty += tdy;
			} else {
				z += sz;
				tz += tdz;
			}
		}
		return BlockHitResult.miss(to, Direction.getNearest(-d.x, -d.y, -d.z), BlockPos.containing(to.x, to.y, to.z));
	}

	@Nullable
	private BlockHitResult clipBlock(ClipContext context, BlockPos pos, Vec3 from, Vec3 to) {
		BlockState state = getBlockState(pos);
		VoxelShape shape = context.getBlockShape(state, this, pos);
		// A matching fluid counts as a full block here; Minecraft tests the fluid's own shape
		// instead, which for a shallow or flowing fluid is lower than a block.
		if (context.fluidMatches(getFluidState(pos)))
			shape = net.minecraft.world.phys.shapes.Shapes.or(shape, net.minecraft.world.phys.shapes.Shapes.block());
		Vec3 step = from.add(to.subtract(from).scale(0.001));
		for (AABB box : shape.toAabbs())
			if (box.move(pos).contains(step))
				return new BlockHitResult(step, faceOf(box.move(pos), step, to.subtract(from)), pos, true);
		Vec3 best = null;
		AABB bestBox = null;
		for (AABB box : shape.toAabbs()) {
			AABB moved = box.move(pos);
			Optional<Vec3> hit = moved.clip(from, to);
			if (hit.isPresent() && (best == null || hit.get().distanceToSqr(from) < best.distanceToSqr(from))) {
				best = hit.get();
				bestBox = moved;
			}
		}
		if (best == null)
			return null;
		return new BlockHitResult(best, faceOf(bestBox, best, to.subtract(from)), pos, false);
	}

	// The face of the box that the point lies on (the one facing against the ray).
	private static Direction faceOf(AABB box, Vec3 p, Vec3 d) {
		double e = 1.0E-7;
		if (d.x > 0 && Math.abs(p.x - box.minX) < e)
			return Direction.WEST;
		if (d.x < 0 && Math.abs(p.x - box.maxX) < e)
			return Direction.EAST;
		if (d.y > 0 && Math.abs(p.y - box.minY) < e)
			return Direction.DOWN;
		if (d.y < 0 && Math.abs(p.y - box.maxY) < e)
			return Direction.UP;
		if (d.z > 0 && Math.abs(p.z - box.minZ) < e)
			return Direction.NORTH;
		if (d.z < 0 && Math.abs(p.z - box.maxZ) < e)
			return Direction.SOUTH;
		return Direction.getNearest(-d.x, -d.y, -d.z);
	}
}
