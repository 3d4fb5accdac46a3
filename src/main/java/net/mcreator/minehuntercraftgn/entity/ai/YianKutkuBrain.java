/*
 * Builds and drives a vanilla Brain for the Yian Kutku that keeps memories and an active activity
 * but runs no behaviours of its own. makeBrain registers every activity with an empty behaviour
 * list. tick copies the entity's current target into memory, picks an activity from the entity's
 * flags, ticks the brain and then calls the entity's tickBrainDecision, so the actual choices stay
 * in entity code.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import java.util.List;
import java.util.Set;

import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;

public final class YianKutkuBrain {
	private static final List<MemoryModuleType<?>> MEMORIES = List.of(
			MemoryModuleType.ATTACK_TARGET,
			MemoryModuleType.LOOK_TARGET,
			MemoryModuleType.HURT_BY,
			MemoryModuleType.HURT_BY_ENTITY,
			MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
	/**
	 * No sensors are given, so nothing fills these memories automatically, and tick sets the
	 * target-related ones itself.
	 */
	private static final Brain.Provider<YiankutkuEntity> PROVIDER = Brain.provider(MEMORIES, List.of());

	private YianKutkuBrain() {
	}

	public static Brain.Provider<YiankutkuEntity> provider() {
		return PROVIDER;
	}

	public static Brain<YiankutkuEntity> makeBrain(Dynamic<?> dynamic) {
		Brain<YiankutkuEntity> brain = PROVIDER.makeBrain(dynamic);
		// An activity must be registered before setActiveActivityIfPossible can switch to it, so
		// each one used in tick is added even though it has no behaviours.
		brain.addActivity(Activity.CORE, ImmutableList.of());
		brain.addActivity(Activity.IDLE, ImmutableList.of());
		brain.addActivity(Activity.FIGHT, ImmutableList.of());
		brain.addActivity(Activity.AVOID, ImmutableList.of());
		brain.addActivity(Activity.REST, ImmutableList.of());
		brain.addActivity(Activity.PLAY_DEAD, ImmutableList.of());
		brain.setCoreActivities(Set.of(Activity.CORE));
		brain.setDefaultActivity(Activity.IDLE);
		brain.useDefaultActivity();
		return brain;
	}

	public static void tick(ServerLevel level, YiankutkuEntity yian, Brain<YiankutkuEntity> brain) {
		LivingEntity target = yian.getTarget();
		if (target != null && target.isAlive()) {
			brain.setMemory(MemoryModuleType.ATTACK_TARGET, target);
			brain.setMemory(MemoryModuleType.LOOK_TARGET, new EntityTracker(target, true));
		} else {
			brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
			brain.eraseMemory(MemoryModuleType.LOOK_TARGET);
		}

		// Flags are checked in priority order. A sleeping monster rests even while a living target
		// is stored, and a stunned one plays dead even while it is fleeing.
		if (yian.isSleeping()) {
			brain.setActiveActivityIfPossible(Activity.REST);
		} else if (yian.isKnockedDown() || yian.isStunned() || yian.isCriticallyStunned()) {
			brain.setActiveActivityIfPossible(Activity.PLAY_DEAD);
		} else if (yian.isFleeing() || yian.isFlyingBack()) {
			brain.setActiveActivityIfPossible(Activity.AVOID);
		} else if (target != null && target.isAlive()) {
			brain.setActiveActivityIfPossible(Activity.FIGHT);
		} else {
			brain.useDefaultActivity();
		}
		// The brain ticks first so that tickBrainDecision sees this tick's activity and memories.
		brain.tick(level, yian);
		yian.tickBrainDecision();
	}
}
