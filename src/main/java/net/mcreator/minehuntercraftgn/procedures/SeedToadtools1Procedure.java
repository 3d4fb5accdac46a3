/*
 * Advances a toadstool from stage 1 to stage 2 while it remains on a log, and otherwise replaces
 * it with air.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.world.MushroomLogSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class SeedToadtools1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Removal comes first, so a detached toadstool disappears instead of growing.
		if (!MushroomLogSupport.attachedToLog(world, BlockPos.containing(x, y, z))) {
			world.setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), 3);
		}
		// The type check restricts this to stage 1, so calling it on stage 0 or stage 2 changes
		// nothing.
		if (MushroomLogSupport.attachedToLog(world, BlockPos.containing(x, y, z))
				&& (world.getBlockState(BlockPos.containing(x, y, z))).getBlock() == MinehuntercraftgnModBlocks.TOADSTOOL_1.get()) {
			world.setBlock(BlockPos.containing(x, y, z),
					MushroomLogSupport.preserveAttachment(world, BlockPos.containing(x, y, z),
							MinehuntercraftgnModBlocks.TOADSTOOL_2.get()),
					3);
		}
	}
}
