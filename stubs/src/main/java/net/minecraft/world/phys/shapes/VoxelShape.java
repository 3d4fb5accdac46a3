// Stand-in for Minecraft's VoxelShape: a shape made of boxes, in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	public List<AABB> toAabbs() {
		// Returns the boxes as they were given, overlaps included, whereas Minecraft builds its
		// boxes from the shape's voxel grid.
		return boxes;
	}

	public double max(Direction.Axis axis) {
		double m = Double.NEGATIVE_INFINITY;
		for (AABB b : boxes)
			m = Math.max(m, axis.choose(b.maxX, b.maxY, b.maxZ));
		return m;
	}

	public VoxelShape move(double dx, double dy, double dz) {
		return new VoxelShape(boxes.stream().map(b -> b.move(dx, dy, dz)).toList());
	}

	// Whether one box fully covers the unit face on that side of the block.
	public boolean coversFace(Direction face) {
		for (AABB b : boxes) {
			boolean full = switch (face.getAxis()) {
				case X -> b.minY <= 0 && b.maxY >= 1 && b.minZ <= 0 && b.maxZ >= 1;
				case Y -> b.minX <= 0 && b.maxX >= 1 && b.minZ <= 0 && b.maxZ >= 1;
				case Z -> b.minX <= 0 && b.maxX >= 1 && b.minY <= 0 && b.maxY >= 1;
			};
			double edge = face.getAxis().choose(face.getStepX() > 0 ? b.maxX : b.minX, face.getStepY() > 0 ? b.maxY : b.minY, face.getStepZ() > 0 ? b.maxZ : b.minZ);
			boolean reaches = face.getStepX() + face.getStepY() + face.getStepZ() > 0 ? edge >= 1 : edge <= 0;
			if (full && reaches)
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "VoxelShape" + boxes;
	}
}
