// Stand-in for Minecraft's InteractionHand: which hand acts.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND,
	OFF_HAND
}
