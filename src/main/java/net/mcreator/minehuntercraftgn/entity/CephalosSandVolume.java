/*
 * Geometry over an abstract Terrain for a creature that moves inside sand. surface finds the top
 * of the sand column at a point, and bottom walks down to that column's base. canOccupy tests
 * whether a box fits in dry sand or clear blocks no higher than that surface. canTravel samples a
 * straight move through canOccupy. NONE marks a point with no usable surface.
 */
package net.mcreator.minehuntercraftgn.entity;

public final class CephalosSandVolume {
	public static final int NONE = Integer.MIN_VALUE;

	private CephalosSandVolume() {
	}

	public interface Terrain {
		int minY();

		int maxY();

		boolean loaded(int x, int z);

		boolean sand(int x, int y, int z);

		boolean wet(int x, int y, int z);

		boolean clear(int x, int y, int z);

		boolean habitat(int x, int y, int z);
	}

	public static int surface(Terrain t, double x, double y, double z) {
		int bx = (int) Math.floor(x), by = (int) Math.floor(y),
				bz = (int) Math.floor(z);
		if (!t.loaded(bx, bz) || by < t.minY()
				|| by >= t.maxY())
			return NONE;
		// A point in the block above sand looks one block down, so standing on the surface counts.
		if (!t.sand(bx, by, bz))
			by--;
		if (by < t.minY() || !t.sand(bx, by, bz))
			return NONE;
		// Climbs to the highest contiguous sand block. For example, sand at y 60 to 63 starting
		// from 61 ends at 63 and returns top 64, if that block is dry habitat.
		while (by + 1 < t.maxY() && t.sand(bx, by + 1, bz))
			by++;
		int top = by + 1;
		return top < t.maxY() && !t.wet(bx, top, bz) && t.habitat(bx, top, bz) ? top : NONE;
	}

	public static int bottom(Terrain t, double x, int surface, double z) {
		int bx = (int) Math.floor(x), bz = (int) Math.floor(z), y = surface - 1;
		// Stops at the lowest contiguous sand block or at minY, and returns that sand block's y.
		while (y > t.minY() && t.sand(bx, y - 1, bz))
			y--;
		return y;
	}

	public static boolean canOccupy(Terrain t, double x, double y, double z, double width, double height) {
		int top = surface(t, x, y, z);
		// The box may not rise above the sand top; 0.001 absorbs rounding.
		if (top == NONE || y > top + 0.001 || y < t.minY()
				|| y + height >= t.maxY())
			return false;
		// Shrinking the half-width by 0.001 keeps an exact-width box out of the neighbouring
		// column. For example, width 1 at x 5.5 checks only column 5.
		double half = width / 2 - 0.001;
		for (int bx = (int) Math.floor(x - half); bx <= (int) Math.floor(x + half); bx++) {
			for (int bz = (int) Math.floor(z - half); bz <= (int) Math.floor(z + half); bz++) {
				if (!t.loaded(bx, bz))
					return false;
				for (int by = (int) Math.floor(y + 0.001); by <= (int) Math.floor(y + height - 0.001); by++)
					if (t.wet(bx, by, bz) || (!t.sand(bx, by, bz) && !t.clear(bx, by, bz)))
						return false;
			}
		}
		return true;
	}

	public static boolean canTravel(Terrain t, double x, double y, double z, double dx, double dy, double dz, double width, double height) {
		double length = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
		// Any move longer than 8 blocks on its largest axis is rejected.
		if (length > 8)
			return false;
		// Samples about every 0.2 blocks, so a 1-block move gives 5 samples. The start point
		// itself is not checked.
		int steps = Math.max(1, (int) Math.ceil(length / 0.2));
		for (int i = 1; i <= steps; i++) {
			double f = i / (double) steps;
			if (!canOccupy(t, x + dx * f, y + dy * f, z + dz * f, width, height))
				return false;
		}
		return true;
	}
}
