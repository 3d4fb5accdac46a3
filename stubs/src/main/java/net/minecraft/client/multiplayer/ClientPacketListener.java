// Stand-in for Minecraft's ClientPacketListener: the in-process link from the client to the server it plays on.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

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

	// The game's open-screen packet: the menu is built from its type with the opener's extra data, and the screen
	// registered for the type opens with it (without one, nothing opens).
	public void handleOpenScreen(int containerId, MenuType<?> type, Component title, @Nullable RegistryFriendlyByteBuf extraData) {
		Minecraft minecraft = Minecraft.getInstance();
		MenuScreens.open(minecraft, type.create(containerId, minecraft.player.getInventory(), extraData), title);
	}

	// The game's container-close packet.
	public void handleContainerClose(int containerId) {
		if (getOpenMenu(containerId) != null)
			Minecraft.getInstance().player.clientSideCloseContainer();
	}

	// The client's open menu with this id, which the game's container packets reach.
	@Nullable
	public AbstractContainerMenu getOpenMenu(int containerId) {
		LocalPlayer player = Minecraft.getInstance().player;
		return player != null && player.containerMenu.containerId == containerId ? player.containerMenu : null;
	}
}
