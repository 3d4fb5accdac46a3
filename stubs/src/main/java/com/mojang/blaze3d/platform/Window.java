// Stand-in for Mojang's Window: the window size and GUI scale; there is no real window.
package com.mojang.blaze3d.platform;

public final class Window {
	private int width = 854;
	private int height = 480;
	private double guiScale = 2;

	public long getWindow() {
		return 1L;
	}

	// Stand-in hook: resizes the (imaginary) window.
	public void setSize(int width, int height, double guiScale) {
		this.width = width;
		this.height = height;
		this.guiScale = guiScale;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public double getGuiScale() {
		return guiScale;
	}

	public int getGuiScaledWidth() {
		return (int) Math.ceil(width / guiScale);
	}

	public int getGuiScaledHeight() {
		return (int) Math.ceil(height / guiScale);
	}
}
