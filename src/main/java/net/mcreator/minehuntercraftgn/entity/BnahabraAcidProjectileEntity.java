/*
 * Acid projectile thrown by the flying monster: a snowball subclass that passes through its owner,
 * other monsters of its kind and their corpses, and hurts and slows a living victim once, on the
 * server only. Each tick adds extra downward pull and a particle trail, and the projectile removes
 * itself after 100 ticks if it never lands.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class BnahabraAcidProjectileEntity extends Snowball {
	/**
	 * Set on the first server-side hit so that a second onHit before removal cannot apply damage
	 * and the effect twice.
	 */
	private boolean impacted;

	public BnahabraAcidProjectileEntity(EntityType<? extends BnahabraAcidProjectileEntity> type, Level level) {
		super((EntityType<? extends Snowball>) type, level);
	}

	@Override
	protected boolean canHitEntity(Entity target) {
		return super.canHitEntity(target) && target != getOwner() && !(target instanceof BnahabraEntity) && !(target instanceof BnahabraDeathEntity);
	}

	@Override
	protected void onHit(HitResult result) {
		// Clients only discard; damage, effect, particles and sound all run on the server.
		if (level().isClientSide || impacted) {
			discard();
			return;
		}

		impacted = true;
		if (result instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof LivingEntity victim) {
			Entity owner = getOwner();
			// Counts as a mob attack by the owner when the owner is living, otherwise as magic
			// damage; 2.5 is a fixed amount.
			victim.hurt(owner instanceof LivingEntity ? damageSources().mobAttack((LivingEntity) owner) : damageSources().magic(), 2.5F);
			// 6000 ticks at amplifier 0, credited to the owner.
			victim.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.DEFENSE_DOWN, 6000, 0, false, true, true), owner);
		}

		if (level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.WAX_ON, result.getLocation().x, result.getLocation().y, result.getLocation().z, 30, 0.38, 0.30, 0.38, 0.12);
			level().playSound(null, result.getLocation().x, result.getLocation().y, result.getLocation().z, MinehuntercraftgnModSounds.BNAHABRA_ACID.get(), getSoundSource(), 1.0F, 0.96F);
		}
		discard();
	}

	@Override
	public void tick() {
		super.tick();
		if (!isRemoved()) {
			// Adds 0.012 per tick on top of the snowball's own gravity; skipped once super.tick
			// has removed the projectile after a hit.
			setDeltaMovement(getDeltaMovement().add(0, -0.012, 0));
		}
		// Trail particles every second tick, stopped once impacted.
		if (level() instanceof ServerLevel serverLevel && tickCount % 2 == 0 && !impacted) {
			serverLevel.sendParticles(ParticleTypes.WAX_ON, getX(), getY(), getZ(), 2, 0.06, 0.06, 0.06, 0.01);
		}
		if (tickCount > 100) discard();
	}
}
