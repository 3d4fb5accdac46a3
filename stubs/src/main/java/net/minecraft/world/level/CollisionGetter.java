// Stand-in for Minecraft's CollisionGetter: block collision boxes in an area.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface CollisionGetter extends BlockGetter {
	// The collision shapes (in level coordinates) of the blocks that meet the box.
	default Iterable<VoxelShape> getBlockCollisions(@Nullable Entity entity, AABB box) {
		CollisionContext context = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
		List<VoxelShape> shapes = new ArrayList<>();
		int x0 = (int) Math.floor(box.minX) - 1, y0 = (int) Math.floor(box.minY) - 1, z0 = (int) Math.floor(box.minZ) - 1;
		int x1 = (int) Math.floor(box.maxX), y1 = (int) Math.floor(box.maxY), z1 = (int) Math.floor(box.maxZ);
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = getBlockState(pos);
					if (state.isAir())
						continue;
					VoxelShape shape = state.getCollisionShape(this, pos, context).move(x, y, z);
					for (AABB b : shape.toAabbs())
						if (b.intersects(box)) {
							shapes.add(shape);
							break;
						}
				}
		return shapes;
	}

	default boolean noCollision(@Nullable Entity entity, AABB box) {
		// Only block shapes count here; Minecraft's noCollision also checks entity collision
		// shapes and, when an entity is given, the world border.
		return !getBlockCollisions(entity, box).iterator().hasNext();
	}

	default boolean noCollision(AABB box) {
		return noCollision(null, box);
	}
}
