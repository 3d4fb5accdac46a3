// Stand-in for Minecraft's ClientPacketListener: the in-process link from the client to the server it plays on.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
	private final MinecraftServer server;
	private final UUID playerId;

	public ClientPacketListener(MinecraftServer server, UUID playerId) {
		this.server = server;
		this.playerId = playerId;
	}

	public MinecraftServer getServer() {
		return server;
	}

	// The server's player for this client (what the game's packets would reach).
	public ServerPlayer getServerPlayer() {
		return server.getPlayerList().getPlayer(playerId);
	}
}
