package net.mcreator.minehuntercraftgn.entity.base;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Base class giving a PathfinderMob a timed vanishing behaviour.
 *
 * Same contract as TimedCorpseMonster but for mobs that extend PathfinderMob,
 * with an overridable lifetime.
 */
public abstract class TimedCorpsePathfinderMob extends PathfinderMob {
	private static final int DEFAULT_LIFETIME_TICKS = 3600;

	/**
	 * Hurt sound is suppressed.
	 */
	protected void playHurtSound(DamageSource damagesource) {
	}

	/**
	 * Absolute world game time at which the corpse expires (dissipates).
	 * -1 means not initialized yet.
	 */
	private long corpseExpiresAt = -1;

	protected TimedCorpsePathfinderMob(EntityType<? extends TimedCorpsePathfinderMob> type, Level world) {
		super(type, world);
	}

	@Override
	public void tick() {
		// Normal entity update runs before any discard.
		super.tick();

		// Expiry is handled only on the server; clients follow the removal.
		if (!this.level().isClientSide) {
			if (this.corpseExpiresAt < 0) {
				// The lifetime is read once, when the timer starts. Changing corpseLifetimeTicks
				// later does not move an expiry already started or loaded from NBT.
				this.corpseExpiresAt = this.level().getGameTime() + corpseLifetimeTicks();
			}

			if (this.level().getGameTime() < this.corpseExpiresAt) {
				return;
			}

			this.discard();
		}
	}

	/**
	 * Override to change the lifetime. Zero or a negative value makes the corpse vanish on its
	 * first server tick, since the current time is then not below the expiry.
	 */
	protected int corpseLifetimeTicks() {
		return DEFAULT_LIFETIME_TICKS;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Uses the same key as TimedCorpseMonster, and -1 means the timer has not started.
		tag.putLong("CorpseExpiresAt", this.corpseExpiresAt);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// A missing key resets to -1, which starts a full new lifetime.
		this.corpseExpiresAt = tag.contains("CorpseExpiresAt") ? tag.getLong("CorpseExpiresAt") : -1;
	}
}
