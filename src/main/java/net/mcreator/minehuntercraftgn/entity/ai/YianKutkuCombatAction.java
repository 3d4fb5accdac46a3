/*
 * Lists the combat moves the selector can pick, each with a cooldown in ticks, and scores each
 * move from a YianKutkuCombatContext. A score of 0 means the move cannot be used right now.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

public enum YianKutkuCombatAction {
	BITE(34),
	PECK(92),
	SLOW_PECK(170),
	TAIL(64),
	TAIL_DOUBLE(180),
	FIREBALL(110),
	FIREBALL_SPREAD(260),
	DASH(150),
	RETREAT(120);

	private final int cooldownTicks;

	YianKutkuCombatAction(int cooldownTicks) {
		this.cooldownTicks = cooldownTicks;
	}

	public int cooldownTicks() {
		return cooldownTicks;
	}

	/**
	 * Range checks give a base score. Being enraged or tired then adjusts some moves, repeating
	 * the last move cuts the score to 12%, and recent uses divide it down. For example, BITE at
	 * forward 2 and side 1, not the last move and used once recently, scores 20 / (1 + 1.75),
	 * about 7.27.
	 */
	public double score(YianKutkuCombatContext context) {
		if (!context.hasLineOfSight()) {
			return 0.0D;
		}
		double score = switch (this) {
			case BITE -> context.inFront(0.35D, 4.4D, 2.0D) ? 20.0D : 0.0D;
			case PECK -> context.inFront(0.45D, 5.1D, 2.5D) ? 15.0D + (context.targetSlow() ? 4.0D : 0.0D) : 0.0D;
			case SLOW_PECK -> context.tired() && context.inFront(0.45D, 5.1D, 2.5D) ? 13.0D : 0.0D;
			case TAIL -> context.distance() <= 5.2D
					? (context.behindOrBeside(4.2D, 4.3D) ? 32.0D : 19.0D) : 0.0D;
			case TAIL_DOUBLE -> context.distance() <= 5.5D
					? (context.behindOrBeside(4.8D, 4.8D) ? 15.0D : 9.0D) * (context.enraged() ? 2.0D : 1.0D) : 0.0D;
			case FIREBALL -> context.inFront(5.5D, 22.0D, 7.0D)
					? 17.0D + (context.distance() > 12.0D ? 6.0D : 0.0D) : 0.0D;
			case FIREBALL_SPREAD -> context.inFront(8.0D, 25.0D, 8.0D)
					? 5.0D + (context.enraged() ? 2.0D : 0.0D) : 0.0D;
			case DASH -> context.inFront(6.0D, 17.0D, 3.0D) ? 16.0D + (context.targetSlow() ? 4.0D : 0.0D) : 0.0D;
			case RETREAT -> context.inFront(0.2D, 3.5D, 2.8D) ? 7.0D : 0.0D;
		};
		if (score <= 0.0D) {
			return 0.0D;
		}
		if (context.enraged() && (this == FIREBALL || this == FIREBALL_SPREAD)) {
			score *= 1.25D;
		}
		if (context.tired() && (this == PECK || this == FIREBALL || this == FIREBALL_SPREAD || this == DASH)) {
			score *= 0.60D;
		}
		if (context.lastAction()) {
			score *= 0.12D;
		}
		return score / (1.0D + context.recentUses() * 1.75D);
	}
}
