/*
 * Gives a mob with a target an occasional random pause in combat. The caller runs it once per
 * tick, and it returns true while the pause should override normal behaviour. Two persistent-data
 * counters drive it: remaining pause ticks and a cooldown. With no cooldown, the target alive, the
 * mob on the ground and the target within 24 blocks, a pause starts with a 1-in-140 chance each
 * tick. It lasts 45 to 80 ticks, then a 120 to 200 tick cooldown follows.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public final class DromeCombatDistraction {
	private static final String DISTRACTION_TICKS = "MineHunterDromeDistractionTicks";
	private static final String DISTRACTION_COOLDOWN = "MineHunterDromeDistractionCooldown";
	/**
	 * One roll per eligible tick, starting a pause when nextInt returns 0.
	 */
	private static final int CHANCE_PER_TICK = 140;

	private DromeCombatDistraction() {
	}

	public static boolean tick(Mob drome) {
		LivingEntity target = drome.getTarget();
		int activeTicks = drome.getPersistentData().getInt(DISTRACTION_TICKS);
		if (activeTicks > 0) {
			// Losing the target ends the pause at once, with no cooldown.
			if (target == null || !target.isAlive()) {
				drome.getPersistentData().remove(DISTRACTION_TICKS);
				return false;
			}
			holdStillAndLookAround(drome, activeTicks);
			if (activeTicks <= 1) {
				drome.getPersistentData().remove(DISTRACTION_TICKS);
				// nextInt(81) gives 0 to 80, so the cooldown is 120 to 200 ticks.
				drome.getPersistentData().putInt(DISTRACTION_COOLDOWN, 120 + drome.getRandom().nextInt(81));
			} else {
				drome.getPersistentData().putInt(DISTRACTION_TICKS, activeTicks - 1);
			}
			return true;
		}
		int cooldown = drome.getPersistentData().getInt(DISTRACTION_COOLDOWN);
		if (cooldown > 0) {
			// Removing the key at 1 makes later getInt calls read 0. The tick spent cooling down
			// never rolls for a new pause.
			if (cooldown == 1)
				drome.getPersistentData().remove(DISTRACTION_COOLDOWN);
			else
				drome.getPersistentData().putInt(DISTRACTION_COOLDOWN, cooldown - 1);
			return false;
		}
		if (target == null || !target.isAlive() || !drome.onGround() || drome.distanceTo(target) > 24.0) return false;
		if (drome.getRandom().nextInt(CHANCE_PER_TICK) != 0) return false;
		// 45 to 80 ticks. The start tick also holds still, so the pause returns true for duration
		// + 1 ticks; for example, 45 gives 46.
		int duration = 45 + drome.getRandom().nextInt(36);
		drome.getPersistentData().putInt(DISTRACTION_TICKS, duration);
		holdStillAndLookAround(drome, duration);
		return true;
	}

	private static void holdStillAndLookAround(Mob drome, int ticks) {
		drome.getNavigation().stop();
		Vec3 motion = drome.getDeltaMovement();
		// Vertical motion is kept so the mob can still fall or land.
		drome.setDeltaMovement(0.0, motion.y, 0.0);
		// Turns head and body by a random 25 to 80 degrees to either side. A duration that is a
		// multiple of 15 turns on the start tick and again on the next tick.
		if (ticks % 15 == 0) {
			float offset = 25.0F + drome.getRandom().nextFloat() * 55.0F;
			float yaw = drome.getYRot() + (drome.getRandom().nextBoolean() ? offset : -offset);
			drome.setYRot(yaw);
			drome.setYHeadRot(yaw);
			drome.setYBodyRot(yaw);
		}
	}
}
