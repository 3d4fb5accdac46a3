/*
 * Adjusts player melee damage according to the main-hand weapon's affinity, running at highest
 * priority on incoming damage. Negative affinity may cut a hit by a quarter and show smoke.
 * Positive affinity may double it. A falling, vanilla-style jump hit also counts as critical
 * without changing the amount. Each critical is recorded on the target's persistent data for
 * consumeCritical to read back in the same tick.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldWeaponItem;
import net.mcreator.minehuntercraftgn.item.HuntingHornItem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class NegativeAffinitySystem {
	/**
	 * Both keys are written together by markCritical and cleared together by consumeCritical.
	 */
	private static final String CRITICAL_ATTACKER = "MineHunterCriticalAttacker";
	private static final String CRITICAL_TICK = "MineHunterCriticalTick";

	private NegativeAffinitySystem() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onWeaponHit(LivingIncomingDamageEvent event) {
		// Only hits where the player is both cause and direct entity count, so projectiles and
		// other indirect sources are ignored.
		if (!(event.getSource().getEntity() instanceof Player player) || event.getSource().getDirectEntity() != player)
			return;
		// Zero damage and hits raised inside a status or elemental damage context are left alone,
		// so those extra hits are not rolled again.
		if (event.getAmount() <= 0.0F || StatusDamageContext.activeStatus() != StatusDamageContext.Status.NONE
				|| ElementalDamageContext.activeElement() != DromeElementalCombat.Element.NONE)
			return;

		int affinity = 0;
		if (player.getMainHandItem().getItem() instanceof ClassicSwordShieldWeaponItem weapon)
			affinity = weapon.affinity();
		else if (player.getMainHandItem().getItem() instanceof ClassicGreatSwordItem greatSword)
			affinity = greatSword.affinity(player.getMainHandItem());
		else if (player.getMainHandItem().getItem() instanceof HuntingHornItem hornWeapon)
			affinity = hornWeapon.affinity(player.getMainHandItem());
		// Negative affinity acts as a percent chance: at -20, nextInt(100) < 20 succeeds 20% of
		// the time, and 8 damage becomes 6. Returning here means a penalised hit can never also be
		// critical.
		if (affinity < 0 && player.getRandom().nextInt(100) < -affinity) {
			event.setAmount(event.getAmount() * 0.75F);
			if (event.getEntity().level() instanceof ServerLevel level) {
				level.sendParticles(ParticleTypes.SMOKE, event.getEntity().getX(),
						event.getEntity().getY() + event.getEntity().getBbHeight() * 0.6, event.getEntity().getZ(),
						7, 0.28, 0.28, 0.28, 0.025);
			}
			return;
		}

		boolean affinityCritical = affinity > 0 && player.getRandom().nextInt(100) < affinity;
		// A jump critical only marks the target and does not change the damage amount.
		boolean vanillaCritical = player.fallDistance > 0.0F && !player.onGround() && !player.isInWater()
				&& !player.onClimbable() && !player.isPassenger() && !player.isSprinting();
		if (!affinityCritical && !vanillaCritical)
			return;

		if (affinityCritical)
			event.setAmount(event.getAmount() * 2.0F);
		markCritical(event.getEntity(), player);
		if (event.getEntity().level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.CRIT, event.getEntity().getX(),
					event.getEntity().getY() + event.getEntity().getBbHeight() * 0.6, event.getEntity().getZ(),
					10, 0.35, 0.35, 0.35, 0.08);
		}
	}

	private static void markCritical(LivingEntity target, Player player) {
		target.getPersistentData().putUUID(CRITICAL_ATTACKER, player.getUUID());
		target.getPersistentData().putLong(CRITICAL_TICK, target.level().getGameTime());
	}

	/**
	 * Returns true only for the same player within the same game tick. The mark is cleared either
	 * way, so a second call returns false.
	 */
	public static boolean consumeCritical(LivingEntity target, Player player) {
		CompoundTag data = target.getPersistentData();
		boolean critical = data.hasUUID(CRITICAL_ATTACKER)
				&& data.getUUID(CRITICAL_ATTACKER).equals(player.getUUID())
				&& data.getLong(CRITICAL_TICK) == target.level().getGameTime();
		data.remove(CRITICAL_ATTACKER);
		data.remove(CRITICAL_TICK);
		return critical;
	}
}
