/*
 * Tracks a gun-lance heat value and a Wyvern's Fire ready-at time in the held stack's custom data,
 * and runs a server-side charge that fires once heat is full. tryStartWyvernsFire checks the
 * main-hand item, cooldown and heat, then records the player in a shared map keyed by UUID. Each
 * server tick then pins the player in place, shows particles and a progress bar, and after the
 * charge period calls ShootProcedure.fireWyvernsFire, zeroes heat and starts the cooldown. Damage,
 * death, leaving the gun lance or not being a server player cancels the charge. While not
 * charging, heat decays one point per second once 60 ticks pass without a shot.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class GunLanceHeatProcedure {
	private static final int MAX_HEAT = 100;
	private static final int CHARGE_TICKS = 60; // 3 seconds
	private static final int WYVERN_COOLDOWN_TICKS = 20 * 30;
	/**
	 * One map is shared by all players; entries are added only in tryStartWyvernsFire and removed
	 * when the charge completes or is cancelled.
	 */
	private static final Map<UUID, Charge> CHARGING = new HashMap<>();

	private GunLanceHeatProcedure() {
	}

	/**
	 * Holds the start X and Z so every tick can snap the player back to them; Y is left free so
	 * the player can still fall.
	 */
	private static final class Charge {
		final double x;
		final double z;
		int ticks;

		Charge(Player player) {
			this.x = player.getX();
			this.z = player.getZ();
		}
	}

	public static boolean isCharging(Player player) {
		return CHARGING.containsKey(player.getUUID());
	}

	public static int getHeat(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		// A missing tag or key reads as 0, and stored values are clamped into 0..100.
		return data == null ? 0 : Math.max(0, Math.min(MAX_HEAT, data.copyTag().getInt("GunLanceHeat")));
	}

	public static void addHeat(Player player, ItemStack stack, int amount) {
		// The sum is capped, so 95 + 10 stores 100; the shot time written next delays cooling in
		// coolHeat.
		setHeat(stack, Math.min(MAX_HEAT, getHeat(stack) + amount));
		CustomData.update(DataComponents.CUSTOM_DATA, stack,
				tag -> tag.putLong("GunLanceLastShot", player.level().getGameTime()));
		if (getHeat(stack) >= MAX_HEAT)
			player.displayClientMessage(Component.literal("§cHeat full! Press Ctrl + G for Wyvern's Fire."), false);
	}

	public static void tryStartWyvernsFire(ServerPlayer player) {
		ItemStack stack = player.getMainHandItem();
		if (!(stack.getItem() instanceof IronGunLanceItem) || isCharging(player))
			return;
		// Cooldown is checked before heat, so a stack that is both cooling and below full shows
		// the cooldown message.
		long remaining = getCooldownRemaining(player, stack);
		if (remaining > 0) {
			player.displayClientMessage(Component.literal("§7Wyvern's Fire cooling: " + seconds(remaining) + "s"), true);
			return;
		}
		if (getHeat(stack) < MAX_HEAT) {
			player.displayClientMessage(Component.literal("§eHeat must be full before Wyvern's Fire."), true);
			return;
		}
		CHARGING.put(player.getUUID(), new Charge(player));
		player.setSprinting(false);
		player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FIRECHARGE_USE,
				SoundSource.PLAYERS, 1.4F, 0.55F);
		player.displayClientMessage(Component.literal("§4Charging Wyvern's Fire..."), true);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide())
			return;
		ItemStack stack = player.getMainHandItem();
		Charge charge = CHARGING.get(player.getUUID());
		if (charge != null) {
			if (!(player instanceof ServerPlayer serverPlayer) || !(stack.getItem() instanceof IronGunLanceItem)
					|| !player.isAlive()) {
				cancelCharge(player, true);
				return;
			}
			player.setSprinting(false);
			player.setPos(charge.x, player.getY(), charge.z);
			// Keeps only downward vertical motion; setting hurtMarked makes the server send this
			// motion to the client.
			player.setDeltaMovement(0, Math.min(0, player.getDeltaMovement().y), 0);
			player.hurtMarked = true;
			charge.ticks++;
			// Every third tick, giving 20 particle bursts over the 60-tick charge.
			if (player.level() instanceof ServerLevel level && charge.ticks % 3 == 0) {
				Vec3 muzzle = player.getEyePosition().add(player.getLookAngle().scale(1.1));
				level.sendParticles(ParticleTypes.LARGE_SMOKE, muzzle.x, muzzle.y, muzzle.z, 5, 0.12, 0.12, 0.12, 0.01);
				level.sendParticles(ParticleTypes.FLAME, muzzle.x, muzzle.y, muzzle.z, 2, 0.08, 0.08, 0.08, 0.01);
			}
			if (charge.ticks % 5 == 0)
				player.displayClientMessage(Component
						.literal("§4Wyvern's Fire §8[§c" + progressBar(charge.ticks, CHARGE_TICKS) + "§8]"), true);
			// The entry is removed before firing, so the next tick takes the cooling path; the
			// ready time is now plus 600 ticks (30 seconds).
			if (charge.ticks >= CHARGE_TICKS) {
				CHARGING.remove(player.getUUID());
				ShootProcedure.fireWyvernsFire(serverPlayer);
				setHeat(stack, 0);
				setCooldown(stack, player.level().getGameTime() + WYVERN_COOLDOWN_TICKS);
			}
			return;
		}
		if (!(stack.getItem() instanceof IronGunLanceItem))
			return;
		coolHeat(player, stack);
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		// Only damage above zero cancels; cancelCharge does nothing for a player who is not
		// charging.
		if (event.getNewDamage() > 0
				&& event.getEntity() instanceof Player player) {
			cancelCharge(player, true);
		}
	}

	private static void coolHeat(Player player, ItemStack stack) {
		int heat = getHeat(stack);
		// Runs once per 20 ticks of the player's tickCount, so full heat needs at least 100
		// seconds to drain.
		if (heat <= 0 || player.tickCount % 20 != 0)
			return;
		long sinceShot = player.level().getGameTime() - stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
				.copyTag().getLong("GunLanceLastShot");
		if (sinceShot >= 60)
			setHeat(stack, heat - 1);
	}

	public static boolean isWyvernsFireReady(Player player, ItemStack stack) {
		return getHeat(stack) >= MAX_HEAT && getCooldownRemaining(player, stack) <= 0;
	}

	private static String progressBar(int value, int maximum) {
		// Rounds up, so 25 of 60 gives ceil(4.17) = 5 bright bars followed by 5 grey ones.
		int filled = Math.max(0, Math.min(10, (int) Math.ceil(value * 10.0 / maximum)));
		return "|".repeat(filled) + "§7" + "|".repeat(10 - filled);
	}

	private static int seconds(long ticks) {
		// Rounds up with a floor of 1, so 21 ticks shows 2s and 1 tick shows 1s.
		return Math.max(1, (int) Math.ceil(ticks / 20.0));
	}

	private static long getCooldownRemaining(Player player, ItemStack stack) {
		// A stack without the key reads 0, so it is never cooling.
		return Math.max(0, customTag(stack).getLong("WyvernsFireReadyAt") - player.level().getGameTime());
	}

	private static void setCooldown(ItemStack stack, long readyAt) {
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putLong("WyvernsFireReadyAt", readyAt));
	}

	private static void setHeat(ItemStack stack, int heat) {
		CustomData.update(DataComponents.CUSTOM_DATA, stack,
				tag -> tag.putInt("GunLanceHeat", Math.max(0, Math.min(MAX_HEAT, heat))));
	}

	private static CompoundTag customTag(ItemStack stack) {
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		return data == null ? new CompoundTag() : data.copyTag();
	}

	/**
	 * Returns whether an entry was removed; the message is sent only then.
	 */
	private static boolean cancelCharge(Player player, boolean notify) {
		boolean cancelled = CHARGING.remove(player.getUUID()) != null;
		if (cancelled && notify)
			player.displayClientMessage(Component.literal("§cWyvern's Fire cancelled!"), true);
		return cancelled;
	}
}
