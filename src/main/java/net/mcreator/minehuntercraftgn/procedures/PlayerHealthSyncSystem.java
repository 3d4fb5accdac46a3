/*
 * Sends a player's current and maximum health to that player's client after every server tick, and
 * again right after damage is applied, so the hit's result arrives without waiting for the next
 * tick.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.network.PlayerHealthStatePayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class PlayerHealthSyncSystem {
	private PlayerHealthSyncSystem() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			send(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerDamaged(LivingDamageEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			send(player);
		}
	}

	private static void send(ServerPlayer player) {
		// Only this player receives the values; no other client is sent anything here.
		PacketDistributor.sendToPlayer(player, new PlayerHealthStatePayload(player.getHealth(), player.getMaxHealth()));
	}
}
