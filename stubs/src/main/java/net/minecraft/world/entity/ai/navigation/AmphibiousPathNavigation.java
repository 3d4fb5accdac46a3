// Stand-in for Minecraft's AmphibiousPathNavigation: navigation on land and through water.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AmphibiousPathNavigation extends PathNavigation {
	public AmphibiousPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	@Override
	protected boolean reachesIn3D() {
		return mob.isInWater();
	}
}
