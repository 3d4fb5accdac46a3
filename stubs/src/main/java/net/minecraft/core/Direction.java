// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
	UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
	NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
	SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
	WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
	EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

	private static final Direction[] BY_2D = { SOUTH, WEST, NORTH, EAST };
	private final int data3d;
	private final int oppositeIndex;
	private final int data2d;
	private final String name;
	private final Axis axis;
	private final Vec3i normal;

	Direction(int data3d, int oppositeIndex, int data2d, String name, Axis axis, int x, int y, int z) {
		this.data3d = data3d;
		this.oppositeIndex = oppositeIndex;
		this.data2d = data2d;
		this.name = name;
		this.axis = axis;
		this.normal = new Vec3i(x, y, z);
	}

	public int get3DDataValue() {
		return data3d;
	}

	public int get2DDataValue() {
		return data2d;
	}

	public static Direction from3DDataValue(int i) {
		return values()[Math.abs(i % 6)];
	}

	public static Direction from2DDataValue(int i) {
		return BY_2D[Math.abs(i % 4)];
	}

	public static Direction fromYRot(double yRot) {
		return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3);
	}

	public float toYRot() {
		return (data2d & 3) * 90;
	}

	public Direction getOpposite() {
		return values()[oppositeIndex];
	}

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	public Direction getCounterClockWise() {
		return getClockWise().getOpposite();
	}

	public int getStepX() {
		return normal.getX();
	}

	public int getStepY() {
		return normal.getY();
	}

	public int getStepZ() {
		return normal.getZ();
	}

	public Vec3i getNormal() {
		return normal;
	}

	public Axis getAxis() {
		return axis;
	}

	public String getName() {
		return name;
	}

	@Override
	public String getSerializedName() {
		return name;
	}

	public static Direction byName(String name) {
		for (Direction d : values())
			if (d.name.equals(name))
				return d;
		return null;
	}

	public static Direction getRandom(RandomSource random) {
		return values()[random.nextInt(6)];
	}

	public static Direction getNearest(double x, double y, double z) {
		Direction best = NORTH;
		// Starting from negative infinity makes the zero vector give DOWN, the first face, in this
		// stub. Minecraft starts from Float.MIN_VALUE, the smallest positive float, and works in
		// floats, so there a zero vector gives NORTH.
		double max = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
			if (dot > max) {
				max = dot;
				best = d;
			}
		}
		return best;
	}

	@Override
	public String toString() {
		return name;
	}

	public enum Axis implements StringRepresentable {
		X("x"), Y("y"), Z("z");

		private final String name;

		Axis(String name) {
			this.name = name;
		}

		public boolean isHorizontal() {
			return this != Y;
		}

		public boolean isVertical() {
			return this == Y;
		}

		public int choose(int x, int y, int z) {
			return this == X ? x : this == Y ? y : z;
		}

		public double choose(double x, double y, double z) {
			return this == X ? x : this == Y ? y : z;
		}

		public String getName() {
			return name;
		}

		@Override
		public String getSerializedName() {
			return name;
		}
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

		private final List<Direction> faces;

		Plane(Direction... faces) {
			this.faces = List.of(faces);
		}

		public Direction getRandomDirection(RandomSource random) {
			return faces.get(random.nextInt(faces.size()));
		}

		public boolean test(Direction d) {
			return d != null && faces.contains(d);
		}

		@Override
		public Iterator<Direction> iterator() {
			return faces.iterator();
		}

		public java.util.stream.Stream<Direction> stream() {
			return faces.stream();
		}
	}
}
