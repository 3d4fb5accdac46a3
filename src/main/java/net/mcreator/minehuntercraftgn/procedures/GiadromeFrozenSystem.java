/*
 * Implements a heavy-ice freeze on players. applyFrozen adds the effect for 12000 ticks,
 * suppresses the drome guard, resets the sneak counter and spawns an ice shell entity. While the
 * effect lasts, the tick handler keeps the shell present, emits snow, stops sprinting and upward
 * motion, adds exhaustion, and counts consecutive sneaking ticks in persistent data; reaching 100
 * shatters the ice. Jumps are zeroed and attacks made by the frozen player are cancelled. Damage
 * from a source with an entity is doubled and also shatters the ice. Once the effect is gone, the
 * counter and the shell are cleaned up.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.FrozenIceShellEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class GiadromeFrozenSystem {

	/**
	 * 12000 ticks is ten minutes at 20 ticks per second.
	 */
	private static final int MAX_DURATION = 12000;
	/**
	 * 100 ticks is the five seconds promised by the freeze message.
	 */
	private static final int ESCAPE_TICKS = 100;
	private static final String SHIFT_TICKS = "GiadromeFrozenShiftTicks";

	private GiadromeFrozenSystem() {
	}

	public static void applyFrozen(Player player) {
		if (player.level().isClientSide()) {
			return;
		}
		player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.GIADROME_FROZEN,
				MAX_DURATION, 0, false, true, true));
		DromeRestraintGuardSystem.suppressGuard(player);
		// Resetting the counter means a fresh freeze always starts the escape from zero.
		player.getPersistentData().putInt(SHIFT_TICKS, 0);
		ensureIceShell(player);
		player.displayClientMessage(Component.literal(
				"§b❄ Heavy ice! Hold Shift for 5 seconds to break free."), true);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide()) {
			return;
		}

		// Runs for unfrozen players too, so a shell and counter left behind by an expired or
		// externally removed effect are cleared.
		if (!player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			player.getPersistentData().remove(SHIFT_TICKS);
			discardIceShell(player);
			return;
		}

		ensureIceShell(player);

		// Even tickCount only, so snow bursts ten times a second.
		if (player.level() instanceof ServerLevel level && player.tickCount % 2 == 0) {
			level.sendParticles(ParticleTypes.SNOWFLAKE, player.getX(),
					player.getY() + 1.0D, player.getZ(), 7, 0.48D, 0.80D, 0.48D, 0.035D);
		}

		player.setSprinting(false);
		// Only upward velocity is cancelled, so falling still works; hurtMarked makes the server
		// send the changed velocity to the client.
		if (player.getDeltaMovement().y > 0.0D) {
			player.setDeltaMovement(player.getDeltaMovement().x, 0.0D, player.getDeltaMovement().z);
			player.hurtMarked = true;
		}
		// 0.08 per tick adds 1.6 exhaustion per second while frozen.
		player.causeFoodExhaustion(0.08F);

		// Releasing sneak resets the count to 0, so the five seconds must be held continuously.
		int shiftTicks = player.isShiftKeyDown()
				? player.getPersistentData().getInt(SHIFT_TICKS) + 1 : 0;
		player.getPersistentData().putInt(SHIFT_TICKS, shiftTicks);

		if (player.isShiftKeyDown() && (shiftTicks == 1 || shiftTicks % 20 == 0)) {
			// This is a ceiling division of the remaining ticks: shiftTicks 1 gives 118/20 = 5, 20
			// gives 4, 80 gives 1, and 100 gives 0.
			int seconds = Math.max(0, (ESCAPE_TICKS - shiftTicks + 19) / 20);
			player.displayClientMessage(Component.literal("§bBreaking ice... " + seconds + "s"), true);
		}
		if (shiftTicks >= ESCAPE_TICKS) {
			shatter(player, false);
		}
	}

	@SubscribeEvent
	public static void onJump(LivingEvent.LivingJumpEvent event) {
		if (event.getEntity() instanceof Player player
				&& player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			player.setDeltaMovement(player.getDeltaMovement().x, 0.0D, player.getDeltaMovement().z);
			player.hurtMarked = true;
		}
	}

	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		// Cancelling the attack event stops the frozen player from hitting anything.
		if (event.getEntity().hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			event.setCanceled(true);
		}
	}

	/**
	 * HIGHEST priority doubles the amount before other listeners adjust it; damage whose source
	 * has no entity is passed through untouched.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		if (!(event.getEntity() instanceof Player player)
				|| !player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)
				|| event.getSource().getEntity() == null
				|| event.getAmount() <= 0.0F) {
			return;
		}
		event.setAmount(event.getAmount() * 2.0F);
		shatter(player, false);
	}

	private static void shatter(Player player, boolean hitBreak) {
		// Returns early when no effect is present, so a second call in the same tick does nothing.
		if (!player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			return;
		}
		player.removeEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
		player.getPersistentData().remove(SHIFT_TICKS);
		discardIceShell(player);
		if (player.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.SNOWFLAKE, player.getX(),
					player.getY() + 1.0D, player.getZ(), 45, 0.65D, 0.85D, 0.65D, 0.12D);
			level.sendParticles(ParticleTypes.ITEM_SNOWBALL, player.getX(),
					player.getY() + 1.0D, player.getZ(), 25, 0.55D, 0.75D, 0.55D, 0.10D);
			// The frozen player hears the break through playNotifySound, while level.playSound
			// excludes that player and plays it for those nearby.
			player.playNotifySound(SoundEvents.GLASS_BREAK, SoundSource.PLAYERS, 2.4F, 0.72F);
			level.playSound(player, player.blockPosition(), SoundEvents.GLASS_BREAK,
					SoundSource.PLAYERS, 1.8F, 0.9F);
		}
		player.displayClientMessage(Component.literal("§f❄ The heavy ice shattered!"), true);
	}

	private static void ensureIceShell(Player player) {
		if (!(player.level() instanceof ServerLevel level)) {
			return;
		}
		// Looks for a shell owned by this player within 4 blocks and spawns one only if none is
		// found.
		boolean present = !level.getEntitiesOfClass(FrozenIceShellEntity.class,
				player.getBoundingBox().inflate(4.0D), shell -> shell.belongsTo(player.getUUID()))
				.isEmpty();
		if (present) {
			return;
		}
		// create can return null, in which case no shell is spawned this tick and the next tick
		// tries again.
		FrozenIceShellEntity shell = MinehuntercraftgnModEntities.FROZEN_ICE_SHELL.get().create(level);
		if (shell != null) {
			shell.configure(player);
			level.addFreshEntity(shell);
		}
	}

	private static void discardIceShell(Player player) {
		if (!(player.level() instanceof ServerLevel level)) {
			return;
		}
		// Uses an 8-block search, twice the spawn check's range, so owned shells up to that
		// distance are also discarded.
		level.getEntitiesOfClass(FrozenIceShellEntity.class,
				player.getBoundingBox().inflate(8.0D), shell -> shell.belongsTo(player.getUUID()))
				.forEach(Entity::discard);
	}
}
