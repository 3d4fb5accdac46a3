// Stand-in for Minecraft's BehaviorUtils: helpers for brain behaviours and swimming strolls.
package net.minecraft.world.entity.ai.behavior;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class BehaviorUtils {
	// A random water block within `horizontal` blocks sideways and `vertical` up or down, or null.
	@Nullable
	public static Vec3 getRandomSwimmablePos(PathfinderMob mob, int horizontal, int vertical) {
		BlockPos origin = mob.blockPosition();
		for (int i = 0; i < 10; i++) {
			BlockPos pos = origin.offset(mob.getRandom().nextInt(2 * horizontal + 1) - horizontal,
					mob.getRandom().nextInt(2 * vertical + 1) - vertical,
					mob.getRandom().nextInt(2 * horizontal + 1) - horizontal);
			if (mob.level().getFluidState(pos).is(FluidTags.WATER))
				return Vec3.atBottomCenterOf(pos);
		}
		return null;
	}
}
