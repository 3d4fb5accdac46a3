/*
 * Helpers for mushroom blocks that rest against logs. attachedToLog reports whether any of the six
 * neighboring blocks is in the logs tag. preserveAttachment gives the state used when the block at
 * pos is replaced by nextBlock, keeping FACING when both the current state and the new block
 * support it.
 */
package net.mcreator.minehuntercraftgn.world;

import net.mcreator.minehuntercraftgn.block.MushroomAttachmentBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class MushroomLogSupport {
	private MushroomLogSupport() {
	}

	public static boolean attachedToLog(LevelAccessor level, BlockPos pos) {
		for (Direction direction : Direction.values())
			if (level.getBlockState(pos.relative(direction)).is(BlockTags.LOGS))
				return true;
		return false;
	}

	public static BlockState preserveAttachment(LevelAccessor level, BlockPos pos, Block nextBlock) {
		BlockState current = level.getBlockState(pos);
		// In every other case the default state is returned, so any facing is lost.
		if (current.hasProperty(MushroomAttachmentBlock.FACING) && nextBlock instanceof MushroomAttachmentBlock)
			return nextBlock.defaultBlockState().setValue(
					MushroomAttachmentBlock.FACING, current.getValue(MushroomAttachmentBlock.FACING));
		return nextBlock.defaultBlockState();
	}
}
