/*
 * Lets a grazing entity eat the block beneath it. On the server, if its cooldown is zero and the
 * block one below the given position is a listed leaf or grass block, the code stops its
 * horizontal motion and plays the eating sound, plus an animation for an Aptonoth. It then removes
 * the block and stores a 300-tick cooldown in the entity's persistent data. A grass block is
 * turned into dirt rather than air.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class EatProcedure {
	private static final int EAT_COOLDOWN_TICKS = 300;

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world.isClientSide())
			return;
		// A missing key reads as 0, so an entity that has never eaten can eat at once; this method
		// only sets the cooldown and never counts it down.
		int cooldown = entity.getPersistentData().getInt("EatCooldown");
		if (cooldown > 0)
			return;
		// BlockPos.containing floors the coordinates, so y = 64.5 looks at the block at y 63.
		BlockPos blockPos = BlockPos.containing(x, y - 1, z);
		Block blockBelow = world.getBlockState(blockPos).getBlock();
		boolean isLeaf = blockBelow == Blocks.OAK_LEAVES || blockBelow == Blocks.BIRCH_LEAVES || blockBelow == Blocks.SPRUCE_LEAVES || blockBelow == Blocks.JUNGLE_LEAVES
				|| blockBelow == Blocks.ACACIA_LEAVES || blockBelow == Blocks.DARK_OAK_LEAVES || blockBelow == Blocks.MANGROVE_LEAVES || blockBelow == Blocks.AZALEA_LEAVES
				|| blockBelow == Blocks.FLOWERING_AZALEA_LEAVES;
		boolean isGrass = blockBelow == Blocks.GRASS_BLOCK || blockBelow == Blocks.SHORT_GRASS || blockBelow == Blocks.TALL_GRASS || blockBelow == Blocks.FERN;
		if (isLeaf || isGrass) {
			if (entity instanceof AptonothEntity aptonoth) {
				aptonoth.setAnimation("IdleEat");
			}
			if (entity instanceof LivingEntity living) {
				living.setDeltaMovement(0, living.getDeltaMovement().y, 0);
			}
			world.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:soundeataptonoth")), SoundSource.AMBIENT, 1, 1);
			// Sent before the block is removed, carrying the default-state id of the block that
			// was eaten.
			world.levelEvent(2001, blockPos, Block.getId(blockBelow.defaultBlockState()));
			world.setBlock(blockPos, Blocks.AIR.defaultBlockState(), 3);
			// A grass block is first set to air and then overwritten with dirt, so only its grass
			// layer is eaten.
			if (blockBelow == Blocks.GRASS_BLOCK)
				world.setBlock(blockPos, Blocks.DIRT.defaultBlockState(), 3);
			entity.getPersistentData().putInt("EatCooldown", EAT_COOLDOWN_TICKS);
		}
	}
}
