/*
 * Tracks damage since the last hurt reaction and reports which one is due. It returns 2 once a
 * single hit reaches 65% of max health and 1 once the total reaches 30%. It returns 0 otherwise,
 * or while blocked or cooling down. started clears the tally and sets a 200-tick cooldown.
 */
package net.mcreator.minehuntercraftgn.entity;

public final class DamageReactionState {
	private double damage;
	private boolean criticalPending;
	private long nextAllowed = Long.MIN_VALUE;

	public void record(double appliedDamage, double maxHealth) {
		// The negated comparisons also reject NaN.
		if (!(appliedDamage > 0) || !(maxHealth > 0))
			return;
		this.damage += appliedDamage;
		// With max health 100, a hit of 65 flags critical; 1.0E-5 absorbs rounding.
		if (appliedDamage + 1.0E-5 >= maxHealth * 0.65)
			this.criticalPending = true;
	}

	public int pending(long gameTime, double maxHealth, boolean blocked) {
		if (blocked || gameTime < nextAllowed || !(maxHealth > 0))
			return 0;
		return criticalPending ? 2 : damage + 1.0E-5 >= maxHealth * 0.30 ? 1 : 0;
	}

	public double damage() {
		return damage;
	}

	public boolean criticalPending() {
		return criticalPending;
	}

	public long nextAllowed() {
		return nextAllowed;
	}

	public void restore(double damage, boolean criticalPending, long nextAllowed) {
		// Reject only malformed values; the other fields are independent facts.
		this.damage = Double.isFinite(damage) ? Math.max(0, damage) : 0;
		this.criticalPending = criticalPending;
		this.nextAllowed = nextAllowed;
	}

	public void started(long gameTime) {
		this.damage = 0;
		this.criticalPending = false;
		this.nextAllowed = gameTime + 200;
	}
}
