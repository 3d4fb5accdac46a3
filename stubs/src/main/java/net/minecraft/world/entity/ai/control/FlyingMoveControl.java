// Stand-in for Minecraft's FlyingMoveControl: steers a flying mob in three dimensions without gravity.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
	private final int maxTurn;
	private final boolean hoversInPlace;

	public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
		super(mob);
		this.maxTurn = maxTurn;
		this.hoversInPlace = hoversInPlace;
	}

	@Override
	public void tick() {
		if (operation == Operation.MOVE_TO) {
			operation = Operation.WAIT;
			mob.setNoGravity(true);
			double dx = wantedX - mob.getX();
			double dy = wantedY - mob.getY();
			double dz = wantedZ - mob.getZ();
			if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
				mob.setYya(0.0F);
				mob.setZza(0.0F);
				return;
			}
			float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
			mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0F));
			// Falls back to movement speed when the mob has no flying speed, unlike Minecraft,
			// which reads flying speed whenever the mob is off the ground.
			float speed = (float) (speedModifier * mob.getAttributeValue(mob.onGround() || !mob.getAttributes().hasAttribute(Attributes.FLYING_SPEED) ? Attributes.MOVEMENT_SPEED : Attributes.FLYING_SPEED));
			mob.setSpeed(speed);
			double horizontal = Math.sqrt(dx * dx + dz * dz);
			if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
				float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
				mob.setXRot(rotlerp(mob.getXRot(), pitch, maxTurn));
				mob.setYya(dy > 0.0 ? speed : -speed);
			}
		} else {
			if (!hoversInPlace)
				mob.setNoGravity(false);
			mob.setYya(0.0F);
			mob.setZza(0.0F);
		}
	}
}
