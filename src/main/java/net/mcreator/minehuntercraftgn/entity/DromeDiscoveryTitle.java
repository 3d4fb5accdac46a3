/*
 * Shows a title with the given name, prefixed by a colour formatting code, to each living server
 * player within 32 blocks of the mob. It checks every 10 ticks and shows the title once per player
 * for each mob instance. Players already shown are kept in a per-mob set of UUIDs held in a
 * WeakHashMap keyed by the mob. An entry can be dropped once the mob is no longer strongly
 * referenced.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

public final class DromeDiscoveryTitle {
	private static final Map<Mob, Set<UUID>> DISCOVERED = new WeakHashMap<>();

	private DromeDiscoveryTitle() {
	}

	public static void announce(Mob drome, String name) {
		if (!(drome.level() instanceof ServerLevel server) || drome.tickCount % 10 != 0 || !drome.isAlive()) return;
		Set<UUID> players = DISCOVERED.computeIfAbsent(drome, ignored -> new HashSet<>());
		for (ServerPlayer player : server.getEntitiesOfClass(ServerPlayer.class, drome.getBoundingBox().inflate(32.0),
				serverPlayer -> serverPlayer.isAlive())) {
			// add returns false for a player already shown this mob's title.
			if (!players.add(player.getUUID())) continue;
			// Fade in 8, stay 45, fade out 12 ticks, sent before the title text.
			player.connection.send(new ClientboundSetTitlesAnimationPacket(8, 45, 12));
			player.connection.send(new ClientboundSetTitleTextPacket(Component.literal("\u00a76" + name)));
		}
	}
}
