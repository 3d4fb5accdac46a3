/*
 * Defines a bonfire block whose state holds LIT and a horizontal FACING, and whose light, outline
 * and rendering follow from that state, while a HunterBonfireTileEntity keeps the meat. A click
 * first reaches useItemOn; if that passes, the game calls useWithoutItem. Both methods only check
 * state on the client and leave every change to the block entity on the server. Before the block
 * entity is removed with the block, onRemove has it drop its meat, so the drop must come before
 * the call to super.
 */
package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.entity.HunterBonfireTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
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
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The hunter's roasting bonfire. Using it lights it; using it lit with raw meat puts the meat on
 * the spit. The cooking itself is HunterBonfireTileEntity's, ticked on the server.
 */
public class HunterBonfireBlock extends BaseEntityBlock {
	/**
	 * The lambda ignores the properties it is given and builds a new block with the fixed
	 * properties from the constructor, so any decoded properties are dropped.
	 */
	public static final MapCodec<HunterBonfireBlock> CODEC = simpleCodec(properties -> new HunterBonfireBlock());
	public static final BooleanProperty LIT = BlockStateProperties.LIT;
	/**
	 * Horizontal facing takes only the four compass directions, never up or down.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
	/**
	 * Covers the full 16 by 16 footprint and is 7 of 16 pixels tall, a little under half a block,
	 * for every state.
	 */
	private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 7, 16);

	public HunterBonfireBlock() {
		// The light lambda reads LIT from each state, so a lit fire gives 15 and an unlit one 0;
		// this only works because createBlockStateDefinition registers LIT.
		super(BlockBehaviour.Properties.of()
				.sound(SoundType.WOOD)
				.strength(2.0f)
				.noOcclusion()
				.lightLevel(state -> state.getValue(LIT) ? 15 : 0)
				.isRedstoneConductor((state, getter, pos) -> false));
		// New states start unlit and facing north; getStateForPlacement then replaces the facing.
		this.registerDefaultState(this.stateDefinition.any().setValue(LIT, false).setValue(FACING, Direction.NORTH));
	}

	@Override
	public MapCodec<HunterBonfireBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Both properties must be added here, since setValue throws IllegalArgumentException for a
		// property the state definition lacks.
		builder.add(LIT, FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The fire faces back toward the placer: a player looking east places it with FACING set
		// to west.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		// ENTITYBLOCK_ANIMATED skips the baked block model, so the block is drawn only by its
		// block entity's renderer.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new HunterBonfireTileEntity(pos, state);
	}

	/**
	 * createTickerHelper returns null when the requested type is not HUNTER_BONFIRE, so other
	 * block entity types get no ticker here.
	 */
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Cooking and the fire's particles run on the server only.
		return level.isClientSide ? null : createTickerHelper(type, MinehuntercraftgnModBlockEntities.HUNTER_BONFIRE.get(), HunterBonfireTileEntity::serverTick);
	}

	/**
	 * Raw meat goes onto a lit, empty fire. Otherwise the click falls through to useWithoutItem,
	 * which lights an unlit fire.
	 */
	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// All four checks must pass. The pattern binds fire only when the block entity has the
		// right class, and a fire that already holds meat falls through, so a second piece is
		// never put on.
		if (stack.is(MinehuntercraftgnModItems.RAW_MEAT.get()) && state.getValue(LIT) && world.getBlockEntity(pos) instanceof HunterBonfireTileEntity fire && !fire.hasMeat()) {
			// The client only reports success so the hand swings; the meat goes in only on the
			// server.
			if (!world.isClientSide)
				fire.insertRawMeat(player, hand);
			return ItemInteractionResult.sidedSuccess(world.isClientSide);
		}
		// This result makes the game go on to useWithoutItem, so a non-meat item or an unlit fire
		// can still lead to lighting.
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
		// LIT is only read here, never set; a lit fire or a missing block entity gives PASS, so
		// clicking a lit fire empty-handed does nothing.
		if (state.getValue(LIT) || !(world.getBlockEntity(pos) instanceof HunterBonfireTileEntity fire))
			return InteractionResult.PASS;
		if (!world.isClientSide)
			fire.light();
		return InteractionResult.sidedSuccess(world.isClientSide);
	}

	/**
	 * Meat still on the spit drops when the bonfire is broken.
	 */
	@Override
	protected void onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// A state change within the same block, such as LIT flipping, keeps the meat. Only
		// replacement by a different block drops it, and this has to run before super.onRemove
		// removes the block entity.
		if (!state.is(newState.getBlock()) && world.getBlockEntity(pos) instanceof HunterBonfireTileEntity fire)
			fire.dropStoredMeat();
		super.onRemove(state, world, pos, newState, isMoving);
	}
}
