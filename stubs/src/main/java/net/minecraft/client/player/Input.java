// Stand-in for Minecraft's Input: the local player's movement impulses for one tick.
package net.minecraft.client.player;

public class Input {
	public float leftImpulse;
	public float forwardImpulse;
	public boolean up;
	public boolean down;
	public boolean left;
	public boolean right;
	public boolean jumping;
	public boolean shiftKeyDown;

	public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
	}

	public boolean hasForwardImpulse() {
		return forwardImpulse > 1.0E-5F;
	}
}
