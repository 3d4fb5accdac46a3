// Stand-in for Mojang's RenderSystem: keeps the render state the mod sets; nothing is drawn.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private static final float[] SHADER_COLOR = {1F, 1F, 1F, 1F};
	private static boolean blend;

	private RenderSystem() {
	}

	public static void setShaderColor(float red, float green, float blue, float alpha) {
		SHADER_COLOR[0] = red;
		SHADER_COLOR[1] = green;
		SHADER_COLOR[2] = blue;
		SHADER_COLOR[3] = alpha;
	}

	public static float[] getShaderColor() {
		return SHADER_COLOR.clone();
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static boolean isBlendEnabled() {
		return blend;
	}

	/**
	 * The body is empty here, while Minecraft's version sets the standard alpha blend function.
	 */
	public static void defaultBlendFunc() {
	}
}
