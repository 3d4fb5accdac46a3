/*
 * Hooks through which DamageReactionSystem checks, starts and ends a mob's hurt reaction.
 */
package net.mcreator.minehuntercraftgn.entity;

public interface DamageReactionMob {
	boolean canStartDamageReaction();

	void startDamageReaction(String animationName, int durationTicks);

	default void finishDamageReaction() {}
}
