// Stand-in for Minecraft's LeavesBlock: leaves with a distance and a persistent flag (they do not decay here).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
	public static final MapCodec<LeavesBlock> CODEC = simpleCodec(LeavesBlock::new);
	public static final IntegerProperty DISTANCE = BlockStateProperties.DISTANCE;
	public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

	public LeavesBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(DISTANCE, 7).setValue(PERSISTENT, false));
	}

	@Override
	protected MapCodec<? extends LeavesBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(DISTANCE, PERSISTENT);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Minecraft also sets distance from nearby logs and a waterlogged flag; here distance
		// stays at 7.
		return defaultBlockState().setValue(PERSISTENT, true);
	}
}
