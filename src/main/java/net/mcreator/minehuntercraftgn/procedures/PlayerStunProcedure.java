/*
 * Paralyzes a player on the server for a given number of ticks and pins them in place until it
 * wears off. applyParalysis writes the state into persistent data (flag, countdown, locked X/Z, id
 * of a spawned visual) and adds the PARALYSIS effect. onPlayerTick then re-pins the player, moves
 * the visual and counts down each tick until clearParalysis removes it all. While the player is
 * paralyzed, two high-priority handlers cancel their attacks and any damage credited to them.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class PlayerStunProcedure {

	/**
	 * Persistent-data keys shared by all methods here; they persist with the player, so renaming
	 * one strands values already stored on players.
	 */
	private static final String ACTIVE = "GenpreyParalyzed";
	private static final String TIMER = "GenpreyParalysisTimer";
	private static final String LOCK_X = "GenpreyParalysisX";
	private static final String LOCK_Z = "GenpreyParalysisZ";
	private static final String VISUAL_ID = "ParalysisEntityId";
	private static final String GRAVITY_REPAIR = "MineHunterParalysisGravityRepairV1";
	private static final String REAPPLY_COOLDOWN = "MineHunterParalysisReapplyCooldown";
	/**
	 * Counted from the start of a paralysis and not reset by clearParalysis, so after a 100-tick
	 * paralysis the player is immune for 800 more ticks.
	 */
	private static final int REAPPLY_COOLDOWN_TICKS = 900;

	private PlayerStunProcedure() {
	}

	/**
	 * Either marker counts, so the effect alone, without the data flag, still blocks attacks and
	 * damage.
	 */
	public static boolean isParalyzed(Player player) {
		return player.getPersistentData().getBoolean(ACTIVE)
				|| player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS);
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttackEntity(AttackEntityEvent event) {
		if (isParalyzed(event.getEntity())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onParalyzedPlayerDamage(LivingIncomingDamageEvent event) {
		// The causing entity is the attacker even for indirect hits, so any damage credited to a
		// paralyzed player is dropped, not only melee.
		if (event.getSource().getEntity() instanceof Player player && isParalyzed(player)) {
			event.setCanceled(true);
		}
	}

	/**
	 * Returns true only when a new paralysis starts. On the client, for a non-positive duration,
	 * while one is active, during the reapply cooldown or under NEGATE_PARALYSIS it changes
	 * nothing.
	 */
	public static boolean applyParalysis(Player player, int duration) {
		if (player.level().isClientSide || duration <= 0) {
			return false;
		}
		if (player.getPersistentData().getBoolean(ACTIVE)) {
			return false;
		}
		if (player.getPersistentData().getInt(REAPPLY_COOLDOWN) > 0) {
			return false;
		}
		if (player.hasEffect(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS)) {
			return false;
		}

		player.setNoGravity(false);
		player.getPersistentData().putBoolean(ACTIVE, true);
		player.getPersistentData().putInt(TIMER, duration);
		player.getPersistentData().putInt(REAPPLY_COOLDOWN, REAPPLY_COOLDOWN_TICKS);
		player.getPersistentData().putDouble(LOCK_X, player.getX());
		player.getPersistentData().putDouble(LOCK_Z, player.getZ());
		// The effect runs 5 ticks past the countdown so it is still present when onPlayerTick
		// clears the state: a duration of 60 gives a 65-tick effect.
		player.addEffect(new MobEffectInstance(
				MinehuntercraftgnModMobEffects.PARALYSIS,
				duration + 5,
				0,
				false,
				true,
				true
		));
		DromeRestraintGuardSystem.suppressGuard(player);
		interruptEpicFightAttack(player);
		if (player instanceof ServerPlayer serverPlayer) {
			CustomEmoteEpicFightAnimations.playParalyzed(serverPlayer);
		}
		lockPlayer(player);

		if (player.level() instanceof ServerLevel level) {
			final var paralysEntityType = MinehuntercraftgnModEntities.PARALYS.get();
			// The visual sits half a block above the feet; its runtime id is kept so followVisual
			// and clearParalysis can find it again.
			ParalysEntity visual = (ParalysEntity) paralysEntityType.create(level);
			if (visual != null) {
				visual.setPos(player.getX(), player.getY() + 0.5, player.getZ());
				visual.setInvulnerable(true);
				visual.setNoAi(true);
				level.addFreshEntity(visual);
				player.getPersistentData().putInt(VISUAL_ID, visual.getId());
			}
		}

		player.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.2F, 1.0F);
		player.playSound(SoundEvents.LIGHTNING_BOLT_IMPACT, 1.0F, 0.8F);
		player.displayClientMessage(
				Component.translatable("message.minehuntercraftgn.paralyzed_by_gendrome"),
				true
		);
		return true;
	}

	private static void interruptEpicFightAttack(Player player) {
		player.stopUsingItem();
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		// Without an Epic Fight patch only the vanilla item use above is stopped.
		if (patch == null) {
			return;
		}

		// Clear transient Epic Fight attack state and return the player to idle.
		patch.resetHolding();
		patch.removeHurtEntities();
		patch.resetActionTick();
		patch.playAnimationSynchronized(Animations.BIPED_IDLE, 0.0F);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide) {
			return;
		}
		int reapplyCooldown = player.getPersistentData().getInt(REAPPLY_COOLDOWN);
		if (reapplyCooldown > 0) {
			player.getPersistentData().putInt(REAPPLY_COOLDOWN, reapplyCooldown - 1);
		}
		// Runs once per player because the flag is saved in persistent data; gravity is only
		// restored for a player who is not flying.
		if (!player.getPersistentData().getBoolean(GRAVITY_REPAIR)) {
			if (!player.getAbilities().flying) {
				player.setNoGravity(false);
			}
			player.getPersistentData().putBoolean(GRAVITY_REPAIR, true);
		}

		if (!player.getPersistentData().getBoolean(ACTIVE)) {
			return;
		}
		if (!player.isAlive() || player.hasEffect(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS)) {
			clearParalysis(player);
			return;
		}

		// With a duration of 60 the player is pinned on 60 ticks while the count drops to 0; the
		// 61st tick finds 0 and clears.
		int remaining = player.getPersistentData().getInt(TIMER);
		if (remaining <= 0) {
			clearParalysis(player);
			return;
		}

		// If something removed the effect, it is re-added for the remaining ticks plus 5, keeping
		// it in step with the data flag.
		if (!player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS)) {
			player.addEffect(new MobEffectInstance(
					MinehuntercraftgnModMobEffects.PARALYSIS,
					remaining + 5,
					0,
					false,
					true,
					true
			));
		}

		lockPlayer(player);
		followVisual(player);
		player.getPersistentData().putInt(TIMER, remaining - 1);
	}

	private static void lockPlayer(Player player) {
		// With no stored lock the current position is used and saved, so the player is pinned
		// wherever they stand.
		double lockedX = player.getPersistentData().contains(LOCK_X)
				? player.getPersistentData().getDouble(LOCK_X)
				: player.getX();
		double lockedZ = player.getPersistentData().contains(LOCK_Z)
				? player.getPersistentData().getDouble(LOCK_Z)
				: player.getZ();

		if (!player.getPersistentData().contains(LOCK_X)) {
			player.getPersistentData().putDouble(LOCK_X, lockedX);
			player.getPersistentData().putDouble(LOCK_Z, lockedZ);
		}

		player.setNoGravity(false);
		player.setSprinting(false);
		player.setShiftKeyDown(false);
		// Zeroing the movement inputs and horizontal velocity stops walking; vertical velocity is
		// capped at zero so the player can fall but not jump or rise.
		player.xxa = 0.0F;
		player.zza = 0.0F;
		player.setPos(lockedX, player.getY(), lockedZ);
		player.setDeltaMovement(
				0.0D,
				Math.min(0.0D, player.getDeltaMovement().y),
				0.0D
		);
		// The forced swimming pose keeps the player lying flat.
		player.setForcedPose(Pose.SWIMMING);
		player.setSwimming(true);
		player.setPose(Pose.SWIMMING);
		// Marks the motion as changed so the new velocity is sent to the client.
		player.hurtMarked = true;
	}

	private static void followVisual(Player player) {
		// 0 means no visual was stored; ids are runtime values, so the type check keeps a reused
		// id from moving another entity.
		int entityId = player.getPersistentData().getInt(VISUAL_ID);
		if (entityId == 0) {
			return;
		}

		Entity entity = player.level().getEntity(entityId);
		if (entity instanceof ParalysEntity) {
			entity.setPos(player.getX(), player.getY() + 0.5, player.getZ());
		}
	}

	public static void clearParalysis(Player player) {
		if (player.level().isClientSide) {
			return;
		}

		// Read before the cleanup so the recovery message shows only when a paralysis or its
		// effect was present.
		boolean wasActive = player.getPersistentData().getBoolean(ACTIVE)
				|| player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS);

		int entityId = player.getPersistentData().getInt(VISUAL_ID);
		if (entityId != 0) {
			Entity entity = player.level().getEntity(entityId);
			if (entity instanceof ParalysEntity) {
				entity.discard();
			}
		}

		player.getPersistentData().remove(ACTIVE);
		player.getPersistentData().remove(TIMER);
		player.getPersistentData().remove(LOCK_X);
		player.getPersistentData().remove(LOCK_Z);
		player.getPersistentData().remove("GenpreyParalysisYaw");
		player.getPersistentData().remove(VISUAL_ID);
		player.removeEffect(MinehuntercraftgnModMobEffects.PARALYSIS);
		player.setNoGravity(false);
		// Drops the forced pose and picks crouching or standing from the sneak state;
		// refreshDimensions then resizes the hitbox to that pose.
		player.setForcedPose(null);
		player.setSwimming(false);
		player.setPose(player.isShiftKeyDown() ? Pose.CROUCHING : Pose.STANDING);
		player.refreshDimensions();

		if (wasActive) {
			player.displayClientMessage(
					Component.translatable("message.minehuntercraftgn.paralysis_recovered"),
					true
			);
		}
	}
}
