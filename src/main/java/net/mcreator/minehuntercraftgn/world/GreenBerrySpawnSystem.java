/*
 * Now and then grows a green berry bush on farmland near a patch that already holds several of the
 * mod's plants. trySpawn first passes a 1-in-33 roll and checks that no bush lies within 12 blocks
 * across and 2 up or down. It then scans a box 11 wide, 3 tall and 11 deep, counting herb and
 * berry plants and collecting replaceable spaces above farmland. With at least 4 plants and one
 * free space, it places a bush at a random space and plays a sound and particles there.
 */
package net.mcreator.minehuntercraftgn.world;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.minehuntercraftgn.block.BerryPlantBlock;
import net.mcreator.minehuntercraftgn.block.HerbplantsBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;

public final class GreenBerrySpawnSystem {

	private GreenBerrySpawnSystem() {
	}

	public static void trySpawn(ServerLevel level, BlockPos origin, RandomSource random) {
		// The cheap roll comes first, so the 25×5×25 scan of 3125 blocks runs on only about one
		// call in 33.
		if (random.nextInt(33) != 0 || hasGreenBerryNearby(level, origin))
			return;

		int plants = 0;
		List<BlockPos> freeFarmland = new ArrayList<>();
		for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-5, -1, -5), origin.offset(5, 1, 5))) {
			if (level.getBlockState(pos).getBlock() instanceof HerbplantsBlock
					|| level.getBlockState(pos).getBlock() instanceof BerryPlantBlock)
				plants++;
			if (level.getBlockState(pos).is(Blocks.FARMLAND) && level.getBlockState(pos.above()).canBeReplaced())
				freeFarmland.add(pos.above());
		}
		// For example, 3 plants nearby stop the spawn even when free farmland exists.
		if (plants < 4 || freeFarmland.isEmpty())
			return;

		BlockPos target = freeFarmland.get(random.nextInt(freeFarmland.size()));
		// Flag 3 updates neighbors and sends the change to clients.
		level.setBlock(target, MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get().defaultBlockState(), 3);
		level.playSound(null, target, SoundEvents.BEEHIVE_ENTER, SoundSource.BLOCKS, 0.65F, 1.15F);
		level.sendParticles(ParticleTypes.HAPPY_VILLAGER, target.getX() + 0.5D, target.getY() + 0.45D,
				target.getZ() + 0.5D, 10, 0.22D, 0.22D, 0.22D, 0.01D);
	}

	private static boolean hasGreenBerryNearby(ServerLevel level, BlockPos origin) {
		for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-12, -2, -12), origin.offset(12, 2, 12))) {
			if (level.getBlockState(pos).is(MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get()))
				return true;
		}
		return false;
	}
}
