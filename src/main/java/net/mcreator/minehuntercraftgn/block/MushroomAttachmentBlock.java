/*
 * Base class for mushroom stages stuck to a log; each subclass passes the step that replaces it
 * with its next stage, or null for the final stage. FACING stores the log face the mushroom grows
 * from, canSurvive looks one block back against it for a log, and updateShape turns the block to
 * air as soon as that check fails. Random ticks call the step directly. Bone meal goes through
 * isValidBonemealTarget, then the BoneseedProcedure roll, then performBonemeal, so the null check
 * in the first call protects the last.
 */
package net.mcreator.minehuntercraftgn.block;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.procedures.BoneseedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A mushroom stage growing on a log face. FACING points away from the log, so the log is at
 * pos.relative(FACING.getOpposite()). Random ticks and bone meal run the stage's growth step; the
 * last stage has none.
 */
public abstract class MushroomAttachmentBlock extends Block implements BonemealableBlock {
	/**
	 * All six directions are allowed, so a mushroom can sit on a log's top, bottom or any side.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.FACING;
	/**
	 * A 10-pixel cube centred in the block, from 3 to 13 on each axis.
	 */
	private static final VoxelShape SHAPE = Block.box(3, 3, 3, 13, 13, 13);

	/**
	 * Null marks the final stage: randomTick skips it and bone meal is refused.
	 */
	@Nullable
	private final GrowthStep growthStep;

	/**
	 * The procedure that turns this stage into the next, e.g. SeedBlueMushroomProcedure::execute.
	 */
	@FunctionalInterface
	public interface GrowthStep {
		/**
		 * The coordinates are the block corner's integer coordinates widened to double.
		 */
		void execute(LevelAccessor world, double x, double y, double z);
	}

	protected MushroomAttachmentBlock(@Nullable GrowthStep growthStep) {
		// randomTicks makes randomTick get called; noCollission lets entities pass through;
		// PushReaction.DESTROY makes a piston break the block instead of moving it.
		super(BlockBehaviour.Properties.of()
				.mapColor(MapColor.PLANT)
				.sound(SoundType.GRASS)
				.instabreak()
				.noCollission()
				.noOcclusion()
				.randomTicks()
				.pushReaction(PushReaction.DESTROY));
		this.growthStep = growthStep;
		// The default UP puts the supporting log directly below.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.UP));
	}

	/**
	 * The state planted against a log when its clicked face is the given one.
	 */
	public BlockState stateForAttachment(Direction face) {
		// Clicking a log's east face gives FACING east, so canSurvive then checks the block to the
		// west, which is the clicked log.
		return this.defaultBlockState().setValue(FACING, face);
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// For a mushroom at (10, 64, 5) facing east, this checks (9, 64, 5) for any block in the
		// LOGS tag.
		return level.getBlockState(pos.relative(state.getValue(FACING).getOpposite())).is(BlockTags.LOGS);
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Runs whenever a neighbour changes, so breaking or replacing the log turns the mushroom
		// into air on the next shape update.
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
		// Nothing is rolled here: every random tick that reaches a growing stage runs its step.
		if (growthStep != null)
			growthStep.execute(level, pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		// Saying no for the final stage keeps bone meal from being used on it.
		return growthStep != null;
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// The roll is left entirely to BoneseedProcedure; the level, random source, position and
		// state passed in are not used.
		return BoneseedProcedure.execute();
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		// There is no null check here; this relies on bone meal calling isValidBonemealTarget
		// first, which is false when the step is null.
		growthStep.execute(level, pos.getX(), pos.getY(), pos.getZ());
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// FACING must be registered for the default state and stateForAttachment to set it.
		builder.add(FACING);
	}
}
