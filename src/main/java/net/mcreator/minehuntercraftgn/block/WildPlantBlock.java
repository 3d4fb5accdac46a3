/*
 * Base for ground plants with a fixed, slightly narrowed outline and no collision, which entities
 * walk through and pistons destroy. Survival depends only on the block directly below, which must
 * be in the DIRT tag or be farmland. Whenever a neighbour update arrives and that check fails,
 * updateShape turns the plant into air. With no random ticks, a plant never grows or changes on
 * its own.
 */
package net.mcreator.minehuntercraftgn.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A wild herb, vine or mushroom plant standing on dirt or farmland. It turns to air once that
 * ground is gone.
 */
public abstract class WildPlantBlock extends Block {
	/**
	 * 12 pixels wide on each horizontal axis, from 2 to 14, and 13 pixels tall from the ground.
	 */
	private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 13, 14);

	protected WildPlantBlock() {
		// randomTicks is not set here, unlike on the log mushrooms, so these plants get no random
		// ticks.
		super(BlockBehaviour.Properties.of()
				.mapColor(MapColor.PLANT)
				.sound(SoundType.GRASS)
				.instabreak()
				.noCollission()
				.noOcclusion()
				.pushReaction(PushReaction.DESTROY));
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		BlockState below = level.getBlockState(pos.below());
		// Farmland is checked on its own next to the DIRT tag, so plants also stay on tilled
		// ground.
		return below.is(BlockTags.DIRT) || below.is(Blocks.FARMLAND);
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Any neighbour change rechecks the ground, so tilling-proof plants still vanish when the
		// block below is mined or replaced by something else.
		return !canSurvive(state, level, pos)
				? Blocks.AIR.defaultBlockState()
				: super.updateShape(state, direction, neighbor, level, pos, neighborPos);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}
}
