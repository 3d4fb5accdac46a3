/*
 * Applies server-side survival rules to each living, non-spectator player on every post-tick: a
 * stamina pool kept in the player's persistent data, plus heat damage and cold hunger drain based
 * on the habitat at the player's block. The food level caps stamina. Sprinting, jumping and
 * external consumeStamina calls drain it, and it regains one point per tick after a short delay.
 * Reaching zero starts a fixed exhaustion period that freezes movement and cancels the player's
 * attacks and the damage they cause. All handlers share state through the string keys below, and a
 * payload with stamina fraction, cap and exhaustion ticks goes to the client every other tick.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.BlangoRules;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.StaminaStatePayload;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class TemperatureSystem {
	private static final String HEAT_TICKS = "MineHunterHeatTicks";
	private static final String COLD_TICKS = "MineHunterColdTicks";
	private static final String STAMINA_INITIALIZED = "MineHunterStaminaInitialized";
	private static final String STAMINA = "MineHunterStamina";
	private static final String REGEN_DELAY = "MineHunterStaminaRegenDelay";
	private static final String CLIENT_SPRINT_SIGNAL = "MineHunterClientSprintSignal";
	private static final String RUN_DRAIN_TICKS = "MineHunterRunDrainTicks";
	private static final String EXHAUSTED_TICKS = "MineHunterStaminaExhaustedTicks";
	/**
	 * The run counter grows by BlangoRules.sprintTicks per running tick, and one drain step fires
	 * whenever it reaches this value.
	 */
	private static final int RUN_DRAIN_INTERVAL = 80;
	private static final int EXHAUSTION_DURATION = 100;
	private static final float JUMP_COST_RATIO = 0.08f;
	private static final float FULL_STAMINA = 100f;
	/**
	 * Thirteen drain steps empty the full 100-point pool.
	 */
	private static final float STAMINA_BAR_STEP = 7.6923075f;

	private TemperatureSystem() {
	}

	@SubscribeEvent
	public static void tick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide() || !(player.level() instanceof ServerLevel level) || !player.isAlive())
			return;
		// Creative players keep a full pool and skip temperature effects entirely.
		if (player.isCreative()) {
			maintainCreativeStamina(player);
			return;
		}
		if (player.isSpectator())
			return;
		tickStamina(player);

		boolean hot = MonsterSpawnHabitats.isHot(level, player.blockPosition());
		// Cold is only checked when the spot is not hot, so at most one of the two effects runs
		// per tick.
		boolean cold = !hot && MonsterSpawnHabitats.allows(level, player.blockPosition(), MonsterSpawnHabitats.Habitat.COLD);
		if (hot && !player.hasEffect(MinehuntercraftgnModMobEffects.COOL_DRINK)) {
			int ticks = player.getPersistentData().getInt(HEAT_TICKS) + 1;
			// With no COOL_DRINK, every 60th tick in heat deals 1 generic damage; leaving the heat
			// clears the counter so it restarts at zero.
			if (ticks >= 60) {
				ticks = 0;
				player.hurt(player.damageSources().generic(), 1f);
			}
			player.getPersistentData().putInt(HEAT_TICKS, ticks);
		} else {
			player.getPersistentData().remove(HEAT_TICKS);
		}
		if (cold && !player.hasEffect(MinehuntercraftgnModMobEffects.HOT_DRINK)) {
			int ticks = player.getPersistentData().getInt(COLD_TICKS) + 1;
			// With no HOT_DRINK, every 140th tick in cold removes 2 food points, never going below
			// zero.
			if (ticks >= 140) {
				ticks = 0;
				player.getFoodData().setFoodLevel(Math.max(0, player.getFoodData().getFoodLevel() - 2));
			}
			player.getPersistentData().putInt(COLD_TICKS, ticks);
		} else {
			player.getPersistentData().remove(COLD_TICKS);
		}
	}

	private static void tickStamina(Player player) {
		// Example: food 8 gives a cap of 0.56, so stamina can reach at most 56 of 100.
		float capRatio = foodStaminaCap(player.getFoodData().getFoodLevel());
		float effectiveMaximum = FULL_STAMINA * capRatio;
		// A missing or uninitialised pool starts at the current cap; a pool above the cap (after
		// food drops) is clamped down to it.
		if (!player.getPersistentData().getBoolean(STAMINA_INITIALIZED) || !player.getPersistentData().contains(STAMINA)) {
			setStamina(player, effectiveMaximum);
			player.getPersistentData().putBoolean(STAMINA_INITIALIZED, true);
		} else if (getStamina(player) > effectiveMaximum) {
			setStamina(player, effectiveMaximum);
		}

		int exhausted = player.getPersistentData().getInt(EXHAUSTED_TICKS);
		// The movement lock is reapplied on every exhausted tick; when the timer hits zero,
		// stamina is raised to at least 35% of the cap (for example, 25.2 when the cap is 72).
		if (exhausted > 0) {
			lockExhausted(player);
			exhausted--;
			player.getPersistentData().putInt(EXHAUSTED_TICKS, exhausted);
			if (exhausted == 0) {
				setStamina(player, Math.max(getStamina(player), effectiveMaximum * 0.35f));
				player.displayClientMessage(Component.translatable("message.minehuntercraftgn.stamina_recovered"), true);
			}
		} else {
			// The client signal counts down from 4, so a client-reported sprint still counts as
			// running for a few ticks even if the server's sprint flag is off.
			int sprintSignal = player.getPersistentData().getInt(CLIENT_SPRINT_SIGNAL);
			if (sprintSignal > 0)
				player.getPersistentData().putInt(CLIENT_SPRINT_SIGNAL, sprintSignal - 1);
			boolean running = player.isSprinting() || sprintSignal > 0;
			// At food 6 or less, sprinting is forced off and running never drains stamina.
			if (player.getFoodData().getFoodLevel() <= 6)
				player.setSprinting(false);
			if (running && player.getFoodData().getFoodLevel() > 6) {
				// With the usual increment of 1, one step (times the equipment weight multiplier)
				// is drained every 80 running ticks.
				int runningTicks = player.getPersistentData().getInt(RUN_DRAIN_TICKS) + BlangoRules.sprintTicks(player.hasEffect(MinehuntercraftgnModMobEffects.ICEBLIGHT));
				if (runningTicks >= RUN_DRAIN_INTERVAL) {
					runningTicks = 0;
					setStamina(player, getStamina(player) - STAMINA_BAR_STEP * EquipmentWeightSystem.staminaCostMultiplier(player));
				}
				player.getPersistentData().putInt(RUN_DRAIN_TICKS, runningTicks);
				// Any running tick restarts the 20-tick delay; after it expires, stamina regains 1
				// point per tick up to the cap.
				player.getPersistentData().putInt(REGEN_DELAY, 20);
			} else {
				player.getPersistentData().putInt(RUN_DRAIN_TICKS, 0);
				int regenDelay = player.getPersistentData().getInt(REGEN_DELAY);
				if (regenDelay > 0)
					player.getPersistentData().putInt(REGEN_DELAY, regenDelay - 1);
				else
					setStamina(player, Math.min(effectiveMaximum, getStamina(player) + 1f));
			}
			// The small threshold catches float leftovers that are effectively empty.
			if (getStamina(player) <= 0.001f)
				beginExhaustion(player);
		}

		// The fraction is taken against the full 100, not the cap, so the client receives the cap
		// separately.
		if (player instanceof ServerPlayer serverPlayer && player.tickCount % 2 == 0)
			PacketDistributor.sendToPlayer(serverPlayer, new StaminaStatePayload(Mth.clamp(getStamina(player) / FULL_STAMINA, 0f, 1f), capRatio,
					player.getPersistentData().getInt(EXHAUSTED_TICKS)));
	}

	@SubscribeEvent
	public static void onJump(LivingEvent.LivingJumpEvent event) {
		if (!(event.getEntity() instanceof Player player) || player.level().isClientSide() || player.isCreative() || player.isSpectator())
			return;
		// An exhausted jump keeps horizontal velocity but loses its lift; hurtMarked makes the
		// server resend the changed velocity to the client.
		if (isExhausted(player)) {
			player.setDeltaMovement(player.getDeltaMovement().x, 0.0, player.getDeltaMovement().z);
			player.hurtMarked = true;
			return;
		}
		// Each jump costs 8 points times the equipment weight multiplier and restarts the regen
		// delay.
		setStamina(player, getStamina(player) - FULL_STAMINA * JUMP_COST_RATIO * EquipmentWeightSystem.staminaCostMultiplier(player));
		player.getPersistentData().putInt(REGEN_DELAY, 20);
		if (getStamina(player) <= 0.001f)
			beginExhaustion(player);
	}

	/**
	 * Highest priority cancels the swing before lower-priority listeners handle it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onAttack(AttackEntityEvent event) {
		if (isExhausted(event.getEntity()))
			event.setCanceled(true);
	}

	/**
	 * Cancels any incoming damage whose causing entity is an exhausted player.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onOutgoingDamage(LivingIncomingDamageEvent event) {
		if (event.getSource().getEntity() instanceof Player player && isExhausted(player))
			event.setCanceled(true);
	}

	public static boolean isExhausted(Player player) {
		// Creative players and the client side always report not exhausted.
		return !player.isCreative() && !player.level().isClientSide() && player.getPersistentData().getInt(EXHAUSTED_TICKS) > 0;
	}

	/**
	 * Food 0–6 gives 0.38, 7–10 gives 0.56, 11–14 gives 0.72, and above 14 gives the full pool.
	 */
	public static float foodStaminaCap(int foodLevel) {
		if (foodLevel <= 6)
			return 0.38f;
		if (foodLevel <= 10)
			return 0.56f;
		if (foodLevel <= 14)
			return 0.72f;
		return 1f;
	}

	public static void setClientSprintSignal(ServerPlayer player, boolean sprinting) {
		// The value 4 keeps running active for four server ticks unless it is refreshed.
		player.getPersistentData().putInt(CLIENT_SPRINT_SIGNAL, sprinting ? 4 : 0);
	}

	/**
	 * Returns false on the client, while exhausted, or when this cost empties the pool; in that
	 * last case the cost is still taken and exhaustion begins. Negative amounts are treated as
	 * zero.
	 */
	public static boolean consumeStamina(Player player, float amount) {
		if (player.level().isClientSide())
			return false;
		if (player.isCreative()) {
			maintainCreativeStamina(player);
			return true;
		}
		if (isExhausted(player))
			return false;
		float maximum = FULL_STAMINA * foodStaminaCap(player.getFoodData().getFoodLevel());
		if (!player.getPersistentData().getBoolean(STAMINA_INITIALIZED) || !player.getPersistentData().contains(STAMINA)) {
			setStamina(player, maximum);
			player.getPersistentData().putBoolean(STAMINA_INITIALIZED, true);
		}
		float remaining = Math.max(0f, getStamina(player) - Math.max(0f, amount));
		setStamina(player, remaining);
		player.getPersistentData().putInt(REGEN_DELAY, 20);
		if (remaining <= 0.001f) {
			beginExhaustion(player);
			return false;
		}
		return true;
	}

	public static void restoreFullStamina(Player player) {
		if (player.level().isClientSide())
			return;
		// Sets a full 100 regardless of food, and the next tick clamps it down to the food cap.
		setStamina(player, FULL_STAMINA);
		player.getPersistentData().putBoolean(STAMINA_INITIALIZED, true);
		player.getPersistentData().remove(EXHAUSTED_TICKS);
		player.getPersistentData().remove(REGEN_DELAY);
		player.getPersistentData().remove(RUN_DRAIN_TICKS);
		if (player instanceof ServerPlayer serverPlayer)
			PacketDistributor.sendToPlayer(serverPlayer, new StaminaStatePayload(1f, foodStaminaCap(player.getFoodData().getFoodLevel()), 0));
	}

	private static void maintainCreativeStamina(Player player) {
		setStamina(player, FULL_STAMINA);
		player.getPersistentData().putBoolean(STAMINA_INITIALIZED, true);
		player.getPersistentData().remove(EXHAUSTED_TICKS);
		player.getPersistentData().remove(REGEN_DELAY);
		player.getPersistentData().remove(RUN_DRAIN_TICKS);
		if (player instanceof ServerPlayer serverPlayer && player.tickCount % 2 == 0)
			PacketDistributor.sendToPlayer(serverPlayer, new StaminaStatePayload(1f, 1f, 0));
	}

	private static float getStamina(Player player) {
		return player.getPersistentData().getFloat(STAMINA);
	}

	private static void setStamina(Player player, float amount) {
		// Every write keeps the stored value within 0 to 100.
		player.getPersistentData().putFloat(STAMINA, Mth.clamp(amount, 0f, FULL_STAMINA));
	}

	private static void beginExhaustion(Player player) {
		// The guard stops repeated calls from restarting a timer that is already running.
		if (isExhausted(player))
			return;
		setStamina(player, 0f);
		player.getPersistentData().putInt(REGEN_DELAY, 0);
		// Exhaustion lasts 100 ticks and is counted down in tickStamina.
		player.getPersistentData().putInt(EXHAUSTED_TICKS, EXHAUSTION_DURATION);
		lockExhausted(player);
		player.displayClientMessage(Component.translatable("message.minehuntercraftgn.stamina_exhausted"), true);
	}

	private static void lockExhausted(Player player) {
		player.setSprinting(false);
		player.setShiftKeyDown(false);
		// Clearing strafe and forward input stops movement that the player is trying to make.
		player.xxa = 0f;
		player.zza = 0f;
		// Only downward vertical velocity survives, so a fall continues while rising and
		// horizontal motion stop.
		player.setDeltaMovement(0.0, Math.min(0.0, player.getDeltaMovement().y), 0.0);
		player.hurtMarked = true;
	}
}
