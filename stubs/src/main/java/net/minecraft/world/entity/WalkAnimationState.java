// Stand-in for Minecraft's WalkAnimationState: limb swing position and speed from how far the entity walked.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
	private float speedOld;
	private float speed;
	private float position;

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	// Eases the speed toward the target and advances the limb position by it.
	public void update(float targetSpeed, float easing) {
		speedOld = speed;
		speed += (targetSpeed - speed) * easing;
		position += speed;
	}

	public float speed() {
		return speed;
	}

	public float speed(float partialTick) {
		return Mth.lerp(partialTick, speedOld, speed);
	}

	public float position() {
		return position;
	}

	public float position(float partialTick) {
		return position - speed * (1.0f - partialTick);
	}

	public boolean isMoving() {
		return speed > 1.0E-5f;
	}
}
