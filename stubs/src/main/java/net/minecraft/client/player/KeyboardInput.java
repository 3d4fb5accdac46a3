// Stand-in for Minecraft's KeyboardInput: movement input read from the movement key mappings.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class KeyboardInput extends Input {
	private final Options options;

	public KeyboardInput(Options options) {
		this.options = options;
	}

	@Override
	public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
		up = options.keyUp.isDown();
		down = options.keyDown.isDown();
		left = options.keyLeft.isDown();
		right = options.keyRight.isDown();
		forwardImpulse = up == down ? 0F : (up ? 1F : -1F);
		leftImpulse = left == right ? 0F : (left ? 1F : -1F);
		jumping = options.keyJump.isDown();
		shiftKeyDown = options.keyShift.isDown();
		if (isSneaking) {
			leftImpulse *= sneakingSpeedMultiplier;
			forwardImpulse *= sneakingSpeedMultiplier;
		}
	}
}
