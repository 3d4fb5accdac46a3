/*
 * Puts non-player targets to sleep on a chance roll from a player's attack and keeps them asleep
 * until an entity damages them. The five monster types listed here have their own sleep through
 * forceWeaponSleep; any other target gets a fallback that turns its AI off, and the mob's earlier
 * NoAi flag is saved so it can be restored. All state is a set of boolean flags in persistent data
 * with no timer, so sleep lasts until a waking hit. The event handlers are registered by the
 * EventBusSubscriber annotation: one holds sleepers still each tick, the other doubles the waking
 * hit and restores the target.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class WeaponSleepSystem {
	private static final String SLEEPING = "MineHunterWeaponSleeping";
	private static final String PREVIOUS_NO_AI = "MineHunterWeaponSleepPreviousNoAi";
	private static final String FALLBACK_SLEEP = "MineHunterWeaponSleepFallback";

	private WeaponSleepSystem() {
	}

	/**
	 * Rejecting targets that are already asleep keeps a second roll from overwriting the saved
	 * NoAi value with the forced true.
	 */
	public static boolean tryApply(LivingEntity target, Player attacker, float chance) {
		if (target.level().isClientSide() || target instanceof Player || target.isDeadOrDying() || isWeaponSleeping(target)
			|| attacker.getRandom().nextFloat() >= chance)
			return false;

		boolean nativeSleep = forceNativeSleep(target);
		target.getPersistentData().putBoolean(SLEEPING, true);
		target.getPersistentData().putBoolean(FALLBACK_SLEEP, !nativeSleep);
		if (!nativeSleep && target instanceof Mob mob) {
			// Saved before NoAi is forced on, so wake can put back whatever the mob had before.
			target.getPersistentData().putBoolean(PREVIOUS_NO_AI, mob.isNoAi());
			mob.getNavigation().stop();
			mob.setTarget(null);
			mob.setNoAi(true);
		}
		target.setDeltaMovement(0.0, target.getDeltaMovement().y, 0.0);
		// Marking the entity as hurt makes the server send its zeroed velocity to clients.
		target.hurtMarked = true;
		emitSleepParticles(target, 4);
		if (target.level() instanceof ServerLevel server)
			server.playSound(null, target.blockPosition(), SoundEvents.CAT_AMBIENT, SoundSource.HOSTILE, 0.65F, 0.58F);
		return true;
	}

	public static boolean isWeaponSleeping(LivingEntity entity) {
		return entity.getPersistentData().getBoolean(SLEEPING);
	}

	@SubscribeEvent
	public static void keepTargetSleeping(EntityTickEvent.Post event) {
		// Only server-side living entities that carry the sleep flag are handled.
		if (!(event.getEntity() instanceof LivingEntity target) || target.level().isClientSide() || !isWeaponSleeping(target))
			return;
		// A dying sleeper has its flags cleared without the wake steps.
		if (target.isDeadOrDying()) {
			clearSleepData(target);
			return;
		}
		// Fallback mobs have their AI turned off again every tick in case something turned it back
		// on.
		if (target.getPersistentData().getBoolean(FALLBACK_SLEEP) && target instanceof Mob mob) {
			mob.getNavigation().stop();
			mob.setTarget(null);
			mob.setNoAi(true);
		}
		target.setDeltaMovement(0.0, target.getDeltaMovement().y, 0.0);
		target.hurtMarked = true;
		// One Zzz particle every 18 ticks, compared with four when sleep starts.
		if (target.tickCount % 18 == 0)
			emitSleepParticles(target, 1);
	}

	/**
	 * HIGHEST priority makes the doubling happen before lower-priority listeners read or change
	 * the amount.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void wakeOnAttack(LivingIncomingDamageEvent event) {
		LivingEntity target = event.getEntity();
		// Only positive damage from a source with an entity wakes the target; fall or fire damage
		// leaves it asleep, and a 6-point hit becomes 12.
		if (!isWeaponSleeping(target) || event.getAmount() <= 0.0F || event.getSource().getEntity() == null)
			return;
		// The hit that wakes a sleeping target deals double damage
		event.setAmount(event.getAmount() * 2.0F);
		wake(target);
	}

	private static void wake(LivingEntity target) {
		// Fallback mobs get back their saved NoAi value; every other sleeper goes through the
		// native wake, which does nothing for types outside the five.
		boolean fallback = target.getPersistentData().getBoolean(FALLBACK_SLEEP);
		if (fallback && target instanceof Mob mob)
			mob.setNoAi(target.getPersistentData().getBoolean(PREVIOUS_NO_AI));
		else
			wakeNativeSleep(target);
		clearSleepData(target);
		target.hurtMarked = true;
	}

	private static void clearSleepData(LivingEntity target) {
		target.getPersistentData().remove(SLEEPING);
		target.getPersistentData().remove(FALLBACK_SLEEP);
		target.getPersistentData().remove(PREVIOUS_NO_AI);
	}

	/**
	 * Returns true only for the five monster types with built-in weapon sleep.
	 */
	private static boolean forceNativeSleep(LivingEntity target) {
		if (target instanceof VelocidromeEntity monster)
			monster.forceWeaponSleep();
		else if (target instanceof GiadromeEntity monster)
			monster.forceWeaponSleep();
		else if (target instanceof GendromeEntity monster)
			monster.forceWeaponSleep();
		else if (target instanceof IodromeEntity monster)
			monster.forceWeaponSleep();
		else if (target instanceof YiankutkuEntity monster)
			monster.forceWeaponSleep();
		else
			return false;
		return true;
	}

	private static void wakeNativeSleep(LivingEntity target) {
		if (target instanceof VelocidromeEntity monster)
			monster.wakeFromWeaponSleep();
		else if (target instanceof GiadromeEntity monster)
			monster.wakeFromWeaponSleep();
		else if (target instanceof GendromeEntity monster)
			monster.wakeFromWeaponSleep();
		else if (target instanceof IodromeEntity monster)
			monster.wakeFromWeaponSleep();
		else if (target instanceof YiankutkuEntity monster)
			monster.wakeFromWeaponSleep();
	}

	private static void emitSleepParticles(LivingEntity target, int count) {
		if (!(target.level() instanceof ServerLevel server))
			return;
		// The height has a floor of 0.65: a target 2 tall and 1 wide spawns particles 1.84 above
		// its feet, spread 0.28 sideways and 0.24 vertically.
		double height = Math.max(0.65, target.getBbHeight());
		server.sendParticles(MinehuntercraftgnModParticles.SLEEP_ZZZ.get(), target.getX(), target.getY() + height * 0.92,
			target.getZ(), count, Math.max(0.15, target.getBbWidth() * 0.28), height * 0.12,
			Math.max(0.15, target.getBbWidth() * 0.28), 0.006);
	}
}
