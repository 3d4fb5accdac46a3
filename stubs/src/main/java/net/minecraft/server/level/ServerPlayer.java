// Stand-in for Minecraft's ServerPlayer: the server side of a connected player (game mode, connection, respawn).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	public final ServerPlayerGameMode gameMode;
	public ServerGamePacketListenerImpl connection;
	private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
	@Nullable
	private BlockPos respawnPosition;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, level.getSharedSpawnPos(), 0.0f, profile);
		this.server = server;
		this.gameMode = new ServerPlayerGameMode(this);
		this.connection = new ServerGamePacketListenerImpl(server, this);
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	public boolean setGameMode(GameType mode) {
		return gameMode.changeGameModeForPlayer(mode);
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	public ResourceKey<Level> getRespawnDimension() {
		return respawnDimension;
	}

	@Nullable
	public BlockPos getRespawnPosition() {
		return respawnPosition;
	}

	public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage) {
		respawnDimension = pos == null ? Level.OVERWORLD : dimension;
		respawnPosition = pos;
	}

	// Moves the player into the level (changing level when it is another one) at the position.
	public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		if (level != level()) {
			serverLevel().removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
			unsetRemoved();
			setLevel(level);
			gameMode.setLevel(level);
			moveTo(x, y, z, yRot, xRot);
			level.addFreshEntity(this);
		} else {
			moveTo(x, y, z, yRot, xRot);
		}
	}

	// Builds the server menu of the provider, makes it the open container and opens it on the client.
	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		return openMenu(provider, (RegistryFriendlyByteBuf) null);
	}

	// NeoForge's openMenu that also sends the block position to the client's menu.
	public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) {
		RegistryFriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer());
		extraData.writeBlockPos(pos);
		return openMenu(provider, extraData);
	}

	// As the game's open-screen packet: the client builds its menu from the menu type with the extra data, then the
	// server's menu sends it its state (the game's synchronizer).
	private OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable RegistryFriendlyByteBuf extraData) {
		if (provider == null)
			return OptionalInt.empty();
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		int id = containerCounter;
		AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		containerMenu = menu;
		if (client() != null)
			client().handleOpenScreen(id, menu.getType(), provider.getDisplayName(), extraData);
		menu.setRemote(() -> client() == null ? null : client().getOpenMenu(id));
		return OptionalInt.of(id);
	}

	// Closing on the server closes the client's screen too (the game's container-close packet).
	@Override
	public void closeContainer() {
		if (client() != null)
			client().handleContainerClose(containerMenu.containerId);
		doCloseContainer();
	}

	// The close the client asks for: the server's menu only.
	public void doCloseContainer() {
		super.closeContainer();
	}

	// Each tick the open menu sends its changes to the client.
	@Override
	public void tick() {
		super.tick();
		containerMenu.broadcastChanges();
	}

	// The in-process client when it plays as this player: where the game's packets to this player go.
	@Nullable
	private ClientPacketListener client() {
		Minecraft minecraft = Minecraft.getInstance();
		ClientPacketListener client = minecraft == null ? null : minecraft.getConnection();
		return client != null && client.getServerPlayer() == this ? client : null;
	}
}
