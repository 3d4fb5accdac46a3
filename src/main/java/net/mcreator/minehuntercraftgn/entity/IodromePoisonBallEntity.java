/*
 * A poison projectile built on Snowball that adds extra gravity, a particle trail and a 100-tick
 * lifetime. canHitEntity skips the owner and, when an Iodrome or Ioprey threw it, every
 * Iodrome-family entity. onHit runs the impact once on the server: it poisons an entity target,
 * plays a particle burst and a squish sound, and then discards the ball. configure should be
 * called before launch, or the default damage and duration apply.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class IodromePoisonBallEntity extends Snowball {
	/**
	 * These defaults apply when configure is never called; 900 ticks is 45 s.
	 */
	private float impactDamage = 7.0F;
	private int poisonDuration = 900;
	/**
	 * Set on the first impact so that a repeated hit callback cannot poison twice. It also stops
	 * the trail particles.
	 */
	private boolean impacted;

	public IodromePoisonBallEntity(EntityType<? extends IodromePoisonBallEntity> type, Level level) {
		super(type, level);
	}

	public void configure(float impactDamage, int poisonDuration) {
		this.impactDamage = impactDamage;
		this.poisonDuration = poisonDuration;
	}

	@Override
	protected boolean canHitEntity(Entity entity) {
		if (!super.canHitEntity(entity))
			return false;
		Entity owner = this.getOwner();
		if (entity == owner)
			return false;
		// Matches any Iodrome-family instance, whichever boss it belongs to.
		if ((owner instanceof IodromeEntity || owner instanceof IopreyEntity) && isPoisonPackAlly(entity))
			return false;
		if (owner instanceof IodromeEntity boss) {
			if (entity instanceof HeadIodromeEntity head && head.belongsTo(boss.getUUID()))
				return false;
			return !(entity instanceof IodromeBodyPartEntity part && part.belongsTo(boss.getUUID(), part.getPart()));
		}
		return true;
	}

	private static boolean isPoisonPackAlly(Entity entity) {
		return entity instanceof IodromeEntity || entity instanceof IopreyEntity || entity instanceof HeadIodromeEntity || entity instanceof IodromeBodyPartEntity;
	}

	@Override
	protected void onHit(HitResult result) {
		// The client skips the effects but still reaches discard below.
		if (!this.level().isClientSide && !this.impacted) {
			this.impacted = true;
			if (result instanceof EntityHitResult entityHit)
				this.poison(entityHit.getEntity());
			if (this.level() instanceof ServerLevel server) {
				server.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), result.getLocation().x,
						result.getLocation().y, result.getLocation().z, 18, 0.35D, 0.25D, 0.35D, 0.04D);
				this.level().playSound(null, result.getLocation().x, result.getLocation().y, result.getLocation().z, SoundEvents.SLIME_SQUISH_SMALL, this.getSoundSource(), 1.0F,
						0.75F);
			}
		}
		// Runs on both sides and on every call, including ones after the impact.
		this.discard();
	}

	private void poison(Entity entity) {
		Entity owner = this.getOwner();
		if (!(entity instanceof LivingEntity target) || entity == owner || (owner instanceof IodromeEntity || owner instanceof IopreyEntity) && isPoisonPackAlly(entity))
			return;
		// A living owner is credited with a mob attack; otherwise, for example when the owner is
		// absent, the damage is magic.
		DamageSource source = owner instanceof LivingEntity living ? living.damageSources().mobAttack(living) : this.damageSources().magic();
		target.hurt(source, this.impactDamage);
		// Undead targets take the impact damage but never receive the poison, and dead targets are
		// skipped.
		if (!target.getType().is(EntityTypeTags.UNDEAD) && target.isAlive()) {
			var current = target.getEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
			// Durations add up and are capped at 2400 ticks: an existing 1800 plus 900 gives 2400,
			// not 2700. The amplifier carries over and is never raised.
			int stackedDuration = Math.min(2400, this.poisonDuration + (current == null ? 0 : current.getDuration()));
			int amplifier = current == null ? 0 : current.getAmplifier();
			// The old instance is removed first so that the new instance, carrying the summed
			// duration, is the one added.
			if (current != null)
				target.removeEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
			var poison = new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON, stackedDuration, amplifier, false, true, true);
			// Empties the instance's cure set, so cure-based removal has nothing to match.
			poison.getCures().clear();
			boolean applied = target.addEffect(poison, owner);
			// The sound plays only when addEffect reports that the effect was applied.
			if (applied)
				this.level().playSound(null, target.blockPosition(), MinehuntercraftgnModSounds.POISOEFFECT.get(), target.getSoundSource(), 1.0F, 1.0F);
		}
	}

	@Override
	public void tick() {
		super.tick();
		if (!this.isRemoved())
			this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.025D, 0.0D));
		// Sends two trail particles on every even tick until the first impact.
		if (this.level() instanceof ServerLevel server && this.tickCount % 2 == 0 && !this.impacted)
			server.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), this.getX(), this.getY(), this.getZ(), 2,
					0.07D, 0.07D, 0.07D, 0.01D);
		// Discards the ball after 100 ticks (5 s) even if it never hits anything.
		if (this.tickCount > 100)
			this.discard();
	}
}
