// Stand-in for Minecraft's ServerLevel: the server side level that ticks its blocks, entities and block entities.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private BlockPos sharedSpawnPos = BlockPos.ZERO;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	@Override
	public Scoreboard getScoreboard() {
		return server.getScoreboard();
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ServerPlayer> players() {
		return (List<ServerPlayer>) (List<?>) players;
	}

	// Adds a player who joins the server (posts EntityJoinLevelEvent like any entity).
	public void addNewPlayer(ServerPlayer player) {
		addFreshEntity(player);
	}

	// The player is removed with the reason and leaves this level at once (teleports re-add it elsewhere).
	public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
		player.remove(reason);
		removeEntityNow(player);
	}

	// Mobs far from players may despawn before they tick.
	@Override
	protected void tickEntity(Entity entity) {
		if (entity instanceof Mob mob)
			mob.checkDespawn();
		if (!entity.isRemoved())
			super.tickEntity(entity);
	}

	public BlockPos getSharedSpawnPos() {
		return sharedSpawnPos;
	}

	public void setDefaultSpawnPos(BlockPos pos, float angle) {
		this.sharedSpawnPos = pos.immutable();
	}

	public void setDayTime(long time) {
		this.dayTime = time;
	}

	public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
		this.raining = raining;
	}

	// One level tick: LevelTickEvent.Pre, scheduled and random block ticks, entities, block entities, LevelTickEvent.Post.
	public void tick(BooleanSupplier hasTimeLeft) {
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(hasTimeLeft, this));
		runScheduledTicks(pos -> getBlockState(pos).tick(this, pos, random));
		int speed = getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
		if (speed > 0)
			for (long key : randomTickingPositions())
				if (random.nextInt(4096) < speed) {
					BlockPos pos = BlockPos.of(key);
					BlockState state = getBlockState(pos);
					if (state.isRandomlyTicking())
						state.randomTick(this, pos, random);
				}
		tickEntities();
		tickBlockEntities();
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(hasTimeLeft, this));
	}

	// Sends particles to the players in range; returns how many players got them.
	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		recordParticles(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
		int sent = 0;
		for (ServerPlayer p : players())
			if (p.distanceToSqr(x, y, z) < 32 * 32)
				sent++;
		return sent;
	}

	public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean longDistance, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		recordParticles(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
		return player.level() == this && player.distanceToSqr(x, y, z) < (longDistance ? 512 * 512 : 32 * 32);
	}
}
