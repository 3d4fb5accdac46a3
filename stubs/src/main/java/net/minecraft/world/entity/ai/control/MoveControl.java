// Stand-in for Minecraft's MoveControl: turns a mob toward a wanted position and sets its walking input.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl implements Control {
	protected final Mob mob;
	protected double wantedX;
	protected double wantedY;
	protected double wantedZ;
	protected double speedModifier;
	protected float strafeForwards;
	protected float strafeRight;
	protected Operation operation = Operation.WAIT;

	public MoveControl(Mob mob) {
		this.mob = mob;
	}

	public boolean hasWanted() {
		return operation == Operation.MOVE_TO;
	}

	public void setWantedPosition(double x, double y, double z, double speed) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		speedModifier = speed;
		if (operation != Operation.JUMPING)
			operation = Operation.MOVE_TO;
	}

	public void strafe(float forward, float right) {
		operation = Operation.STRAFE;
		strafeForwards = forward;
		strafeRight = right;
		speedModifier = 0.25;
	}

	protected float walkSpeed() {
		return (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
	}

	public void tick() {
		// Minecraft's strafe also checks that the spot being stepped toward is walkable and
		// otherwise walks straight forward; this stub applies the strafe input without that check.
		if (operation == Operation.STRAFE) {
			float speed = walkSpeed();
			float forward = strafeForwards;
			float right = strafeRight;
			float len = (float) Math.sqrt(forward * forward + right * right);
			if (len < 1.0F)
				len = 1.0F;
			mob.setSpeed(speed);
			mob.setZza(forward * speed / len);
			mob.setXxa(right * speed / len);
			operation = Operation.WAIT;
		} else if (operation == Operation.MOVE_TO) {
			operation = Operation.WAIT;
			double dx = wantedX - mob.getX();
			double dy = wantedY - mob.getY();
			double dz = wantedZ - mob.getZ();
			if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
				mob.setZza(0.0F);
				return;
			}
			float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
			mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0F));
			mob.setSpeed(walkSpeed());
			// Jumps up to a higher target, or over the block it walked into (paths are straight lines here).
			if (dy > mob.maxUpStep() && dx * dx + dz * dz < Math.max(1.0F, mob.getBbWidth()) || mob.horizontalCollision && mob.onGround()) {
				mob.getJumpControl().jump();
				operation = Operation.JUMPING;
			}
		} else if (operation == Operation.JUMPING) {
			mob.setSpeed(walkSpeed());
			if (mob.onGround())
				operation = Operation.WAIT;
		} else {
			mob.setZza(0.0F);
		}
	}

	protected float rotlerp(float from, float to, float max) {
		return rotateTowards(from, to, max);
	}

	public double getWantedX() {
		return wantedX;
	}

	public double getWantedY() {
		return wantedY;
	}

	public double getWantedZ() {
		return wantedZ;
	}

	protected enum Operation {
		WAIT, MOVE_TO, STRAFE, JUMPING
	}
}
