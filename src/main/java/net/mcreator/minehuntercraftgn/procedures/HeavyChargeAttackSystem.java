/*
 * Runs a server-side charged heavy attack for a fixed set of weapons. Client input reaches
 * handleInput, which starts, releases or cancels a Charge stored per player UUID in CHARGING. Each
 * player tick advances the charge, and from tick 40 it pins the player in place, drains stamina
 * and shows a stage aura. Release turns the reached stage (1 to 3) into a PendingStrike that lasts
 * 24 game ticks, then plays an Epic Fight greatsword animation or a vanilla ray-cast hit. The
 * incoming-damage listener multiplies the first hit on each target during that window, and damage
 * from an entity, a weapon swap or running out of stamina cancels a charge in progress.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.joml.Vector3f;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class HeavyChargeAttackSystem {
	private HeavyChargeAttackSystem() {}

	/**
	 * Equal to STAGE_ONE_TICKS, so anchoring, stamina drain, the stage 1 announcement and the aura
	 * all start on the same tick.
	 */
	private static final int CHARGE_ACTIVATION_TICKS = 40;
	private static final int STAGE_ONE_TICKS = 40;
	private static final int STAGE_TWO_TICKS = 60;
	/**
	 * Charge-tick thresholds for stages 1, 2 and 3; at 20 ticks per second they fall at 2, 3 and 4
	 * seconds, and ticks past 80 stay at stage 3.
	 */
	private static final int STAGE_THREE_TICKS = 80;
	private static final float STAMINA_DRAIN_PER_TICK = 0.5F;
	/**
	 * Game ticks after release during which the charged multiplier applies.
	 */
	private static final int STRIKE_WINDOW_TICKS = 24;
	private static final DustParticleOptions RED_AURA = new DustParticleOptions(new Vector3f(1.0F, 0.025F, 0.025F), 1.15F);
	private static final DustParticleOptions ORANGE_AURA = new DustParticleOptions(new Vector3f(1.0F, 0.28F, 0.015F), 1.05F);

	/**
	 * Both maps are keyed by player UUID and hold at most one entry per player; entries leave on
	 * release, cancel or expiry.
	 */
	private static final Map<UUID, Charge> CHARGING = new HashMap<>();
	private static final Map<UUID, PendingStrike> PENDING_STRIKES = new HashMap<>();

	/**
	 * The weapon is captured at start so a swap to any other item cancels; anchored and the anchor
	 * coordinates are set once, on the activation tick.
	 */
	private static final class Charge {
		final Item weapon;
		int ticks;
		int announcedStage;
		boolean anchored;
		double anchorX;
		double anchorZ;

		Charge(Item weapon) {
			this.weapon = weapon;
		}
	}

	/**
	 * Entity ids already boosted, so each target is multiplied once per strike even if the attack
	 * hits it several times.
	 */
	private static final class PendingStrike {
		final int stage;
		final long expiresAt;
		final Set<Integer> hitEntities = new HashSet<>();

		PendingStrike(int stage, long expiresAt) {
			this.stage = stage;
			this.expiresAt = expiresAt;
		}
	}

	/**
	 * Compares item identity against registered weapons; an empty stack is never a charge weapon.
	 */
	public static boolean isChargeWeapon(ItemStack stack) {
		if (stack.isEmpty())
			return false;
		Item item = stack.getItem();
		return item == MinehuntercraftgnModItems.AZURE_SERPENTBLADE.get() || item == MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()
				|| item == MinehuntercraftgnModItems.SAFFRON_FANG_BLADE.get() || item == MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get()
				|| item == MinehuntercraftgnModItems.FANGED_SERPENTBLADE.get() || item == MinehuntercraftgnModItems.PETRIFIED_BLADE.get()
				|| item == MinehuntercraftgnModItems.YUKUMO_EDGE.get() || item == MinehuntercraftgnModItems.BONE_CLEAVER.get()
				|| item == MinehuntercraftgnModItems.RED_STRIPE.get() || item == MinehuntercraftgnModItems.LUDROTH_BONE_SWORD.get()
				|| item == MinehuntercraftgnModItems.LARISABER.get() || item == MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()
				|| item == MinehuntercraftgnModItems.VULCANIS.get() || item == MinehuntercraftgnModItems.FROZEN_SPEARTUNA.get()
				|| item == MinehuntercraftgnModItems.WYVERNS_PERCH.get() || item == MinehuntercraftgnModItems.CHEESE_MIXER.get()
				|| item == MinehuntercraftgnModItems.EL_DORA_BLADE.get() || item == MinehuntercraftgnModItems.IRON_HAMMER.get()
				|| item == MinehuntercraftgnModItems.KUTKUPICK.get();
	}

	// action: 0 = start charging, 1 = release, 2 = cancel
	public static void handleInput(ServerPlayer player, byte action) {
		// Any other action value is ignored.
		if (action == 0) {
			startCharge(player);
		} else if (action == 1) {
			releaseCharge(player);
		} else if (action == 2) {
			cancelCharge(player, false);
		}
	}

	private static void startCharge(ServerPlayer player) {
		ItemStack stack = player.getMainHandItem();
		// A repeated start while charging is ignored, so the tick count is not reset.
		if (!canCharge(player, stack) || CHARGING.containsKey(player.getUUID()))
			return;
		CHARGING.put(player.getUUID(), new Charge(stack.getItem()));
		// Starting a new charge discards any strike still armed from an earlier release.
		PENDING_STRIKES.remove(player.getUUID());
	}

	private static boolean canCharge(Player player, ItemStack stack) {
		return player.isAlive() && !player.isSpectator() && isChargeWeapon(stack) && !TemperatureSystem.isExhausted(player)
				&& !player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS)
				&& !player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
	}

	private static void releaseCharge(ServerPlayer player) {
		// The charge is removed first, so it ends even when the weapon check below stops the
		// attack.
		Charge charge = CHARGING.remove(player.getUUID());
		if (charge == null || player.getMainHandItem().getItem() != charge.weapon || !isChargeWeapon(player.getMainHandItem()))
			return;
		// Releasing before 40 ticks gives stage 0: no strike is armed, but the attack below still
		// plays unboosted.
		int stage = stageFor(charge.ticks);
		if (stage > 0) {
			// Released at game time 1000, the strike expires at 1024 and still applies on tick
			// 1024, since expiry checks use greater-than.
			PENDING_STRIKES.put(player.getUUID(), new PendingStrike(stage, player.level().getGameTime() + STRIKE_WINDOW_TICKS));
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.charge_released", roman(stage)), true);
		}
		performEpicFightAttack(player);
	}

	private static void performEpicFightAttack(ServerPlayer player) {
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		// Holding state, hurt list and action tick are reset before the animation so it plays from
		// a clean state.
		if (patch != null && patch.isEpicFightMode()) {
			patch.resetHolding();
			patch.removeHurtEntities();
			patch.resetActionTick();
			patch.playAnimationSynchronized(Animations.GREATSWORD_AUTO1, 0.0F);
			return;
		}
		performVanillaFallback(player);
	}

	/**
	 * Casts 5 blocks from the eyes along the look vector inside the player box stretched along
	 * that ray and grown by 1; the last argument is the squared distance, 25.
	 */
	private static void performVanillaFallback(ServerPlayer player) {
		Vec3 start = player.getEyePosition();
		Vec3 reach = player.getLookAngle().scale(5.0D);
		Vec3 end = start.add(reach);
		AABB search = player.getBoundingBox().expandTowards(reach).inflate(1.0D);
		EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, start, end, search, entity -> entity instanceof LivingEntity && entity.isPickable() && !entity.isSpectator() && entity != player, 5.0D * 5.0D);
		// The swing is shown even on a miss; only a living, pickable, non-spectator entity other
		// than the player is attacked.
		player.swing(InteractionHand.MAIN_HAND, true);
		if (hit != null)
			player.attack(hit.getEntity());
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide())
			return;
		PendingStrike pending = PENDING_STRIKES.get(player.getUUID());
		// Expired strikes are cleared here for every player, charging or not.
		if (pending != null && player.level().getGameTime() > pending.expiresAt)
			PENDING_STRIKES.remove(player.getUUID());

		Charge charge = CHARGING.get(player.getUUID());
		if (charge == null)
			return;
		// Stops without the interrupted message if the weapon changed or canCharge fails, for
		// example after death, exhaustion, paralysis or freezing.
		if (!(player instanceof ServerPlayer serverPlayer) || player.getMainHandItem().getItem() != charge.weapon || !canCharge(player, player.getMainHandItem())) {
			cancelCharge(player, false);
			return;
		}
		// Counting starts at 1 on the first tick after start, so stage 1 arrives on the 40th tick.
		charge.ticks++;
		int stage = stageFor(charge.ticks);
		if (charge.ticks >= CHARGE_ACTIVATION_TICKS) {
			if (!charge.anchored) {
				charge.anchored = true;
				charge.anchorX = player.getX();
				charge.anchorZ = player.getZ();
			}
			lockMovement(player, charge);
			// When stamina runs out the charge ends as interrupted, with a message and the Epic
			// Fight idle animation.
			if (!TemperatureSystem.consumeStamina(player, STAMINA_DRAIN_PER_TICK)) {
				cancelCharge(player, true);
				return;
			}
		}
		// announcedStage only rises, so each stage is announced once, at ticks 40, 60 and 80.
		if (stage > charge.announcedStage) {
			charge.announcedStage = stage;
			announceStage(serverPlayer, stage);
		}
		if (charge.ticks >= CHARGE_ACTIVATION_TICKS)
			spawnAura(serverPlayer, stage);
	}

	// Keeps the player on the anchored horizontal position while charging; falling is still allowed
	private static void lockMovement(Player player, Charge charge) {
		player.setSprinting(false);
		player.setShiftKeyDown(false);
		// Clears strafe and forward input so the player does not try to walk away from the anchor.
		player.xxa = 0.0F;
		player.zza = 0.0F;
		player.setPos(charge.anchorX, player.getY(), charge.anchorZ);
		// Only downward vertical speed survives: -0.3 stays, while a jump's 0.42 becomes 0.
		player.setDeltaMovement(0.0D, Math.min(0.0D, player.getDeltaMovement().y), 0.0D);
		// Flags the velocity change for sending to the client, which keeps the client from
		// drifting off the anchor.
		player.hurtMarked = true;
	}

	private static void announceStage(ServerPlayer player, int stage) {
		// Stage 1 uses the activation message; stages 2 and 3 show the numeral.
		player.displayClientMessage(stage == 1 ? Component.translatable("message.minehuntercraftgn.charge_activated") : Component.translatable("message.minehuntercraftgn.charge_stage", roman(stage)), true);
		// Volume and pitch rise per stage: stage 3 gives volume 1.11 and pitch 1.26.
		player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.75F + stage * 0.12F, 0.72F + stage * 0.18F);
	}

	private static void spawnAura(ServerPlayer player, int stage) {
		if (!(player.level() instanceof ServerLevel level))
			return;
		// Stage 3 spawns every tick, lower stages every other tick, based on the player's tick
		// count.
		int interval = stage >= 3 ? 1 : 2;
		if (player.tickCount % interval != 0)
			return;

		// Per spawn, stage 1 gives 3 red and 1 orange point, stage 2 gives 6 and 3, stage 3 gives
		// 10 and 7.
		int redPoints = switch (stage) {
			case 1 -> 3;
			case 2 -> 6;
			default -> 10;
		};
		int orangePoints = switch (stage) {
			case 1 -> 1;
			case 2 -> 3;
			default -> 7;
		};
		spawnAuraRing(level, player, RED_AURA, redPoints, stage, 0.0D);
		// The orange ring is offset by a fifth of a half turn, 36 degrees, so its points sit
		// between the red ones.
		spawnAuraRing(level, player, ORANGE_AURA, orangePoints, stage, Math.PI / 5.0D);
	}

	private static void spawnAuraRing(ServerLevel level, ServerPlayer player, DustParticleOptions particle, int points, int stage, double phase) {
		// Radius is 0.55, 0.62 and 0.69 for stages 1 to 3.
		double radius = 0.48D + stage * 0.07D;
		for (int i = 0; i < points; i++) {
			// The ring turns 0.38 radians per tick with points spaced evenly around it.
			double angle = player.tickCount * 0.38D + Math.PI * 2.0D * i / points + phase;
			// Height cycles every 16 ticks from 0.22 to 1.47 above the feet; the i*4 offset
			// staggers neighbouring points.
			double y = player.getY() + 0.22D + ((player.tickCount + i * 4) % 16) / 12.0D;
			// Count 1 with zero spread and speed places each particle exactly at the computed
			// point.
			level.sendParticles(particle, player.getX() + Math.cos(angle) * radius, y, player.getZ() + Math.sin(angle) * radius, 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}
	}

	/**
	 * High priority applies the multiplier before normal-priority listeners read the amount.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onChargedDamage(LivingIncomingDamageEvent event) {
		Entity source = event.getSource().getEntity();
		if (!(source instanceof ServerPlayer player) || event.getAmount() <= 0.0F)
			return;
		PendingStrike pending = PENDING_STRIKES.get(player.getUUID());
		// Expiry is checked again because the tick cleanup runs only once per tick; any charge
		// weapon in hand qualifies, not just the charged one.
		if (pending == null || player.level().getGameTime() > pending.expiresAt || !isChargeWeapon(player.getMainHandItem()))
			return;
		// add returns false for a target already hit, which skips it.
		if (!pending.hitEntities.add(event.getEntity().getId()))
			return;
		// 10 damage becomes 16 at stage 1, 22.5 at stage 2 and 30 at stage 3.
		float multiplier = switch (pending.stage) {
			case 1 -> 1.6F;
			case 2 -> 2.25F;
			case 3 -> 3.0F;
			default -> 1.0F;
		};
		event.setAmount(event.getAmount() * multiplier);
		if (event.getEntity().level() instanceof ServerLevel level) {
			LivingEntity target = event.getEntity();
			// Bursts at 55% of the target's height; stage 2 gives 30 red, 17 orange and 16 crit
			// particles.
			level.sendParticles(RED_AURA, target.getX(), target.getY() + target.getBbHeight() * 0.55D, target.getZ(), 18 + pending.stage * 6, 0.4D, 0.45D, 0.4D, 0.02D);
			level.sendParticles(ORANGE_AURA, target.getX(), target.getY() + target.getBbHeight() * 0.55D, target.getZ(), 7 + pending.stage * 5, 0.35D, 0.4D, 0.35D, 0.025D);
			level.sendParticles(ParticleTypes.CRIT, target.getX(), target.getY() + target.getBbHeight() * 0.55D, target.getZ(), 8 + pending.stage * 4, 0.35D, 0.4D, 0.35D, 0.15D);
		}
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// A player who leaves loses the charge and any armed strike.
		cancelCharge(event.getEntity(), false);
	}

	@SubscribeEvent
	public static void onPlayerDamaged(LivingDamageEvent.Post event) {
		// Only damage with a causing entity and a positive amount after reductions interrupts the
		// charge.
		if (event.getNewDamage() <= 0.0F || event.getSource().getEntity() == null || !(event.getEntity() instanceof ServerPlayer player))
			return;
		cancelCharge(player, true);
	}

	/**
	 * Returns true only when a charge was removed; the armed strike is cleared only in that case.
	 */
	private static boolean cancelCharge(Player player, boolean interrupted) {
		if (CHARGING.remove(player.getUUID()) == null)
			return false;
		PENDING_STRIKES.remove(player.getUUID());
		if (interrupted) {
			player.displayClientMessage(Component.translatable("message.minehuntercraftgn.charge_interrupted"), true);
			PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
			if (patch != null) {
				patch.resetHolding();
				patch.removeHurtEntities();
				patch.resetActionTick();
				patch.playAnimationSynchronized(Animations.BIPED_IDLE, 0.0F);
			}
		}
		return true;
	}

	/**
	 * For example, 59 ticks gives stage 1 and 60 gives stage 2.
	 */
	private static int stageFor(int ticks) {
		if (ticks >= STAGE_THREE_TICKS)
			return 3;
		if (ticks >= STAGE_TWO_TICKS)
			return 2;
		if (ticks >= STAGE_ONE_TICKS)
			return 1;
		return 0;
	}

	private static String roman(int stage) {
		return switch (stage) {
			case 1 -> "I";
			case 2 -> "II";
			case 3 -> "III";
			// Any stage outside 1 to 3 shows a dash.
			default -> "-";
		};
	}
}
