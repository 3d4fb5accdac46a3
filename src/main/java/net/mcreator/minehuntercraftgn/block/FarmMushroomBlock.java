/*
 * Horizontal-facing block backed by a FarmMushroomTileEntity. Placement turns it toward the
 * player. A ticker is handed out only on the server, and only for the FARM_MUSHROOM block-entity
 * type. A server-side click opens the block entity as a menu, and replacing the block with another
 * drops the entity's contents before the entity itself goes.
 */
package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.entity.FarmMushroomTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The mushroom farm. Using it opens FarmMushroomMenu on its block entity, which grows the
 * mushrooms on the server tick.
 */
public class FarmMushroomBlock extends BaseEntityBlock {
	/**
	 * simpleCodec ignores the decoded properties and builds a fresh block; codec() returns this
	 * for BaseEntityBlock.
	 */
	public static final MapCodec<FarmMushroomBlock> CODEC = simpleCodec(properties -> new FarmMushroomBlock());
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	/**
	 * noOcclusion keeps neighbouring faces drawn around the model, and the redstone-conductor
	 * lambda stops the block from carrying redstone power.
	 */
	public FarmMushroomBlock() {
		super(BlockBehaviour.Properties.of()
				.sound(SoundType.WOOD)
				.strength(2.0f, 3.0f)
				.noOcclusion()
				.isRedstoneConductor((state, getter, pos) -> false));
		// NORTH is only the default; getStateForPlacement overwrites it.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	public MapCodec<FarmMushroomBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The opposite of the player's heading points the front at the player. A player looking
		// north places a block that faces south.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		// ENTITYBLOCK_ANIMATED draws no block model, so the look comes from a block entity
		// renderer.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FarmMushroomTileEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// No ticker on the client, so growth runs only on the server. createTickerHelper returns
		// null when type is not FARM_MUSHROOM.
		return level.isClientSide ? null : createTickerHelper(type, MinehuntercraftgnModBlockEntities.FARM_MUSHROOM.get(), FarmMushroomTileEntity::serverTick);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		// Only the server opens the menu; pos goes along as extra data for the client-side menu.
		// sidedSuccess returns SUCCESS on the client, which swings the arm, and CONSUME on the
		// server.
		if (entity instanceof ServerPlayer player && world.getBlockEntity(pos) instanceof FarmMushroomTileEntity farm)
			player.openMenu(farm, pos);
		return InteractionResult.sidedSuccess(world.isClientSide);
	}

	/**
	 * The mushrooms and nutrients inside drop when the farm is broken.
	 */
	@Override
	protected void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// state.is(newState.getBlock()) holds when only FACING changes, so the contents drop only
		// when another block replaces this one.
		if (!state.is(newState.getBlock()) && world.getBlockEntity(pos) instanceof FarmMushroomTileEntity farm)
			Containers.dropContents(world, pos, farm);
		// super runs after the drop because it removes the block entity when the block changes;
		// the other way round, the entity would already be gone.
		super.onRemove(state, world, pos, newState, isMoving);
	}
}
