package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

// ─────────────────────────────────────────────────────────────────────────────
//  ElementalWeaponParticles
//
//  Spawns element-themed hit particles from targeted weapons when they strike
//  a mob, without affecting attack damage or creating block fires.
//
//  Element mapping:
//   White Serpentblade / Serpent Snake Bite  → snow flakes + end-rod sparkle
//   Saffron Fang Blade / Viper Bite          → paralysis particles
//   Fanged Serpentblade / Hidra Bite         → poison particles
//   Chicken Decapitator → one tick of entity fire during the hit, cleared
//                         afterwards if the target survives
// ─────────────────────────────────────────────────────────────────────────────
@EventBusSubscriber
public final class ElementalWeaponParticles {
	private static final String TEMPORARY_FIRE_KEY = "MineHunterTemporaryFireHit";

	private ElementalWeaponParticles() {
	}

	/**
	 * Runs last so the amount check sees the value other listeners leave. Targets already burning
	 * are skipped, so fire they had before the hit is never cleared afterwards. Targets still in
	 * their hurt cooldown are skipped too, since that hit may be rejected before the post event.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void prepareFireKill(LivingIncomingDamageEvent event) {
		if (event.getSource().getEntity() instanceof Player player
				&& player.getMainHandItem().getItem() == MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()
				&& !(event.getAmount() <= 0)
				&& !event.getEntity().isOnFire()
				&& event.getEntity().invulnerableTime <= 10) {
			// The flag marks fire that this handler set, so the post-damage handler clears only
			// that fire.
			event.getEntity().getPersistentData().putBoolean(TEMPORARY_FIRE_KEY, true);
			event.getEntity().setRemainingFireTicks(1);
		}
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		LivingEntity target = event.getEntity();
		// The flag is consumed on every damage event, even when no particles follow. A target that
		// died keeps its fire; a survivor has it put out.
		if (target.getPersistentData().getBoolean(TEMPORARY_FIRE_KEY)) {
			target.getPersistentData().remove(TEMPORARY_FIRE_KEY);
			if (target.isAlive()) {
				target.clearFire();
			}
		}
		Level world = target.level();
		// Particles are broadcast from the server only; on a client level nothing is spawned.
		if (!(world instanceof ServerLevel level)) {
			return;
		}
		if (!(event.getSource().getEntity() instanceof Player attacker)) {
			return;
		}
		// Hits that end at zero damage, for example fully blocked ones, show no element particles.
		if (event.getNewDamage() <= 0) {
			return;
		}

		Item weapon = attacker.getMainHandItem().getItem();
		double x = target.getX();
		// Particles are centred a little above mid-body. A 0.6 wide, 1.8 tall mob gives y + 1.044,
		// spread max(0.18, 0.204) = 0.204 and height max(0.20, 0.45) = 0.45. The minimums keep
		// small mobs from getting a pinpoint burst.
		double y = target.getY() + target.getBbHeight() * 0.58D;
		double z = target.getZ();
		double spread = Math.max(0.18D, target.getBbWidth() * 0.34D);
		double height = Math.max(0.20D, target.getBbHeight() * 0.25D);

		// ── Ice elemental system ─────────────────────────────────────────
		if (weapon == MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get()
				|| weapon == MinehuntercraftgnModItems.SERPENT_SNAKE_BITE.get()) {
			// Snowflakes burst on impact
			level.sendParticles(
					ParticleTypes.SNOWFLAKE,
					x, y, z,
					13,
					spread, height, spread,
					0.045D);
			// A few end-rod sparkles on top of the snowflakes
			level.sendParticles(
					ParticleTypes.END_ROD,
					x, y, z,
					3,
					spread * 0.6D, height * 0.5D, spread * 0.6D,
					0.015D);
		} else if (weapon == MinehuntercraftgnModItems.SAFFRON_FANG_BLADE.get()
				|| weapon == MinehuntercraftgnModItems.VIPER_BITE.get()) {
			level.sendParticles(
					MinehuntercraftgnModParticles.PARALYSIS_HIT.get(),
					x, y, z,
					10,
					spread, height, spread,
					0.055D);
		} else if (weapon == MinehuntercraftgnModItems.FANGED_SERPENTBLADE.get()
				|| weapon == MinehuntercraftgnModItems.HIDRA_BITE.get()) {
			level.sendParticles(
					MinehuntercraftgnModParticles.IODROME_POISON.get(),
					x, y, z,
					13,
					spread, height, spread,
					0.035D);
		}
	}
}
