// Stand-in for Minecraft's MinecraftServer: holds the levels and players and runs the tick loop (ticked by the host).
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer implements Executor {
	@Nullable
	private static MinecraftServer current;

	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Scoreboard scoreboard = new Scoreboard();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final Thread serverThread = Thread.currentThread();
	private int tickCount;
	private Difficulty difficulty = Difficulty.NORMAL;

	// Stand-in: makes the overworld and becomes the running server.
	public MinecraftServer() {
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		current = this;
	}

	// Stand-in hook: the running server, or null before one is made.
	@Nullable
	public static MinecraftServer current() {
		return current;
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	@Nullable
	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public Iterable<ServerLevel> getAllLevels() {
		return levels.values();
	}

	// Stand-in hook: adds another dimension (the nether, ...).
	public ServerLevel addLevel(ResourceKey<Level> dimension) {
		return levels.computeIfAbsent(dimension, d -> {
			ServerLevel level = new ServerLevel(this, d);
			level.setDifficulty(difficulty);
			return level;
		});
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.BUILTIN;
	}

	public int getTickCount() {
		return tickCount;
	}

	public void setDifficulty(Difficulty difficulty, boolean forced) {
		this.difficulty = difficulty;
		for (ServerLevel level : levels.values())
			level.setDifficulty(difficulty);
	}

	public boolean isSameThread() {
		return Thread.currentThread() == serverThread;
	}

	// On the server thread the task runs now; from another thread it waits for the next task drain.
	@Override
	public void execute(Runnable task) {
		if (isSameThread())
			task.run();
		else
			tell(new TickTask(tickCount, task));
	}

	public void tell(TickTask task) {
		synchronized (tasks) {
			tasks.add(task);
		}
	}

	// Runs the queued tasks, as the server does between ticks.
	public void runAllTasks() {
		while (true) {
			Runnable task;
			synchronized (tasks) {
				task = tasks.poll();
			}
			if (task == null)
				return;
			task.run();
		}
	}

	// Stand-in hook: one server tick.
	public void tickServer() {
		tickServer(() -> true);
	}

	// ServerTickEvent.Pre, each level's tick, queued tasks, ServerTickEvent.Post, then the clocks advance.
	public void tickServer(BooleanSupplier hasTimeLeft) {
		tickCount++;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
		for (ServerLevel level : levels.values().toArray(new ServerLevel[0]))
			level.tick(hasTimeLeft);
		runAllTasks();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
		for (ServerLevel level : levels.values())
			level.tickTime();
	}
}
