/*
 * Implements the Ceanataur's poison spit as a snowball that passes through its owner and through
 * Ceanataur and CeanataurDeath entities. On its first server-side impact it deals 5 damage and a
 * 300-tick poison effect to a living entity hit, then bursts particles and a squish sound. It
 * discards itself on any impact. Each tick it also adds extra downward pull, trails particles
 * every other tick, and expires after 100 ticks.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class CeanataurPoisonProjectileEntity extends Snowball {
	/**
	 * Latch so impact effects run at most once even if onHit is reached again before removal.
	 */
	private boolean impacted;

	public CeanataurPoisonProjectileEntity(EntityType<? extends CeanataurPoisonProjectileEntity> type, Level level) {
		super((EntityType<? extends Snowball>) type, level);
	}

	@Override
	protected boolean canHitEntity(Entity entity) {
		return super.canHitEntity(entity) && entity != this.getOwner()
				&& !(entity instanceof CeanataurEntity)
				&& !(entity instanceof net.mcreator.minehuntercraftgn.entity.CeanataurDeathEntity);
	}

	@Override
	protected void onHit(HitResult result) {
		// Effects run only on the server, but discard runs on both sides for every hit.
		if (!this.level().isClientSide && !this.impacted) {
			this.impacted = true;
			if (result instanceof EntityHitResult entityHit) {
				this.poison(entityHit.getEntity());
			}
			if (this.level() instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), result.getLocation().x,
						result.getLocation().y, result.getLocation().z, 18, 0.34, 0.24, 0.34, 0.04);
				this.level().playSound(null, result.getLocation().x, result.getLocation().y,
						result.getLocation().z, SoundEvents.SLIME_SQUISH_SMALL, this.getSoundSource(),
						1.0F, 0.72F);
			}
		}
		this.discard();
	}

	private void poison(Entity entity) {
		Entity owner = this.getOwner();
		if (!(entity instanceof LivingEntity living) || entity == owner
				|| entity instanceof CeanataurEntity)
			return;
		// Damage counts as the owner's mob attack when the owner is living; otherwise it is plain
		// magic damage.
		DamageSource source = owner instanceof LivingEntity ownerLiving
				? ownerLiving.damageSources().mobAttack(ownerLiving) : this.damageSources().magic();
		living.hurt(source, 5.0F);
		living.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON,
				300, 0, false, true, true), owner);
	}

	@Override
	public void tick() {
		super.tick();
		if (!this.isRemoved())
			this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.018, 0.0));
		if (this.level() instanceof ServerLevel serverLevel && this.tickCount % 2 == 0 && !this.impacted) {
			serverLevel.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), this.getX(), this.getY(),
					this.getZ(), 2, 0.07, 0.07, 0.07, 0.01);
		}
		// Lifetime cap: discarded on tick 101 if nothing was hit.
		if (this.tickCount > 100)
			this.discard();
	}
}
