// Stand-in for Minecraft's Sensor: fills brain memories from the world each tick.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class Sensor<E extends LivingEntity> {
	public void tick(ServerLevel level, E entity) {
		doTick(level, entity);
	}

	protected abstract void doTick(ServerLevel level, E entity);
}
