// Stand-in for Minecraft's PathType: kinds of path cells with a default malus (negative = never entered).
package net.minecraft.world.level.pathfinder;

public enum PathType {
	BLOCKED(-1.0F),
	OPEN(0.0F),
	WALKABLE(0.0F),
	LAVA(-1.0F),
	WATER(8.0F),
	WATER_BORDER(8.0F);

	private final float malus;

	PathType(float malus) {
		this.malus = malus;
	}

	public float getMalus() {
		return malus;
	}
}
