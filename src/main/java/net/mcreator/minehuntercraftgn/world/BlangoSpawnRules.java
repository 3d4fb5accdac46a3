/*
 * Decides whether a spot is a valid spawn position for Blango: the position must lie inside the
 * world border, the block below must give support, and the block at the position and the one above
 * it must be free for the entity type. hasSpace does all the checks, PLACEMENT exposes it as a
 * spawn placement type, and habitat separately tests a biome tag at a position.
 */
package net.mcreator.minehuntercraftgn.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlangoSpawnRules {
	private static final TagKey<Biome> HABITAT = TagKey.create(Registries.BIOME, ResourceLocation.parse("minehuntercraftgn:blango_habitat"));
	/**
	 * A method reference to hasSpace, whose parameters match what a SpawnPlacementType is asked to
	 * check.
	 */
	public static final SpawnPlacementType PLACEMENT = BlangoSpawnRules::hasSpace;

	private BlangoSpawnRules() {}

	public static boolean habitat(LevelReader level, BlockPos pos) { return level.getBiome(pos).is(HABITAT); }

	public static boolean hasSpace(LevelReader level, BlockPos pos, EntityType<?> type) {
		// A null entity type fails here, before any block is read.
		if (type == null || !level.getWorldBorder().isWithinBounds(pos)) return false;
		BlockPos below = pos.below();
		BlockState ground = level.getBlockState(below);
		// Support is a sturdy top face, or any ice, snow or powder snow block, whatever its shape.
		boolean supported = ground.isFaceSturdy(level, below, Direction.UP) || ground.is(BlockTags.ICE)
				|| ground.is(Blocks.SNOW)
				|| ground.is(Blocks.POWDER_SNOW);
		// Leaves and any block holding a fluid, such as a waterlogged one, are rejected even if
		// their top face is sturdy.
		if (!supported || ground.is(BlockTags.LEAVES) || !ground.getFluidState().isEmpty()) return false;
		// Checks two blocks, y = 0 at the position and y = 1 above it, so there is room for a body
		// two blocks tall.
		for (int y = 0; y <= 1; y++) {
			BlockPos space = pos.above(y);
			BlockState state = level.getBlockState(space);
			if (!NaturalSpawner.isValidEmptySpawnBlock(level, space, state, state.getFluidState(), type)) return false;
		}
		return true;
	}
}
