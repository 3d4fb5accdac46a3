/*
 * Rolls ice and paralysis statuses from a player's hit on a server-side target and keeps them
 * running through countdown timers stored in the target's persistent data. The try methods set or
 * extend a timer and apply vanilla effects, particles and sound. tick must then be called once per
 * game tick for each entity to count the timers down, shake frozen targets, hold paralysed ones in
 * place and clear the data when a timer ends. Player paralysis is handed to PlayerStunProcedure,
 * so tick never runs the paralysis timer for players.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public final class WeaponElementStatusSystem {
	private static final String ICE_TIMER = "WeaponIceTimer";
	private static final String ICE_YAW = "WeaponIceBaseYaw";
	private static final String PARALYSIS_TIMER = "WeaponParalysisTimer";
	private static final String PARALYSIS_VISUAL = "WeaponParalysisVisualId";

	private WeaponElementStatusSystem() {
	}

	/**
	 * Returns false with no side effects on a client level, a duration of zero or less, or a
	 * failed roll; nextFloat lies in [0,1), so a chance of 0.3 succeeds about 30% of the time, 1
	 * or more always succeeds and 0 or less never does.
	 */
	public static boolean tryApplyIce(LivingEntity target, Player source, float chance, int duration, float bonusDamage) {
		if (!(target.level() instanceof ServerLevel server) || duration <= 0 || source.getRandom().nextFloat() >= chance)
			return false;
		// The facing is captured only when no freeze is stored, so refreezing a shaking target
		// keeps its original yaw instead of saving a shaken one.
		if (!target.getPersistentData().contains(ICE_TIMER))
			target.getPersistentData().putFloat(ICE_YAW, target.getYRot());
		// Keeps the longer of the remaining and the new duration: 30 ticks left plus a new 20
		// stays at 30.
		target.getPersistentData().putInt(ICE_TIMER, Math.max(duration, target.getPersistentData().getInt(ICE_TIMER)));
		target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 2, false, false, true));
		if (bonusDamage > 0.0F)
			ElementalDamageContext.hurt(target, target.damageSources().magic(), bonusDamage, DromeElementalCombat.Element.ICE);
		double y = target.getY() + target.getBbHeight() * 0.55;
		server.sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), y, target.getZ(), 46, 0.72, 0.65, 0.72, 0.07);
		server.sendParticles(ParticleTypes.ITEM_SNOWBALL, target.getX(), y, target.getZ(), 28, 0.60, 0.55, 0.60, 0.08);
		server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()), target.getX(), y,
				target.getZ(), 24, 0.55, 0.55, 0.55, 0.10);
		// The pitch varies randomly between 0.82 and 1.0.
		server.playSound(null, target.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 1.15F,
				0.82F + source.getRandom().nextFloat() * 0.18F);
		return true;
	}

	public static boolean tryApplyParalysis(LivingEntity target, Player source, float baseChance, int duration) {
		if (!(target.level() instanceof ServerLevel server) || duration <= 0)
			return false;
		// The roll uses the chance as adjusted by DromeElementalCombat, and the NEGATE_PARALYSIS
		// effect blocks paralysis even when the roll passes.
		float chance = DromeElementalCombat.adjustedParalysisChance(target, baseChance);
		if (source.getRandom().nextFloat() >= chance || target.hasEffect(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS))
			return false;
		if (target instanceof Player player) {
			// If PlayerStunProcedure refuses, the method returns before the burst and sound, so
			// failed player stuns stay silent.
			if (!PlayerStunProcedure.applyParalysis(player, duration))
				return false;
		} else {
			// Read before the timer is overwritten, so the lightning visual and the opening pulse
			// start only once per paralysis, not on each reapplication.
			boolean alreadyActive = target.getPersistentData().getInt(PARALYSIS_TIMER) > 0;
			target.getPersistentData().putInt(PARALYSIS_TIMER, Math.max(duration, target.getPersistentData().getInt(PARALYSIS_TIMER)));
			target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 10, false, false, true));
			target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, duration, 2, false, false, true));
			target.addEffect(new MobEffectInstance(MobEffects.JUMP, duration, 128, false, false, true));
			if (!alreadyActive) {
				ParalysisVisuals.spawnLightning(server, target, PARALYSIS_VISUAL);
				ParalysisVisuals.pulse(server, target);
			}
		}
		emitParalysisBurst(server, target);
		server.playSound(null, target.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.PLAYERS, 1.0F, 1.35F);
		return true;
	}

	/**
	 * Client-side calls do nothing; players get only the ice countdown.
	 */
	public static void tick(LivingEntity entity) {
		if (entity.level().isClientSide())
			return;
		tickIce(entity);
		if (!(entity instanceof Player))
			tickParalysis(entity);
	}

	private static void tickIce(LivingEntity entity) {
		// A missing key reads as 0, so entities that were never frozen return here at once.
		int timer = entity.getPersistentData().getInt(ICE_TIMER);
		if (timer <= 0)
			return;
		if (!entity.isAlive()) {
			clearIce(entity);
			return;
		}
		// Frozen targets shiver around their original facing
		float baseYaw = entity.getPersistentData().getFloat(ICE_YAW);
		// The sign flips on each tick as the timer parity changes (even +3.2, odd -3.2), and the
		// head turns the opposite way to the body.
		float shake = (timer & 1) == 0 ? 3.2F : -3.2F;
		entity.setYRot(baseYaw + shake);
		entity.setYHeadRot(baseYaw - shake);
		// Slowness is restored if it was removed early, capped at 40 ticks: with 100 ticks left, a
		// 40-tick Slowness III is applied again.
		if (!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN))
			entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Math.min(timer, 40), 2, false, false, true));
		// Snowflakes appear on every fifth timer value.
		if (entity.level() instanceof ServerLevel server && timer % 5 == 0) {
			double y = entity.getY() + entity.getBbHeight() * 0.55;
			server.sendParticles(ParticleTypes.SNOWFLAKE, entity.getX(), y, entity.getZ(), 8, 0.48, 0.48, 0.48, 0.025);
		}
		// At 1 the freeze is cleared instead of storing 0, so a duration of N shakes the target
		// for N ticks.
		if (timer == 1)
			clearIce(entity);
		else
			entity.getPersistentData().putInt(ICE_TIMER, timer - 1);
	}

	/**
	 * Resets the body and head to the saved yaw and drops both keys, so the next freeze captures a
	 * fresh facing.
	 */
	private static void clearIce(LivingEntity entity) {
		float baseYaw = entity.getPersistentData().getFloat(ICE_YAW);
		entity.setYRot(baseYaw);
		entity.setYHeadRot(baseYaw);
		entity.getPersistentData().remove(ICE_TIMER);
		entity.getPersistentData().remove(ICE_YAW);
	}

	private static void tickParalysis(LivingEntity entity) {
		int timer = entity.getPersistentData().getInt(PARALYSIS_TIMER);
		if (timer <= 0)
			return;
		// Death or a negating effect ends paralysis at once and strips all three vanilla effects
		// it relies on.
		if (!entity.isAlive() || entity.hasEffect(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS)) {
			entity.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
			entity.removeEffect(MobEffects.WEAKNESS);
			entity.removeEffect(MobEffects.JUMP);
			clearParalysis(entity);
			return;
		}
		// Each tick, pathing and the attack target are cleared and horizontal velocity is zeroed,
		// while vertical velocity is kept so the target still falls.
		if (entity instanceof Mob mob) {
			mob.getNavigation().stop();
			mob.setTarget(null);
		}
		entity.setDeltaMovement(0, entity.getDeltaMovement().y, 0);
		ParalysisVisuals.followLightning(entity, PARALYSIS_VISUAL);
		// A pulse plays on every eighth timer value.
		if (entity.level() instanceof ServerLevel server && timer % 8 == 0)
			ParalysisVisuals.pulse(server, entity);
		if (timer == 1)
			clearParalysis(entity);
		else
			entity.getPersistentData().putInt(PARALYSIS_TIMER, timer - 1);
	}

	/**
	 * Removes the lightning tied to PARALYSIS_VISUAL and the timer; any vanilla effects still
	 * running are left to expire.
	 */
	private static void clearParalysis(LivingEntity target) {
		ParalysisVisuals.removeLightning(target, PARALYSIS_VISUAL);
		target.getPersistentData().remove(PARALYSIS_TIMER);
	}

	private static void emitParalysisBurst(ServerLevel server, LivingEntity target) {
		double y = target.getY() + target.getBbHeight() * 0.55;
		ParalysisVisuals.pulse(server, target);
		server.sendParticles(ParticleTypes.ELECTRIC_SPARK, target.getX(), y, target.getZ(), 40, 0.72, 0.68, 0.72, 0.11);
		server.sendParticles(ParticleTypes.FLASH, target.getX(), y, target.getZ(), 2, 0.15, 0.15, 0.15, 0.0);
	}
}
