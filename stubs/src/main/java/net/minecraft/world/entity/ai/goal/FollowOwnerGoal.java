// Stand-in for Minecraft's FollowOwnerGoal: a tamed animal walks after its owner, teleporting when far behind.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
	private final TamableAnimal tamable;
	private LivingEntity owner;
	private final double speedModifier;
	private final float startDistance;
	private final float stopDistance;
	private int timeToRecalcPath;

	public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
		this.tamable = tamable;
		this.speedModifier = speedModifier;
		this.startDistance = startDistance;
		this.stopDistance = stopDistance;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		LivingEntity owner = tamable.getOwner();
		if (owner == null || owner.isSpectator() || tamable.isOrderedToSit() || tamable.isLeashed())
			return false;
		if (tamable.distanceToSqr(owner) < startDistance * startDistance)
			return false;
		this.owner = owner;
		return true;
	}

	@Override
	public boolean canContinueToUse() {
		return !tamable.getNavigation().isDone() && !tamable.isOrderedToSit() && !tamable.isLeashed()
				&& tamable.distanceToSqr(owner) > stopDistance * stopDistance;
	}

	@Override
	public void start() {
		timeToRecalcPath = 0;
	}

	@Override
	public void stop() {
		owner = null;
		tamable.getNavigation().stop();
	}

	@Override
	public void tick() {
		tamable.getLookControl().setLookAt(owner, 10.0F, tamable.getMaxHeadXRot());
		if (--timeToRecalcPath > 0)
			return;
		timeToRecalcPath = adjustedTickDelay(10);
		if (tamable.distanceToSqr(owner) >= 144.0) {
			tamable.getNavigation().stop();
			// Minecraft tries random spots around the owner and teleports only to a safe one; this
			// stub moves the animal onto the owner's exact position unchecked.
			tamable.moveTo(owner.getX(), owner.getY(), owner.getZ(), tamable.getYRot(), tamable.getXRot());
		} else {
			tamable.getNavigation().moveTo(owner, speedModifier);
		}
	}
}
