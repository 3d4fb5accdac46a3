/*
 * Defines a bench block whose only state property is a horizontal FACING, set at placement to face
 * the placer. It gives no outline shape of its own, so the full-cube default applies. It has no
 * ticker or click handling, and its look comes entirely from a HuntersbenchTileEntity drawn as an
 * animated entity block.
 */
package net.mcreator.minehuntercraftgn.block;

import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.mcreator.minehuntercraftgn.block.entity.HuntersbenchTileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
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

/**
 * The hunter's bench, a furniture block drawn by its block entity's GeckoLib model and turned to
 * face the player who placed it.
 */
public class HuntersbenchBlock extends BaseEntityBlock {
	/**
	 * The properties given to the lambda are ignored; each decode builds the bench with its fixed
	 * constructor properties.
	 */
	public static final MapCodec<HuntersbenchBlock> CODEC = simpleCodec(properties -> new HuntersbenchBlock());
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

	public HuntersbenchBlock() {
		// Hardness 2 and blast resistance 3; noOcclusion keeps faces behind the model from being
		// culled.
		super(BlockBehaviour.Properties.of()
				.sound(SoundType.WOOD)
				.strength(2.0f, 3.0f)
				.noOcclusion()
				.isRedstoneConductor((state, getter, pos) -> false));
		// Facing north is only the default; placement always overwrites it.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	public MapCodec<HuntersbenchBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// The bench faces the placer: looking south gives FACING north.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		// No block model is baked, so without its block entity renderer the bench would be
		// invisible.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Each placed bench gets its own block entity.
		return new HuntersbenchTileEntity(pos, state);
	}
}
