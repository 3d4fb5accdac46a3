// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

public final class Mth {
	public static final float PI = (float) Math.PI;
	public static final float TWO_PI = (float) (Math.PI * 2);
	public static final float DEG_TO_RAD = (float) (Math.PI / 180);
	public static final float RAD_TO_DEG = (float) (180 / Math.PI);

	private Mth() {
	}

	/**
	 * Gives the exact Math value, while Minecraft's sin and cos read a precomputed table, so
	 * results can differ slightly.
	 */
	public static float sin(double v) {
		return (float) Math.sin(v);
	}

	public static float cos(double v) {
		return (float) Math.cos(v);
	}

	public static float sqrt(float v) {
		return (float) Math.sqrt(v);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static int floor(double v) {
		return (int) Math.floor(v);
	}

	public static int ceil(double v) {
		return (int) Math.ceil(v);
	}

	public static int clamp(int v, int min, int max) {
		return Math.min(Math.max(v, min), max);
	}

	public static long clamp(long v, long min, long max) {
		return Math.min(Math.max(v, min), max);
	}

	public static float clamp(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double clamp(double v, double min, double max) {
		return v < min ? min : Math.min(v, max);
	}

	public static float lerp(float delta, float a, float b) {
		return a + delta * (b - a);
	}

	public static double lerp(double delta, double a, double b) {
		return a + delta * (b - a);
	}

	public static int wrapDegrees(int deg) {
		int d = deg % 360;
		return d >= 180 ? d - 360 : d < -180 ? d + 360 : d;
	}

	public static float wrapDegrees(float deg) {
		float d = deg % 360.0F;
		return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
	}

	public static double wrapDegrees(double deg) {
		double d = deg % 360.0;
		return d >= 180.0 ? d - 360.0 : d < -180.0 ? d + 360.0 : d;
	}

	public static float rotLerp(float delta, float a, float b) {
		return a + delta * wrapDegrees(b - a);
	}

	public static float approachDegrees(float from, float to, float step) {
		float d = wrapDegrees(to - from);
		return from + clamp(d, -step, step);
	}

	public static int abs(int v) {
		return Math.abs(v);
	}

	public static float abs(float v) {
		return Math.abs(v);
	}

	public static double square(double v) {
		return v * v;
	}

	public static int nextInt(RandomSource random, int min, int max) {
		return min >= max ? min : random.nextInt(max - min + 1) + min;
	}

	public static float nextFloat(RandomSource random, float min, float max) {
		return min >= max ? min : random.nextFloat() * (max - min) + min;
	}

	public static double nextDouble(RandomSource random, double min, double max) {
		return min >= max ? min : random.nextDouble() * (max - min) + min;
	}
}
