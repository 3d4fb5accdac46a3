/*
 * Drives hurt-reaction animations on the server for mobs implementing DamageReactionMob. After
 * damage is dealt, the amount is added to a per-mob DamageReactionState, mirrored into persistent
 * data so it survives reloads. Each pre-tick asks that state whether a reaction is due and takes
 * the animation and length from the mob type's profile. It then starts the reaction and freezes AI
 * and horizontal movement for its length. The post-tick handler restores the mob's own noAi flag,
 * so the forced flag lasts only through the mob's tick. Knockback is cancelled for every such mob.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DamageReactionSystem {
	/**
	 * Durations are in ticks. A null critical animation makes a critical reaction fall back to the
	 * normal one.
	 */
	private record Profile(String normalAnimation, int normalDuration, String criticalAnimation, int criticalDuration) {}

	private static final class Entry {
		final DamageReactionState state = new DamageReactionState();
		long activeUntil;
		boolean suspendedAi;
		boolean previousNoAi;
	}

	/**
	 * Weak keys let unloaded mobs be collected; the persistent-data copy carries state across
	 * reloads.
	 */
	private static final Map<Mob, Entry> STATES = new WeakHashMap<>();
	/**
	 * Set only while startDamageReaction runs, so the mob can use isStarting to tell a reaction
	 * start apart from its other animation changes.
	 */
	private static Mob starting;

	private DamageReactionSystem() {}

	public static boolean isStarting(Mob mob) {
		return starting == mob;
	}

	public static boolean isReacting(Mob mob) {
		Entry state = STATES.get(mob);
		return state != null && mob.level().getGameTime() < state.activeUntil;
	}

	private static Profile profile(Mob mob) {
		if (mob instanceof AntekaEntity) return new Profile("Hurt", 13, "Hurt_Critico", 51);
		if (mob instanceof BnahabraEntity) return new Profile("Hurt", 11, null, 0);
		if (mob instanceof CeanataurEntity) return new Profile("Hurt", 69, null, 0);
		if (mob instanceof BlangoEntity) return new Profile("Hurt", 20, "Hurt_Critico", 46);
		if (mob instanceof CephalosEntity) return new Profile("Hurt", 20, "Hurt_Critico", 75);
		if (mob instanceof GendromeEntity) return new Profile("Dano", 25, null, 0);
		if (mob instanceof GiadromeEntity) return new Profile("Dano", 25, null, 0);
		if (mob instanceof GenpreyEntity) return new Profile("Dano", 20, null, 0);
		if (mob instanceof GiapreyEntity) return new Profile("Dano", 20, null, 0);
		if (mob instanceof HermitaurEntity) return new Profile("Hurt", 69, null, 0);
		if (mob instanceof IodromeEntity) return new Profile("Dano", 20, null, 0);
		if (mob instanceof IopreyEntity) return new Profile("Dano", 20, null, 0);
		if (mob instanceof JaggiEntity) return new Profile("Hurt", 32, "Hurt_Critico", 101);
		if (mob instanceof KutkutestEntity) return new Profile("Dano", 40, "DanoCritico", 40);
		if (mob instanceof LutrothEntity) return new Profile("Hurt", 39, null, 0);
		if (mob instanceof MoofahEntity) return new Profile("Hurt", 30, null, 0);
		if (mob instanceof PopoEntity) return new Profile("Hurt", 17, null, 0);
		if (mob instanceof RhenoplosEntity) return new Profile("Hurt", 40, null, 0);
		if (mob instanceof VelocidromeEntity) return new Profile("Dano", 25, null, 0);
		if (mob instanceof VelocipreyEntity) return new Profile("Dano", 20, null, 0);
		if (mob instanceof YiankutkuEntity) return new Profile("Dano", 40, "DanoCritico", 40);
		// Mobs without a profile still record damage but never start a reaction, and their pending
		// result is never consumed.
		return null;
	}

	private static Entry entry(Mob mob) {
		return STATES.computeIfAbsent(mob, ignored -> {
			Entry state = new Entry();
			CompoundTag data = mob.getPersistentData();
			// Missing keys read as 0 and false, so a fresh mob starts with no damage and
			// nextAllowed 0.
			state.state.restore(data.getDouble("HunterHurtDamage"), data.getBoolean("HunterHurtCritical"), data.getLong("HunterNextHurt"));
			return state;
		});
	}

	private static void save(Mob mob, Entry state) {
		CompoundTag data = mob.getPersistentData();
		data.putDouble("HunterHurtDamage", state.state.damage());
		data.putBoolean("HunterHurtCritical", state.state.criticalPending());
		data.putLong("HunterNextHurt", state.state.nextAllowed());
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onDamage(LivingDamageEvent.Post event) {
		if (!(event.getEntity() instanceof Mob mob) || !(mob instanceof DamageReactionMob) || mob.level().isClientSide || mob.isDeadOrDying())
			return;
		Entry state = entry(mob);
		// Records the final damage dealt, after reductions.
		state.state.record(event.getNewDamage(), mob.getMaxHealth());
		save(mob, state);
	}

	/**
	 * Runs after EntityAnimationFactory's handoff, which would otherwise reset a reaction's synced
	 * animation in the tick it starts.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onTick(EntityTickEvent.Pre event) {
		if (!(event.getEntity() instanceof Mob mob) || !(mob instanceof DamageReactionMob reaction) || mob.level().isClientSide)
			return;
		Entry state = STATES.get(mob);
		// A mob with saved data but no map entry, such as one reloaded from disk, is rebuilt
		// lazily. Mobs with no damage history are skipped.
		if (state == null && mob.getPersistentData().contains("HunterHurtDamage"))
			state = entry(mob);
		if (state == null)
			return;
		long now = mob.level().getGameTime();
		// Dying ends any reaction and drops the map entry; the persistent keys are left as they
		// are.
		if (mob.isDeadOrDying()) {
			reaction.finishDamageReaction();
			STATES.remove(mob);
			return;
		}
		// activeUntil 0 means no reaction. An expired reaction is finished here, so a new one may
		// start in the same tick.
		if (state.activeUntil != 0 && now >= state.activeUntil) {
			reaction.finishDamageReaction();
			state.activeUntil = 0;
		}
		// Blocked while a reaction runs, while the mob refuses, or while
		// MonsterHunterFlashStunTicks is positive. With max health 200, a total of 60 damage gives
		// 1, and a single 130 hit gives 2.
		int pending = state.state.pending(now, mob.getMaxHealth(), state.activeUntil > now || !reaction.canStartDamageReaction() || mob.getPersistentData().getInt("MonsterHunterFlashStunTicks") > 0);
		if (pending != 0) {
			Profile profile = profile(mob);
			if (profile != null) {
				boolean critical = pending == 2 && profile.criticalAnimation != null;
				String animation = critical ? profile.criticalAnimation : profile.normalAnimation;
				int duration = critical ? profile.criticalDuration : profile.normalDuration;
				// starting is cleared in finally, so an exception from the mob cannot leave it
				// set.
				starting = mob;
				try {
					reaction.startDamageReaction(animation, duration);
				} finally {
					starting = null;
				}
				// The 200-tick cooldown counts from the start. A 75-tick critical on a Cephalos
				// therefore leaves 125 ticks before another reaction may start.
				state.state.started(now);
				state.activeUntil = now + duration;
				save(mob, state);
			}
		}
		if (now < state.activeUntil) {
			// Saves the mob's own noAi so afterTick can restore it. Suspension is reapplied on
			// every tick of the reaction.
			state.previousNoAi = mob.isNoAi();
			state.suspendedAi = true;
			mob.setNoAi(true);
			mob.getNavigation().stop();
			mob.setSpeed(0);
			mob.setXxa(0);
			mob.setZza(0);
			// Horizontal motion is zeroed and only downward vertical motion is kept, so the mob
			// can fall but not rise.
			mob.setDeltaMovement(0, Math.min(0, mob.getDeltaMovement().y), 0);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void afterTick(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide)
			return;
		Entry state = STATES.get(mob);
		if (state == null || !state.suspendedAi)
			return;
		// Restores the flag saved in the pre-tick, undoing the forced noAi once the tick ends.
		mob.setNoAi(state.previousNoAi);
		state.suspendedAi = false;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onKnockback(LivingKnockBackEvent event) {
		// Cancelled for these mobs whether they are reacting or not.
		if (event.getEntity() instanceof DamageReactionMob)
			event.setCanceled(true);
	}
}
