// Stand-in for Minecraft's Control: the common type of mob controls.
package net.minecraft.world.entity.ai.control;

public interface Control {
	// Turns angle `from` toward `to` by at most `max` degrees.
	default float rotateTowards(float from, float to, float max) {
		float diff = to - from;
		diff = (diff % 360.0F + 540.0F) % 360.0F - 180.0F;
		return from + Math.max(-max, Math.min(max, diff));
	}
}
