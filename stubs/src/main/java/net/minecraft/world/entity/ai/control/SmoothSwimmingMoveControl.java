// Stand-in for Minecraft's SmoothSwimmingMoveControl: steers a mob through water, walks it on land.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingMoveControl extends MoveControl {
	private final int maxTurnX;
	private final int maxTurnY;
	private final float inWaterSpeedModifier;
	private final float outsideWaterSpeedModifier;
	private final boolean applyGravity;

	public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier, float outsideWaterSpeedModifier, boolean applyGravity) {
		super(mob);
		this.maxTurnX = maxTurnX;
		this.maxTurnY = maxTurnY;
		this.inWaterSpeedModifier = inWaterSpeedModifier;
		this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
		this.applyGravity = applyGravity;
	}

	@Override
	public void tick() {
		if (applyGravity && mob.isInWater())
			mob.setDeltaMovement(mob.getDeltaMovement().add(0.0, 0.005, 0.0));
		if (operation == Operation.MOVE_TO && !mob.getNavigation().isDone()) {
			double dx = wantedX - mob.getX();
			double dy = wantedY - mob.getY();
			double dz = wantedZ - mob.getZ();
			if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
				mob.setZza(0.0F);
				return;
			}
			float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
			mob.setYRot(rotlerp(mob.getYRot(), yaw, maxTurnY));
			mob.yBodyRot = mob.getYRot();
			mob.yHeadRot = mob.getYRot();
			float speed = walkSpeed();
			if (mob.isInWater()) {
				mob.setSpeed(speed * inWaterSpeedModifier);
				double horizontal = Math.sqrt(dx * dx + dz * dz);
				if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
					float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
					pitch = Math.max(-maxTurnX, Math.min(maxTurnX, pitch));
					mob.setXRot(rotlerp(mob.getXRot(), pitch, 5.0F));
				}
				double rad = Math.toRadians(mob.getXRot());
				mob.setZza((float) Math.cos(rad) * speed);
				mob.setYya((float) -Math.sin(rad) * speed);
			} else {
				// On land the speed is not cut while the mob still faces away from its target,
				// unlike Minecraft, which scales it by a turning factor.
				mob.setSpeed(speed * outsideWaterSpeedModifier);
			}
		} else {
			mob.setSpeed(0.0F);
			mob.setXxa(0.0F);
			mob.setYya(0.0F);
			mob.setZza(0.0F);
		}
	}
}
