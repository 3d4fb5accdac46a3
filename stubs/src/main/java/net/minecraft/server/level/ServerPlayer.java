// Stand-in for Minecraft's ServerPlayer: the server side of a connected player (game mode, connection, respawn).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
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

	// Builds the server menu of the provider and makes it the open container.
	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		if (provider == null)
			return OptionalInt.empty();
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		containerMenu = menu;
		return OptionalInt.of(containerCounter);
	}

	// NeoForge's openMenu that also sends the block position to the client's menu.
	public OptionalInt openMenu(@Nullable MenuProvider provider, BlockPos pos) {
		return openMenu(provider);
	}
}
