/*
 * A water projectile built on the vanilla snowball. It hurts the first living entity it strikes
 * and gives it the waterblight effect, then splashes and disappears. canHitEntity filters out the
 * owner and the two Lutroth classes. onHit runs only once on the server: it passes entity hits to
 * soak, shows splash particles and plays a sound, and the projectile is discarded on either side.
 * tick adds extra gravity and a particle trail every other tick, and removes the projectile after
 * 100 ticks.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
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

public class LutrothWaterProjectileEntity extends Snowball {
	/**
	 * Effect length in ticks: 600 ticks at 20 per second is 30 seconds.
	 */
	private static final int WATERBLIGHT_DURATION = 600;
	/**
	 * Keeps damage, the effect and the splash to a single run if onHit is called again before the
	 * entity is gone.
	 */
	private boolean impacted;

	public LutrothWaterProjectileEntity(EntityType<? extends LutrothWaterProjectileEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected boolean canHitEntity(Entity entity) {
		// Skips the thrower and both Lutroth classes, so a shot fired by a Lutroth cannot strike
		// it or its corpse.
		return super.canHitEntity(entity) && entity != getOwner() && !(entity instanceof LutrothEntity) && !(entity instanceof LutrothDeathEntity);
	}

	@Override
	protected void onHit(HitResult result) {
		// The client does nothing here, but the discard below runs on both sides.
		if (!level().isClientSide() && !impacted) {
			impacted = true;
			if (result instanceof EntityHitResult entityHit)
				soak(entityHit.getEntity());
			if (level() instanceof ServerLevel server) {
				server.sendParticles(ParticleTypes.SPLASH, result.getLocation().x, result.getLocation().y, result.getLocation().z, 24, 0.38, 0.30, 0.38, 0.12);
				server.sendParticles(ParticleTypes.BUBBLE, result.getLocation().x, result.getLocation().y, result.getLocation().z, 12, 0.26, 0.22, 0.26, 0.06);
				level().playSound(null, result.getLocation().x, result.getLocation().y, result.getLocation().z, SoundEvents.GENERIC_SPLASH, getSoundSource(), 1.0F, 0.9F);
			}
		}
		discard();
	}

	private void soak(Entity entity) {
		Entity owner = getOwner();
		// Non-living hits, such as item frames or boats, end here with no damage or effect.
		if (!(entity instanceof LivingEntity target) || entity == owner || entity instanceof LutrothEntity)
			return;
		// A living owner is credited as the shooter of a mob projectile; with no owner, or one
		// that is not living, the hit counts as magic damage.
		DamageSource source = owner instanceof LivingEntity living ? living.damageSources().mobProjectile(this, living) : damageSources().magic();
		target.hurt(source, 5.0F);
		// Amplifier 0, not ambient, with particles and icon shown; the owner is passed as the
		// effect's source.
		target.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.WATERBLIGHT, WATERBLIGHT_DURATION, 0, false, true, true), owner);
	}

	@Override
	public void tick() {
		super.tick();
		if (!isRemoved())
			setDeltaMovement(getDeltaMovement().add(0.0, -0.014, 0.0));
		// The trail runs only on even ticks and stops once the projectile has struck something.
		if (level() instanceof ServerLevel server && tickCount % 2 == 0 && !impacted) {
			server.sendParticles(ParticleTypes.SPLASH, getX(), getY(), getZ(), 2, 0.07, 0.07, 0.07, 0.018);
			server.sendParticles(ParticleTypes.BUBBLE, getX(), getY(), getZ(), 1, 0.04, 0.04, 0.04, 0.01);
		}
		// Lifetime cap: after 100 ticks (5 seconds) the projectile is removed even if it never hit
		// anything.
		if (tickCount > 100)
			discard();
	}
}
