// Stand-in for Minecraft's MemoryModuleType: the key (and value type) of a brain memory.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class MemoryModuleType<U> {
	public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
	public static final MemoryModuleType<PositionTracker> LOOK_TARGET = new MemoryModuleType<>("look_target");
	public static final MemoryModuleType<DamageSource> HURT_BY = new MemoryModuleType<>("hurt_by");
	public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = new MemoryModuleType<>("hurt_by_entity");
	public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = new MemoryModuleType<>("cant_reach_walk_target_since");

	private final String name;

	/**
	 * The game's constructor takes an optional codec and gets its name from the registry; here the
	 * name is passed in.
	 */
	public MemoryModuleType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "minecraft:" + name;
	}
}
