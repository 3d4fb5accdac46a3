// Stand-in for Minecraft's FireBlock: fire with an age (it neither spreads nor burns out here).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FireBlock extends Block {
	public static final MapCodec<FireBlock> CODEC = simpleCodec(FireBlock::new);
	public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

	public FireBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(AGE, 0));
	}

	@Override
	protected MapCodec<? extends FireBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Only age here; Minecraft's fire also has north, east, south, west and up properties.
		builder.add(AGE);
	}
}
