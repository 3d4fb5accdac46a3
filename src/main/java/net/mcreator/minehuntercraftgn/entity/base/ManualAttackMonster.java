package net.mcreator.minehuntercraftgn.entity.base;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base mob whose vanilla instant-hit {@code doHurtTarget} is disabled, so
 * subclasses must apply their melee damage themselves.
 */
public abstract class ManualAttackMonster extends Monster {
	/**
	 * Hurt sound is suppressed for every subclass.
	 */
	protected void playHurtSound(DamageSource source) {
	}

	protected ManualAttackMonster(EntityType<? extends ManualAttackMonster> type, Level world) {
		super(type, world);
	}

	/**
	 * The normal vanilla instant-hit path is disabled here.
	 */
	@Override
	public final boolean doHurtTarget(Entity entity) {
		// Reporting false tells callers no hit landed. The method is final, so a subclass cannot
		// restore the instant hit and must deal melee damage itself.
		return false;
	}
}
