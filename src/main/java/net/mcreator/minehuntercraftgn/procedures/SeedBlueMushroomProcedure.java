/*
 * Grows a blue mushroom from stage 0 to stage 1 when it is still attached to a log, and otherwise
 * replaces it with air.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.world.MushroomLogSupport;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class SeedBlueMushroomProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!MushroomLogSupport.attachedToLog(world, BlockPos.containing(x, y, z))) {
			// Flag 3 both updates neighbours and sends the change to clients.
			world.setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), 3);
		}
		if (MushroomLogSupport.attachedToLog(world, BlockPos.containing(x, y, z))
				&& (world.getBlockState(BlockPos.containing(x, y, z))).getBlock() == MinehuntercraftgnModBlocks.BLUE_MUSHROOM_0.get()) {
			// The placed state is whatever preserveAttachment returns for this position and the
			// stage-1 block, not the bare default state.
			world.setBlock(BlockPos.containing(x, y, z),
					MushroomLogSupport.preserveAttachment(world, BlockPos.containing(x, y, z),
							MinehuntercraftgnModBlocks.BLUE_MUSHROOM_1.get()),
					3);
		}
	}
}
