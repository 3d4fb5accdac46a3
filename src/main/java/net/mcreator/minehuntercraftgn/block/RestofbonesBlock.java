/*
 * Defines a low bone pile whose only state is a horizontal FACING, set at placement to face the
 * placer. Its half-height outline is the same for every state, and it is drawn as an animated
 * entity block by a RestofbonesTileEntity created for each placed pile. This class has no ticker
 * and no click handling, so brushing and the remaining count are handled outside it.
 */
package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.entity.RestofbonesTileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A pile of bones left on the ground. Brushing it (BrushRestofbonesProcedure) turns up bone
 * materials until the count kept by RestofbonesTileEntity runs out.
 */
public class RestofbonesBlock extends BaseEntityBlock {
	/**
	 * The lambda drops the properties it receives and builds the block with its own fixed
	 * properties.
	 */
	public static final MapCodec<RestofbonesBlock> CODEC = simpleCodec(properties -> new RestofbonesBlock());
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	/**
	 * The full 16 by 16 footprint at 8 of 16 pixels high, exactly half a block.
	 */
	private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 8, 16);

	public RestofbonesBlock() {
		// Stone sound, hardness 1 and blast resistance 3; isRedstoneConductor false keeps redstone
		// power from passing through it.
		super(BlockBehaviour.Properties.of()
				.sound(SoundType.STONE)
				.strength(1.0f, 3.0f)
				.noOcclusion()
				.isRedstoneConductor((state, getter, pos) -> false));
		// Facing north only until placement sets the real facing.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	public MapCodec<RestofbonesBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Opposite of the placer's view: a player looking west places a pile facing east.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		// Without a baked model, the pile is visible only through its block entity's renderer.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// A new block entity per pile, so each pile keeps its own data.
		return new RestofbonesTileEntity(pos, state);
	}
}
