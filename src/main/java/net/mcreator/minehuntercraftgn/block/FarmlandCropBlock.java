/*
 * Abstract base for crop stages. Each subclass passes a supplier of the block that comes after it,
 * and null marks the last stage. randomTick and performBonemeal both go through grow, which swaps
 * in that block's default state. isValidBonemealTarget and the null check in randomTick keep grow
 * from being reached on the last stage. Survival needs farmland directly below, and updateShape
 * checks this on every neighbour update.
 */
package net.mcreator.minehuntercraftgn.block;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.procedures.BoneseedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * One growth stage of a seed planted on farmland. Each random tick, and each successful bone meal,
 * replaces it with the next stage's block; the last stage has none. Like BerryPlantBlock it turns
 * to air once the block below stops being farmland.
 */
public abstract class FarmlandCropBlock extends Block implements BonemealableBlock {
	/**
	 * Twelve pixels wide on x and z, centred, and 13 pixels tall.
	 */
	private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 13, 14);

	/**
	 * A Supplier rather than a Block, so the next stage is looked up only when growing, after all
	 * blocks are registered. AdamantSeed0Block, for example, passes ADAMANT_SEED_1.
	 */
	@Nullable
	private final Supplier<Block> nextStage;

	protected FarmlandCropBlock(@Nullable Supplier<Block> nextStage) {
		// randomTicks is what makes randomTick get called at all. noCollission lets entities walk
		// through, and PushReaction.DESTROY makes a piston break the crop instead of moving it.
		super(BlockBehaviour.Properties.of()
				.mapColor(MapColor.PLANT)
				.sound(SoundType.CROP)
				.instabreak()
				.noCollission()
				.noOcclusion()
				.randomTicks()
				.pushReaction(PushReaction.DESTROY));
		this.nextStage = nextStage;
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// Only farmland counts; on dirt or any other block the crop cannot survive.
		return level.getBlockState(pos.below()).is(Blocks.FARMLAND);
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// On any neighbour update, losing the farmland below, for example when it turns to dirt,
		// swaps the crop straight for air through the shape update.
		return !canSurvive(state, level, pos)
				? Blocks.AIR.defaultBlockState()
				: super.updateShape(state, direction, neighbor, level, pos, neighborPos);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Last stages skip growth; without this check grow would call get on a null supplier.
		if (nextStage != null)
			grow(level, pos);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		// False on the last stage, so bone meal is not used on it and performBonemeal never meets
		// a null nextStage.
		return nextStage != null;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// BoneseedProcedure alone decides success; the random source and position passed in are
		// not used.
		return BoneseedProcedure.execute();
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		grow(level, pos);
	}

	/**
	 * grow expects a non-null nextStage; both callers guard this, randomTick directly and
	 * performBonemeal through isValidBonemealTarget.
	 */
	private void grow(ServerLevel level, BlockPos pos) {
		// Flag 3 notifies neighbours and sends the new stage to clients.
		level.setBlock(pos, nextStage.get().defaultBlockState(), 3);
	}
}
