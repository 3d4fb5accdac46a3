/*
 * A snapshot of where the target sits relative to the monster, how fast it moves and the monster's
 * own condition, with helpers that test zones around it. withHistory copies the snapshot with
 * per-action history, as the selector does for each action.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

public record YianKutkuCombatContext(
		double forward,
		double side,
		double distance,
		double targetSpeed,
		boolean enraged,
		boolean tired,
		boolean hasLineOfSight,
		boolean lastAction,
		int recentUses) {
	public boolean inFront(double minimumForward, double maximumForward, double maximumSide) {
		return this.forward >= minimumForward
				&& this.forward <= maximumForward
				&& Math.abs(this.side) <= maximumSide;
	}

	public boolean behindOrBeside(double maximumBehind, double maximumSide) {
		// A forward value up to 0.7 still counts, so a target slightly ahead but off to the side
		// qualifies.
		return this.forward <= 0.7D && this.forward >= -maximumBehind && Math.abs(this.side) <= maximumSide;
	}

	public boolean targetSlow() {
		return this.targetSpeed < 0.035D;
	}

	public YianKutkuCombatContext withHistory(boolean lastAction, int recentUses) {
		return new YianKutkuCombatContext(this.forward, this.side, this.distance, this.targetSpeed,
				this.enraged, this.tired, this.hasLineOfSight, lastAction, recentUses);
	}
}
