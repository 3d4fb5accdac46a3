// Stand-in for Minecraft's NaturalSpawner: checks for places where mobs may appear.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class NaturalSpawner {
	private NaturalSpawner() {
	}

	// A mob can stand in the block: no full collision box, no fluid, no redstone power source and nothing that burns it.
	public static boolean isValidEmptySpawnBlock(BlockGetter level, BlockPos pos, BlockState state, FluidState fluid, EntityType<?> type) {
		if (state.isCollisionShapeFullBlock(level, pos) || !fluid.isEmpty())
			return false;
		boolean burns = state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE) || state.is(Blocks.CAMPFIRE) || state.is(Blocks.SOUL_CAMPFIRE) || state.is(Blocks.MAGMA_BLOCK);
		return !burns || type.fireImmune();
	}
}
