/*
 * Stone-sounding ore block that extends a player's break. The normal removal happens first, then
 * Xpblock3Procedure runs at the block's integer coordinates.
 */
package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.procedures.Xpblock3Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * Block of malachite ore. A player breaking it frees 4 experience points through Xpblock3Procedure.
 */
public class BlockMalachiteOreBlock extends Block {
	public BlockMalachiteOreBlock() {
		// Hardness 4 sets how long mining takes; 8 is its resistance to explosions.
		super(BlockBehaviour.Properties.of().sound(SoundType.STONE).strength(4f, 8f));
	}

	@Override
	public boolean onDestroyedByPlayer(BlockState blockstate, Level world, BlockPos pos, Player entity, boolean willHarvest, FluidState fluid) {
		// super removes the block first. Its result is returned unchanged so callers still learn
		// whether removal happened; the procedure runs after it either way.
		boolean retval = super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
		Xpblock3Procedure.execute(world, pos.getX(), pos.getY(), pos.getZ());
		return retval;
	}
}
