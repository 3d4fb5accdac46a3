// Stand-in for Minecraft's PathNavigation: moves a mob in a straight line toward its target (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	@Nullable
	protected Path path;
	protected double speedModifier;
	protected int tick;
	private int lastStuckCheck;
	private Vec3 lastStuckCheckPos = Vec3.ZERO;
	/**
	 * These three flags are stored but never read when moving, unlike the game, where they decide
	 * which nodes its path search allows.
	 */
	private boolean canFloat;
	private boolean canOpenDoors;
	private boolean canPassDoors = true;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
	}

	// Ground mobs finish when close horizontally; flying and swimming ones check all three axes.
	protected boolean reachesIn3D() {
		return false;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		return moveTo(createPath(x, y, z, 1), speed);
	}

	public boolean moveTo(Entity entity, double speed) {
		return moveTo(createPath(entity, 1), speed);
	}

	public boolean moveTo(@Nullable Path path, double speed) {
		if (path == null) {
			this.path = null;
			return false;
		}
		this.path = path;
		this.speedModifier = speed;
		lastStuckCheck = tick;
		lastStuckCheckPos = mob.position();
		return true;
	}

	@Nullable
	public Path createPath(BlockPos pos, int accuracy) {
		return createPath(new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5), pos, accuracy);
	}

	@Nullable
	public Path createPath(double x, double y, double z, int accuracy) {
		return createPath(new Vec3(x, y, z), BlockPos.containing(x, y, z), accuracy);
	}

	@Nullable
	public Path createPath(Entity entity, int accuracy) {
		return createPath(entity.position(), entity.blockPosition(), accuracy);
	}

	// A straight path; an end beyond the mob's follow range (+16) gives a partial path cut there, as the game's search does.
	@Nullable
	protected Path createPath(Vec3 end, BlockPos target, int accuracy) {
		double range = (mob.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE) ? mob.getAttributeValue(Attributes.FOLLOW_RANGE) : 16.0) + 16.0;
		if (mob.position().distanceToSqr(end) > range * range)
			end = mob.position().add(end.subtract(mob.position()).normalize().scale(range));
		// This is never null in this stub, so moveTo always succeeds, unlike the game's search,
		// which gives null when no path is found.
		return new Path(end, target, accuracy);
	}

	@Nullable
	public Path getPath() {
		return path;
	}

	public boolean isDone() {
		return path == null || path.isDone();
	}

	public boolean isInProgress() {
		return !isDone();
	}

	public void stop() {
		path = null;
	}

	public void tick() {
		tick++;
		if (isDone())
			return;
		Vec3 end = path.getEndPos();
		double dx = end.x - mob.getX();
		double dy = end.y - mob.getY();
		double dz = end.z - mob.getZ();
		float width = mob.getBbWidth();
		double reach = Math.max(path.getReachRange(), width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F);
		double dist = reachesIn3D() ? dx * dx + dy * dy + dz * dz : dx * dx + dz * dz;
		if (dist < reach * reach && (reachesIn3D() || Math.abs(dy) < 1.0)) {
			path.setDone();
			return;
		}
		if (tick - lastStuckCheck > 100) {
			float speed = mob.getSpeed() >= 1.0F ? mob.getSpeed() : mob.getSpeed() * mob.getSpeed();
			float needed = speed * 100.0F * 0.25F;
			if (mob.position().distanceToSqr(lastStuckCheckPos) < needed * needed) {
				stop();
				return;
			}
			lastStuckCheck = tick;
			lastStuckCheckPos = mob.position();
		}
		// This heads straight for the end point every tick, so walls and drops are not avoided as
		// they are when the game follows a path node by node.
		mob.getMoveControl().setWantedPosition(end.x, end.y, end.z, speedModifier);
	}

	public void setCanFloat(boolean canFloat) {
		this.canFloat = canFloat;
	}

	public void setCanOpenDoors(boolean canOpenDoors) {
		this.canOpenDoors = canOpenDoors;
	}

	public void setCanPassDoors(boolean canPassDoors) {
		this.canPassDoors = canPassDoors;
	}
}
