/*
 * Defines a log that keeps the pillar AXIS property and, when given the axe strip ability, swaps
 * itself for STRIPPED_YUKUMO_LOG with the same axis. Every other tool ability is left to the base
 * class.
 */
package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Yukumo log lying along its axis. An axe strips it into STRIPPED_YUKUMO_LOG on the same axis.
 */
public class YukumoLogBlock extends RotatedPillarBlock {
	/**
	 * Properties come from whoever registers the block, unlike the blocks above that fix their
	 * own.
	 */
	public YukumoLogBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockState getToolModifiedState(BlockState blockstate, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
		// The ability is compared by identity. Copying AXIS keeps a log lying east to west
		// stripped east to west; simulate is ignored, since only a state is returned here.
		if (ItemAbilities.AXE_STRIP == itemAbility)
			return MinehuntercraftgnModBlocks.STRIPPED_YUKUMO_LOG.get().defaultBlockState().setValue(AXIS, blockstate.getValue(AXIS));
		return super.getToolModifiedState(blockstate, context, itemAbility, simulate);
	}
}
