/*
 * Runs a per-player Demon Mode held as a flag in persistent data, allowed only while a matching
 * blade pair fills both hands. toggle switches it. Each server tick keeps it going by draining
 * stamina and re-adding short Strength and Speed effects. Losing the pair, dying or running out of
 * stamina turns it off. The same tick resyncs the equipped pair's sharpness every 20 ticks, and
 * recordDemonHit fills a gauge while the mode is on.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.TwinDaggerSharpnessManager;
import net.mcreator.minehuntercraftgn.item.VpreyClawnsSharpnessManager;
import net.mcreator.minehuntercraftgn.network.DemonGaugePayload;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class ModoDemonicoProcedure {
	/**
	 * Persistent-data keys; ACTIVE is present only while the mode is on, and GAUGE holds 0 to 100.
	 */
	private static final String ACTIVE = "MineHunterDemonMode";
	private static final String GAUGE = "MineHunterDemonGauge";
	private static final int GAUGE_PER_HIT = 5;
	private static final int EFFECT_TICKS = 10;
	/**
	 * One stamina point every 4 ticks, five per 20 ticks.
	 */
	private static final int STAMINA_DRAIN_INTERVAL = 4;

	private ModoDemonicoProcedure() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		// Sharpness sync runs before the mode checks, so it happens whether or not the mode is on.
		if (player.tickCount % 20 == 0) {
			if (hasIronTwinDaggers(player)) {
				TwinDaggerSharpnessManager.sync(player);
			} else if (hasVpreyClawnsPair(player)) {
				VpreyClawnsSharpnessManager.sync(player);
			}
		}

		// Dying or losing the pair clears the flag every tick, which is harmless when it is
		// already off.
		if (!player.isAlive() || !hasDualBlades(player)) {
			setActive(player, false);
			return;
		}

		if (!isModoDemonioAtivo(player)) {
			return;
		}

		// When consumeStamina reports failure the mode ends at once, before effects are refreshed.
		if (player.tickCount % STAMINA_DRAIN_INTERVAL == 0 && !TemperatureSystem.consumeStamina(player, 1.0F)) {
			setActive(player, false);
			return;
		}

		// Effects last 10 ticks, are re-added every tick and show no particles, so they lapse
		// within 10 ticks after the mode ends.
		player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, EFFECT_TICKS, 0, false, false));
		player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, EFFECT_TICKS, 0, false, false));

		if (player.tickCount % 2 == 0) {
			spawnActiveParticles(player);
		}
	}

	public static void execute(Entity entity) {
		// Only ever turns the mode off; it never enables it.
		if (entity instanceof ServerPlayer player && !hasDualBlades(player)) {
			setActive(player, false);
		}
	}

	public static void toggle(ServerPlayer player) {
		// Refused without the pair or while isExhausted is true; turning off is silent, while
		// turning on plays the scream and particle burst.
		if (!hasDualBlades(player) || TemperatureSystem.isExhausted(player)) {
			return;
		}

		boolean enable = !isModoDemonioAtivo(player);
		setActive(player, enable);

		if (!enable) {
			return;
		}

		ServerLevel level = player.serverLevel();
		level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDERMAN_SCREAM,
				SoundSource.PLAYERS, 1.35F, 0.85F);
		level.sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1.0, player.getZ(), 55,
				0.8, 1.0, 0.8, 0.08);
		level.sendParticles(ParticleTypes.LARGE_SMOKE, player.getX(), player.getY() + 0.7, player.getZ(), 12,
				0.65, 0.7, 0.65, 0.035);
	}

	/**
	 * Each blade hit in Demon Mode fills the demon gauge by GAUGE_PER_HIT, up to 100, and sends it
	 * to the player's HUD; a full gauge is sent as charged.
	 */
	public static void recordDemonHit(ServerPlayer player) {
		if (!isModoDemonioAtivo(player) || !hasDualBlades(player)) {
			return;
		}

		// Example: a stored 97 plus 5 is capped to 100 and sent as charged; a missing key reads as
		// 0.
		int gauge = Math.min(100, player.getPersistentData().getInt(GAUGE) + GAUGE_PER_HIT);
		player.getPersistentData().putInt(GAUGE, gauge);
		PacketDistributor.sendToPlayer(player, new DemonGaugePayload(gauge, gauge >= 100));
	}

	public static boolean hasDualBlades(Player player) {
		return hasIronTwinDaggers(player) || hasVpreyClawnsPair(player);
	}

	private static boolean hasVpreyClawnsPair(Player player) {
		return player.getMainHandItem().getItem() == MinehuntercraftgnModItems.VPREY_CLAWNS.get()
				&& player.getOffhandItem().getItem() == MinehuntercraftgnModItems.VPREY_CLAWNS.get();
	}

	private static boolean hasIronTwinDaggers(Player player) {
		Item main = player.getMainHandItem().getItem();
		Item off = player.getOffhandItem().getItem();
		// Accepts L in the main hand with D in the off hand, or the reverse; two of the same
		// dagger do not count.
		return (main == MinehuntercraftgnModItems.TWIN_DAGGER_L.get()
				&& off == MinehuntercraftgnModItems.TWIN_DAGGER_D.get())
				|| (main == MinehuntercraftgnModItems.TWIN_DAGGER_D.get()
				&& off == MinehuntercraftgnModItems.TWIN_DAGGER_L.get());
	}

	public static boolean isModoDemonioAtivo(Entity entity) {
		return entity != null && entity.getPersistentData().getBoolean(ACTIVE);
	}

	private static void setActive(Player player, boolean active) {
		if (active) {
			player.getPersistentData().putBoolean(ACTIVE, true);
		} else {
			// Removing the key instead of storing false keeps it out of saved data; getBoolean
			// reads a missing key as false.
			player.getPersistentData().remove(ACTIVE);
		}
	}

	private static void spawnActiveParticles(ServerPlayer player) {
		RandomSource random = player.getRandom();
		ServerLevel level = player.serverLevel();

		// Six flames at random points on a ring 0.35 to 1.1 blocks out and 0.15 to 1.85 blocks up;
		// called every other tick.
		for (int i = 0; i < 6; i++) {
			double angle = random.nextDouble() * Math.PI * 2;
			double radius = 0.35 + random.nextDouble() * 0.75;
			level.sendParticles(ParticleTypes.FLAME,
					player.getX() + Math.cos(angle) * radius,
					player.getY() + 0.15 + random.nextDouble() * 1.7,
					player.getZ() + Math.sin(angle) * radius,
					1, 0, 0.04, 0, 0.015);
		}

		level.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 0.5, player.getZ(), 2,
				0.5, 0.45, 0.5, 0.015);
	}
}
