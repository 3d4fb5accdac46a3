package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * Water handling for the raptors: swimming after a target, and the Giadrome's ice path.
 */
public final class VelocipreyWaterBehavior {
	private VelocipreyWaterBehavior() {
	}

	/**
	 * While in water with a living target, pushes the mob toward it each tick at the given speed
	 * per tick. The vertical aim is the target's feet plus 0.2, as in the retreat swim: 5 blocks up
	 * gives 0.25, capped at 0.11.
	 */
	public static void swimTowardTarget(Mob mob, double speed) {
		LivingEntity target = mob.getTarget();
		if (!mob.isInWater() || target == null || !target.isAlive())
			return;
		Vec3 horizontal = new Vec3(target.getX() - mob.getX(), 0.0D, target.getZ() - mob.getZ());
		if (horizontal.lengthSqr() < 0.01D)
			return;
		Vec3 direction = horizontal.normalize();
		Vec3 current = mob.getDeltaMovement();
		double verticalAssist = Mth.clamp((target.getY() + 0.2D - mob.getY()) * 0.05D, -0.06D, 0.11D);
		mob.setDeltaMovement(current.x * 0.40D + direction.x * speed, current.y * 0.45D + verticalAssist,
				current.z * 0.40D + direction.z * speed);
		// Marks the velocity change so it is sent to clients.
		mob.hurtMarked = true;
	}

	/**
	 * Turns the surface water in a 5x5 square under the feet into frosted ice, which melts again
	 * after 100 to 160 ticks, so the mob walks over water.
	 */
	public static void freezeWaterUnderfoot(Mob mob) {
		if (!(mob.level() instanceof ServerLevel server))
			return;
		BlockPos below = mob.blockPosition().below();
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				BlockPos position = below.offset(dx, 0, dz);
				FluidState fluid = server.getFluidState(position);
				// Only water sources with no water above are frozen, so just the surface layer
				// becomes ice.
				if (!fluid.is(FluidTags.WATER) || !fluid.isSource() || server.getFluidState(position.above()).is(FluidTags.WATER))
					continue;
				BlockState frozen = Blocks.FROSTED_ICE.defaultBlockState();
				if (frozen.canSurvive(server, position)) {
					server.setBlock(position, frozen, 3);
					server.scheduleTick(position, Blocks.FROSTED_ICE, 100 + mob.getRandom().nextInt(61));
				}
			}
		}
	}
}
