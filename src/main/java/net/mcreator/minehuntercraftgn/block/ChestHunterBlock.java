package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Main half of the two-block hunter chest. The invisible ChestHunterPartBlock stands right behind
 * it, facing back at it. ANIMATION is 0 at rest, 1 opening and 2 closing, as set by
 * ChestHunterTileEntity.
 */
public class ChestHunterBlock extends BaseEntityBlock {
	public static final MapCodec<ChestHunterBlock> CODEC = simpleCodec(properties -> new ChestHunterBlock());
	public static final IntegerProperty ANIMATION = IntegerProperty.create("animation", 0, 2);
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 22, 16);

	public ChestHunterBlock() {
		super(BlockBehaviour.Properties.of()
				.sound(SoundType.WOOD)
				.strength(1.6f, 14.0f)
				.noOcclusion()
				.isRedstoneConductor((state, getter, pos) -> false));
		this.registerDefaultState(this.stateDefinition.any().setValue(ANIMATION, 0).setValue(FACING, Direction.NORTH));
	}

	@Override
	public MapCodec<ChestHunterBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(ANIMATION, FACING);
	}

	/**
	 * Faces the placing player. Null, so nothing is placed, when the cell behind has no room for
	 * the part.
	 */
	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction facing = context.getHorizontalDirection().getOpposite();
		if (!context.getLevel().getBlockState(context.getClickedPos().relative(facing.getOpposite())).canBeReplaced(context))
			return null;
		return this.defaultBlockState().setValue(FACING, facing);
	}

	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		super.setPlacedBy(world, pos, state, placer, stack);
		// The part's FACING points back at this block.
		Direction facing = state.getValue(FACING);
		world.setBlock(pos.relative(facing.getOpposite()), MinehuntercraftgnModBlocks.CHEST_HUNTER_PART.get().defaultBlockState().setValue(ChestHunterPartBlock.FACING, facing), 3);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChestHunterTileEntity(pos, state);
	}

	/**
	 * Opens the hunter chest menu for this block's chest; ChestHunterPartBlock hands its clicks on
	 * to here.
	 */
	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		if (entity instanceof ServerPlayer player && world.getBlockEntity(pos) instanceof ChestHunterTileEntity chest)
			player.openMenu(chest, pos);
		return InteractionResult.sidedSuccess(world.isClientSide);
	}

	/**
	 * When the chest goes, its items drop and its part is removed with it. Animation changes keep
	 * the same block and do neither.
	 */
	@Override
	protected void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		if (!state.is(newState.getBlock())) {
			if (world.getBlockEntity(pos) instanceof ChestHunterTileEntity chest)
				Containers.dropContents(world, pos, chest);
			BlockPos partPos = pos.relative(state.getValue(FACING).getOpposite());
			if (world.getBlockState(partPos).getBlock() instanceof ChestHunterPartBlock)
				world.removeBlock(partPos, false);
		}
		super.onRemove(state, world, pos, newState, isMoving);
	}
}
