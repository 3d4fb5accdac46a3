// Stand-in for Minecraft's ClipContext: the segment and the settings of a ray cast through blocks.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;
	private final CollisionContext collisionContext;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
		this(from, to, block, fluid, entity == null ? CollisionContext.empty() : CollisionContext.of(entity));
	}

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, CollisionContext collisionContext) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
		this.collisionContext = collisionContext;
	}

	public Vec3 getFrom() {
		return from;
	}

	public Vec3 getTo() {
		return to;
	}

	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return switch (block) {
			case OUTLINE -> state.getShape(level, pos, collisionContext);
			case VISUAL -> state.getVisualShape(level, pos, collisionContext);
			// FALLDAMAGE_RESETTING falls through here to the collision shape in this stub, unlike
			// Minecraft, which gives a full cube for blocks tagged fall_damage_resetting and no
			// shape otherwise.
			default -> state.getCollisionShape(level, pos, collisionContext);
		};
	}

	public boolean fluidMatches(FluidState state) {
		return switch (fluid) {
			case NONE -> false;
			case SOURCE_ONLY -> state.isSource();
			case ANY -> !state.isEmpty();
			case WATER -> state.is(Fluids.WATER);
		};
	}

	public enum Block {
		COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY, WATER
	}
}
