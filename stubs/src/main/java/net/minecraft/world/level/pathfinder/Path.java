// Stand-in for Minecraft's Path: here a straight line from the mob to one end point (no pathfinding).
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
	private final Vec3 end;
	private final BlockPos target;
	private final float reachRange;
	private boolean done;

	public Path(Vec3 end, BlockPos target, float reachRange) {
		this.end = end;
		this.target = target;
		this.reachRange = reachRange;
	}

	public Vec3 getEndPos() {
		return end;
	}

	public BlockPos getTarget() {
		return target;
	}

	public float getReachRange() {
		return reachRange;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone() {
		done = true;
	}
}
