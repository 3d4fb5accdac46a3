// Stand-in for Minecraft's WorldBorder: a square around a centre that bounds the level.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private double centerX;
	private double centerZ;
	private double size = 5.9999968E7;

	public boolean isWithinBounds(double x, double z) {
		double half = size / 2;
		return x >= centerX - half && x < centerX + half && z >= centerZ - half && z < centerZ + half;
	}

	public boolean isWithinBounds(BlockPos pos) {
		return isWithinBounds(pos.getX(), pos.getZ()) && isWithinBounds(pos.getX() + 1, pos.getZ() + 1);
	}

	/**
	 * Unlike Minecraft, where setCenter and setSize also tell the border's listeners, this stub
	 * only stores the new values.
	 */
	public void setCenter(double x, double z) {
		this.centerX = x;
		this.centerZ = z;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public double getSize() {
		return size;
	}
}
