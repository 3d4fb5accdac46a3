// Stand-in for Minecraft's Heightmap: which blocks count for the surface height of a column.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	private static final Predicate<BlockState> NOT_AIR = s -> !s.isAir();
	private static final Predicate<BlockState> MATERIAL_MOTION_BLOCKING = BlockState::blocksMotion;
	private static final Predicate<BlockState> BLOCKS_MOTION_OR_FLUID = s -> s.blocksMotion() || !s.getFluidState().isEmpty();

	public enum Types {
		WORLD_SURFACE_WG(NOT_AIR),
		WORLD_SURFACE(NOT_AIR),
		OCEAN_FLOOR_WG(MATERIAL_MOTION_BLOCKING),
		OCEAN_FLOOR(MATERIAL_MOTION_BLOCKING),
		MOTION_BLOCKING(BLOCKS_MOTION_OR_FLUID),
		MOTION_BLOCKING_NO_LEAVES(s -> BLOCKS_MOTION_OR_FLUID.test(s) && !(s.getBlock() instanceof LeavesBlock));

		private final Predicate<BlockState> isOpaque;

		Types(Predicate<BlockState> isOpaque) {
			this.isOpaque = isOpaque;
		}

		public Predicate<BlockState> isOpaque() {
			return isOpaque;
		}
	}
}
