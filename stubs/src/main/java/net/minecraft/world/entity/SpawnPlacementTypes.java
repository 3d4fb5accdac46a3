// Stand-in for Minecraft's SpawnPlacementTypes: on the ground, in water, in lava or anywhere.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;

public interface SpawnPlacementTypes {
	SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
	SpawnPlacementType IN_WATER = (level, pos, type) -> level.getFluidState(pos).is(FluidTags.WATER) && !level.getBlockState(pos.above()).isSolid();
	SpawnPlacementType IN_LAVA = (level, pos, type) -> level.getFluidState(pos).is(FluidTags.LAVA);
	// A solid block below and two free blocks (no solid block, no fluid) for the body.
	SpawnPlacementType ON_GROUND = (level, pos, type) -> {
		BlockPos below = pos.below();
		return level.getBlockState(below).isSolid() && free(level, pos) && free(level, pos.above());
	};

	private static boolean free(net.minecraft.world.level.LevelReader level, BlockPos pos) {
		return !level.getBlockState(pos).isSolid() && level.getFluidState(pos).isEmpty();
	}
}
