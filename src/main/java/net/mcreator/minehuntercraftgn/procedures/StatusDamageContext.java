/*
 * Marks which status effect is causing a damage call, so damage listeners can ask activeStatus
 * during hurt. The value is per thread and reads NONE outside a hurt call made through this class.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Identifies a status tick before the resulting damage passes through hurt(). */
public final class StatusDamageContext {
	public enum Status {
		NONE, POISON, PARALYSIS, BLAST
	}

	/**
	 * Each thread starts at NONE.
	 */
	private static final ThreadLocal<Status> ACTIVE = ThreadLocal.withInitial(() -> Status.NONE);

	private StatusDamageContext() {
	}

	public static Status activeStatus() {
		return ACTIVE.get();
	}

	public static boolean hurt(LivingEntity target, DamageSource source, float amount, Status status) {
		// Zero or negative damage, or a NONE status, returns false without calling hurt.
		if (amount <= 0.0F || status == Status.NONE)
			return false;
		ACTIVE.set(status);
		try {
			return target.hurt(source, amount);
		} finally {
			// The finally block resets the thread to NONE even if hurt throws.
			ACTIVE.remove();
		}
	}
}
