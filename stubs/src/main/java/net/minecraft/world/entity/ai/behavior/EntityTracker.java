// Stand-in for Minecraft's EntityTracker: follows an entity's (eye) position.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class EntityTracker implements PositionTracker {
	private final Entity entity;
	private final boolean trackEyeHeight;

	public EntityTracker(Entity entity, boolean trackEyeHeight) {
		this.entity = entity;
		this.trackEyeHeight = trackEyeHeight;
	}

	@Override
	public Vec3 currentPosition() {
		return trackEyeHeight ? entity.position().add(0.0, entity.getEyeHeight(), 0.0) : entity.position();
	}

	@Override
	public BlockPos currentBlockPosition() {
		return entity.blockPosition();
	}

	/**
	 * Checks line of sight directly; the game reads the viewer's visible-entities memory and
	 * treats non-living entities as always visible.
	 */
	@Override
	public boolean isVisibleBy(LivingEntity viewer) {
		return entity.isAlive() && viewer.hasLineOfSight(entity);
	}

	public Entity getEntity() {
		return entity;
	}
}
