// Stand-in host session (not a game class): loads the mods, makes a flat overworld with players and the mirrored client, and ticks both.
package standin;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Game {
	/** The flat ground spans -RADIUS..RADIUS-1 on x and z; its grass top is at y = GROUND - 1. */
	public static final int RADIUS = 64, GROUND = 64;
	public final MinecraftServer server;
	public final ServerLevel level;
	public final ServerPlayer player;
	public final Minecraft client;

	private Game(String playerName) {
		server = new MinecraftServer();
		level = server.overworld();
		BlockState[] layers = { Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.GRASS_BLOCK.defaultBlockState() };
		for (int x = -RADIUS; x < RADIUS; x++) {
			for (int z = -RADIUS; z < RADIUS; z++) {
				for (int i = 0; i < layers.length; i++)
					level.setBlock(new BlockPos(x, GROUND - layers.length + i, z), layers[i], Block.UPDATE_KNOWN_SHAPE);
			}
		}
		// None of the mod's natural spawners uses deep ocean, so nothing spawns unless asked; set a biome to run them.
		level.setDefaultBiome(Biomes.DEEP_OCEAN);
		level.setDefaultSpawnPos(new BlockPos(0, GROUND, 0), 0);
		player = addPlayer(playerName);
		client = Minecraft.getInstance();
		client.joinWorld(server, player);
	}

	/** Loads the mods (once per JVM, with a client) and starts a new world with one survival player. */
	public static Game start() {
		return start("Hunter");
	}

	public static Game start(String playerName) {
		ModLoader.load(Dist.CLIENT);
		return new Game(playerName);
	}

	/** A new survival player joins at the spawn point. */
	public ServerPlayer addPlayer(String name) {
		ServerPlayer added = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), name));
		added.setGameMode(GameType.SURVIVAL);
		server.getPlayerList().placeNewPlayer(added);
		return added;
	}

	/** One server tick, then one client tick. */
	public void tick() {
		server.tickServer();
		client.tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			tick();
	}

	/** Draws one frame on the client and returns what was drawn. */
	public GuiGraphics frame() {
		return client.renderFrame(0);
	}
}
