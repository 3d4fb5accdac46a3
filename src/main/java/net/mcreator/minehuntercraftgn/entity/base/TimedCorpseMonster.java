package net.mcreator.minehuntercraftgn.entity.base;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base class for corpse mobs that vanish after a fixed lifetime.
 *
 * - On the first server-side tick, a lifetime (in world ticks) is started.
 * - Until that time is reached, the entity stays in the world.
 * - When the timer expires, the entity is discarded.
 */
public abstract class TimedCorpseMonster extends Monster {
	/**
	 * 3600 ticks is 180 seconds at the standard 20 ticks per second.
	 */
	private static final int DEFAULT_LIFETIME_TICKS = 3600;

	/**
	 * Hurt sound is suppressed.
	 */
	protected void playHurtSound(DamageSource damagesource) {
	}

	/**
	 * Absolute world game time at which the corpse expires (dissipates).
	 * A value of -1 means not initialized yet.
	 * Persisted to NBT so timing survives chunk unload/reload.
	 */
	private long corpseExpiresAt = -1;

	protected TimedCorpseMonster(EntityType<? extends TimedCorpseMonster> type, Level world) {
		super(type, world);
	}

	@Override
	public void tick() {
		// Runs the normal entity update first, so an expiring corpse still finishes this tick
		// before it is discarded.
		super.tick();

		// The timer runs only on the server. Clients never discard the corpse themselves; they see
		// it removed when the server removes it.
		if (!this.level().isClientSide) {
			// Initialize corpse timer on first tick on server-side.
			if (this.corpseExpiresAt < 0) {
				// The expiry is an absolute game time. For example, starting at game time 1000
				// gives an expiry of 4600.
				this.corpseExpiresAt = this.level().getGameTime() + DEFAULT_LIFETIME_TICKS;
			}

			// Nothing else to do until the expiry time is reached.
			if (this.level().getGameTime() < this.corpseExpiresAt) {
				// Because game time keeps advancing while the chunk is unloaded, a corpse reloaded
				// after its expiry is discarded on its first server tick.
				return;
			}

			// Time is up: corpse dissipates.
			this.discard();
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Writes -1 as well if the corpse never ticked on the server, so the timer starts fresh
		// after loading.
		tag.putLong("CorpseExpiresAt", this.corpseExpiresAt);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// A tag without the key gives -1, which starts a full new lifetime on the next server
		// tick.
		this.corpseExpiresAt = tag.contains("CorpseExpiresAt") ? tag.getLong("CorpseExpiresAt") : -1;
	}
}
