// Stand-in for Minecraft's FluidState: the fluid in a block and its amount (sources only here).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
	private final Fluid type;
	private final int amount;

	FluidState(Fluid type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Fluid getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean isEmpty() {
		return amount == 0;
	}

	public boolean isSource() {
		return amount == 8;
	}

	public boolean is(TagKey<Fluid> tag) {
		return type.is(tag);
	}

	public boolean is(Fluid fluid) {
		return type == fluid;
	}

	// The block that holds this fluid: air for no fluid.
	public BlockState createLegacyBlock() {
		if (type == Fluids.WATER)
			return Blocks.WATER.defaultBlockState();
		if (type == Fluids.LAVA)
			return Blocks.LAVA.defaultBlockState();
		return Blocks.AIR.defaultBlockState();
	}

	@Override
	public String toString() {
		return type + "[" + amount + "]";
	}
}
