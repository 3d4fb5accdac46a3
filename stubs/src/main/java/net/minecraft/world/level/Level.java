// Stand-in for Minecraft's Level: blocks, block entities, biomes, entities and time of one dimension, all in memory.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public abstract class Level implements LevelAccessor {
	private static final ResourceKey<net.minecraft.core.Registry<Level>> DIMENSION_REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension"));
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION_REGISTRY, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION_REGISTRY, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(DIMENSION_REGISTRY, ResourceLocation.withDefaultNamespace("the_end"));
	private static final int MIN_Y = -64;
	private static final int HEIGHT = 384;
	private static final int RECORD_LIMIT = 256;

	public final boolean isClientSide;
	// Fixed seeds, so that a session plays the same way on every run. Each entity made in the level seeds its
	// own source from a second one, which the level's own draws leave alone.
	public final RandomSource random = RandomSource.create(0L);
	private final RandomSource entitySeeds = RandomSource.create(1L);
	private final ResourceKey<Level> dimension;
	protected long gameTime;
	protected long dayTime;
	protected boolean raining;
	private Difficulty difficulty = Difficulty.NORMAL;
	private final GameRules gameRules = new GameRules();
	private final WorldBorder worldBorder = new WorldBorder();
	private DamageSources damageSources;

	private final Long2ObjectMap<BlockState> blocks = new Long2ObjectOpenHashMap<>();
	// Heights of the non-air blocks of each column, to answer heightmap and sky questions.
	private final Long2ObjectMap<TreeSet<Integer>> columns = new Long2ObjectOpenHashMap<>();
	private final LongSet randomTicking = new LongLinkedOpenHashSet();
	private final LongSet lightSources = new LongLinkedOpenHashSet();
	private final Long2ObjectMap<BlockEntity> blockEntities = new Long2ObjectLinkedOpenHashMap<>();
	private final PriorityQueue<ScheduledTick> scheduledTicks = new PriorityQueue<>();
	private long scheduledTickOrder;

	private Holder<Biome> defaultBiome = Biomes.holder(Biomes.PLAINS);
	// Biomes set by position, per 4x4 column of blocks (all heights).
	private final Long2ObjectMap<Holder<Biome>> biomes = new Long2ObjectOpenHashMap<>();

	private final Map<Integer, Entity> entities = new LinkedHashMap<>();
	private final Map<UUID, Entity> entitiesByUuid = new LinkedHashMap<>();
	protected final List<Player> players = new ArrayList<>();

	private final Deque<PlayedSound> sounds = new ArrayDeque<>();
	private final Deque<SentParticles> particles = new ArrayDeque<>();
	private final Deque<int[]> levelEvents = new ArrayDeque<>();
	private final Deque<int[]> entityEvents = new ArrayDeque<>();

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.isClientSide = isClientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	@Nullable
	@Override
	public MinecraftServer getServer() {
		return null;
	}

	public long nextEntitySeed() {
		return entitySeeds.nextLong();
	}

	@Override
	public RandomSource getRandom() {
		return random;
	}

	@Override
	public RegistryAccess registryAccess() {
		return RegistryAccess.BUILTIN;
	}

	public DamageSources damageSources() {
		if (damageSources == null)
			damageSources = new DamageSources(registryAccess());
		return damageSources;
	}

	public abstract Scoreboard getScoreboard();

	public GameRules getGameRules() {
		return gameRules;
	}

	@Override
	public WorldBorder getWorldBorder() {
		return worldBorder;
	}

	@Override
	public Difficulty getDifficulty() {
		return difficulty;
	}

	// Stand-in hook (the server sets it on all its levels).
	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	@Override
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		// Inhabited time is always 0 and the moon factor always 1 here; Minecraft takes both from
		// the loaded chunk and the moon phase.
		return new DifficultyInstance(difficulty, dayTime, 0, 1.0F);
	}

	// time

	public long getGameTime() {
		return gameTime;
	}

	public long getDayTime() {
		return dayTime;
	}

	@Override
	public long dayTime() {
		return dayTime;
	}

	// Advances the clocks by one tick (the day clock only while the daylight rule is on).
	public void tickTime() {
		gameTime++;
		if (gameRules.getBoolean(GameRules.RULE_DAYLIGHT))
			dayTime++;
	}

	// How much the sky light is dimmed, 0 by day to 11 at night, with a dusk and a dawn between.
	public int getSkyDarken() {
		// Linear in the day clock and blind to the weather; Minecraft derives the darkening from
		// the sun angle and darkens further in rain and thunder.
		long t = Math.floorMod(dayTime, 24000L);
		double f;
		if (t < 12000)
			f = 0;
		else if (t < 13800)
			f = (t - 12000) / 1800.0;
		else if (t < 22200)
			f = 1;
		else
			f = 1 - (t - 22200) / 1800.0;
		return (int) Math.round(f * 11);
	}

	public boolean isDay() {
		// Every dimension runs on the clock here; in Minecraft isDay and isNight are both false in
		// a dimension with fixed time, such as the Nether or the End.
		return getSkyDarken() < 4;
	}

	public boolean isNight() {
		return !isDay();
	}

	public boolean isRaining() {
		return raining;
	}

	public boolean isRainingAt(BlockPos pos) {
		return raining && canSeeSky(pos) && getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) <= pos.getY()
				&& getBiome(pos).value().hasPrecipitation() && !getBiome(pos).value().coldEnoughToSnow(pos);
	}

	// blocks

	@Override
	public int getMinBuildHeight() {
		return MIN_Y;
	}

	@Override
	public int getHeight() {
		return HEIGHT;
	}

	@Override
	public int getSeaLevel() {
		return 63;
	}

	public boolean isLoaded(BlockPos pos) {
		return !isOutsideBuildHeight(pos);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		// Outside the build height this gives plain air; Minecraft gives void air there.
		BlockState state = isOutsideBuildHeight(pos) ? null : blocks.get(pos.asLong());
		return state == null ? Blocks.AIR.defaultBlockState() : state;
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	// Stores a state and keeps the column, ticking and light indexes up to date.
	private void store(BlockPos pos, BlockState state) {
		long key = pos.asLong();
		long column = BlockPos.asLong(pos.getX(), 0, pos.getZ());
		if (state.isAir()) {
			blocks.remove(key);
			TreeSet<Integer> ys = columns.get(column);
			if (ys != null) {
				ys.remove(pos.getY());
				if (ys.isEmpty())
					columns.remove(column);
			}
		} else {
			blocks.put(key, state);
			columns.computeIfAbsent(column, c -> new TreeSet<>()).add(pos.getY());
		}
		if (state.isRandomlyTicking())
			randomTicking.add(key);
		else
			randomTicking.remove(key);
		if (state.getLightEmission() > 0)
			lightSources.add(key);
		else
			lightSources.remove(key);
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		if (isOutsideBuildHeight(pos))
			return false;
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state)
			return false;
		boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
		store(pos, state);
		if (!isClientSide)
			old.onRemove(this, pos, state, moved);
		else if (!old.is(state.getBlock()) && old.hasBlockEntity())
			removeBlockEntity(pos);
		if (!isClientSide)
			state.onPlace(this, pos, old, moved);
		if (state.hasBlockEntity()) {
			BlockEntity be = getBlockEntity(pos);
			if (be == null) {
				be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
				if (be != null)
					setBlockEntity(be);
			} else {
				be.setBlockState(state);
			}
		}
		// Neighbours are told on the client too; Minecraft sends these neighbour updates only on a
		// server level.
		if ((flags & Block.UPDATE_NEIGHBORS) != 0)
			updateNeighborsAt(pos, old.getBlock());
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0)
			updateNeighbourShapes(pos, state, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return setBlock(pos, state, Block.UPDATE_ALL);
	}

	// Tells the six neighbours that the block at pos changed.
	public void updateNeighborsAt(BlockPos pos, Block changed) {
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			getBlockState(n).handleNeighborChanged(this, n, changed, pos, false);
		}
	}

	// Lets each neighbour recompute its state against the new state (plants fall off, etc.).
	private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		// Neighbours are visited in Direction.values() order rather than Minecraft's west, east,
		// north, south, down, up. A neighbour that turns to air is destroyed on the client as
		// well, which Minecraft does only on a server level.
		for (Direction d : Direction.values()) {
			BlockPos n = pos.relative(d);
			BlockState neighbour = getBlockState(n);
			BlockState updated = neighbour.updateShape(d.getOpposite(), state, this, n, pos);
			if (updated == neighbour)
				continue;
			if (updated.isAir() && !neighbour.isAir())
				destroyBlock(n, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0, null, recursionLeft);
			else
				setBlock(n, updated, flags & ~Block.UPDATE_SUPPRESS_DROPS, recursionLeft);
		}
	}

	@Override
	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (isMoving ? Block.UPDATE_MOVE_BY_PISTON : 0));
	}

	@Override
	public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		FluidState fluid = getFluidState(pos);
		levelEvent(2001, pos, Block.getId(state));
		if (dropBlock)
			Block.dropResources(state, this, pos, getBlockEntity(pos), entity, ItemStack.EMPTY);
		return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(gameTime + delay, scheduledTickOrder++, pos.immutable(), block));
	}

	// Runs the scheduled block ticks that are due, if the block is still there.
	protected void runScheduledTicks(java.util.function.Consumer<BlockPos> tick) {
		while (!scheduledTicks.isEmpty() && scheduledTicks.peek().time() <= gameTime) {
			ScheduledTick t = scheduledTicks.poll();
			if (getBlockState(t.pos()).is(t.block()))
				tick.accept(t.pos());
		}
	}

	// Positions whose state ticks randomly (a snapshot).
	protected long[] randomTickingPositions() {
		return randomTicking.toLongArray();
	}

	@Override
	public int getHeight(Heightmap.Types type, int x, int z) {
		TreeSet<Integer> ys = columns.get(BlockPos.asLong(x, 0, z));
		if (ys != null)
			for (int y : ys.descendingSet())
				if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z))))
					return y + 1;
		return getMinBuildHeight();
	}

	// Open to the sky: nothing at or above the position holds back light.
	@Override
	public boolean canSeeSky(BlockPos pos) {
		TreeSet<Integer> ys = columns.get(BlockPos.asLong(pos.getX(), 0, pos.getZ()));
		if (ys == null)
			return true;
		for (int y : ys.tailSet(pos.getY())) {
			BlockPos p = new BlockPos(pos.getX(), y, pos.getZ());
			if (getBlockState(p).getLightBlock(this, p) > 0)
				return false;
		}
		return true;
	}

	// Block light: the strongest source minus its distance in blocks (light is not blocked here).
	public int getBlockLight(BlockPos pos) {
		int best = 0;
		for (long key : lightSources) {
			BlockPos src = BlockPos.of(key);
			int level = getBlockState(src).getLightEmission() - src.distManhattan(pos);
			best = Math.max(best, level);
		}
		return best;
	}

	@Override
	public int getMaxLocalRawBrightness(BlockPos pos) {
		// Sky light is all or nothing here: 15 minus the darkening where canSeeSky holds, else 0.
		// In Minecraft, sky light also spreads sideways and down beneath cover, fading by one per
		// block.
		int sky = canSeeSky(pos) ? 15 - getSkyDarken() : 0;
		return Math.max(sky, getBlockLight(pos));
	}

	// block entities

	@Nullable
	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.get(pos.asLong());
		return be == null || be.isRemoved() ? null : be;
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		BlockPos pos = blockEntity.getBlockPos();
		if (!getBlockState(pos).hasBlockEntity())
			return;
		blockEntity.setLevel(this);
		blockEntity.clearRemoved();
		BlockEntity old = blockEntities.put(pos.asLong(), blockEntity);
		if (old != null && old != blockEntity)
			old.setRemoved();
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos.asLong());
		if (be != null)
			be.setRemoved();
	}

	// Runs the ticker of each block entity whose block gives one.
	protected void tickBlockEntities() {
		for (BlockEntity be : new ArrayList<>(blockEntities.values()))
			if (!be.isRemoved())
				tickBlockEntity(be);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T be) {
		BlockState state = getBlockState(be.getBlockPos());
		if (state.getBlock() instanceof EntityBlock block) {
			BlockEntityTicker<T> ticker = block.getTicker(this, state, (BlockEntityType<T>) be.getType());
			if (ticker != null)
				ticker.tick(this, be.getBlockPos(), state, be);
		}
	}

	/**
	 * Does nothing here; Minecraft's server level uses this to resend the block to clients and to
	 * refresh the paths of mobs.
	 */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	// biomes

	@Override
	public Holder<Biome> getBiome(BlockPos pos) {
		Holder<Biome> biome = biomes.get(BlockPos.asLong(pos.getX() >> 2, 0, pos.getZ() >> 2));
		return biome != null ? biome : defaultBiome;
	}

	// Stand-in hook: the biome where none was set.
	public void setDefaultBiome(ResourceKey<Biome> biome) {
		this.defaultBiome = Biomes.holder(biome);
	}

	// Stand-in hook: sets the biome of the 4x4 column (all heights) that holds the position.
	public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
		biomes.put(BlockPos.asLong(pos.getX() >> 2, 0, pos.getZ() >> 2), Biomes.holder(biome));
	}

	// Stand-in hook: sets the biome of every column between the two corners.
	public void setBiome(BlockPos from, BlockPos to, ResourceKey<Biome> biome) {
		for (int x = Math.min(from.getX(), to.getX()) >> 2; x <= Math.max(from.getX(), to.getX()) >> 2; x++)
			for (int z = Math.min(from.getZ(), to.getZ()) >> 2; z <= Math.max(from.getZ(), to.getZ()) >> 2; z++)
				biomes.put(BlockPos.asLong(x, 0, z), Biomes.holder(biome));
	}

	// entities

	// Adds the entity unless it is removed, already here, or EntityJoinLevelEvent is cancelled.
	@Override
	public boolean addFreshEntity(Entity entity) {
		if (entity.isRemoved() || entities.containsKey(entity.getId()) || entitiesByUuid.containsKey(entity.getUUID()))
			return false;
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled())
			return false;
		entities.put(entity.getId(), entity);
		entitiesByUuid.put(entity.getUUID(), entity);
		if (entity instanceof Player player)
			players.add(player);
		entity.onAddedToLevel();
		return true;
	}

	// Takes out the entities that were removed since the last call.
	protected void removeRemovedEntities() {
		for (Entity e : new ArrayList<>(entities.values()))
			if (e.isRemoved())
				removeEntityNow(e);
	}

	// Takes the entity out of this level's lists at once.
	protected void removeEntityNow(Entity e) {
		if (entities.remove(e.getId(), e)) {
			entitiesByUuid.remove(e.getUUID());
			players.remove(e);
			e.onRemovedFromLevel();
		}
	}

	// Ticks every entity: EntityTickEvent.Pre (cancellable), tick(), EntityTickEvent.Post.
	protected void tickEntities() {
		removeRemovedEntities();
		// Passengers are ticked here like any other entity; Minecraft skips them in this loop and
		// ticks each one after its vehicle.
		for (Entity e : new ArrayList<>(entities.values())) {
			if (e.isRemoved())
				continue;
			tickEntity(e);
		}
		removeRemovedEntities();
	}

	protected void tickEntity(Entity entity) {
		// Only the events and tick() run here; Minecraft's per-entity tick also saves the old
		// position and rotation and counts tickCount before tick(), then ticks passengers.
		if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled())
			return;
		entity.tick();
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
	}

	@Nullable
	public Entity getEntity(int id) {
		Entity e = entities.get(id);
		return e == null || e.isRemoved() ? null : e;
	}

	@Nullable
	public Entity getEntity(UUID uuid) {
		Entity e = entitiesByUuid.get(uuid);
		return e == null || e.isRemoved() ? null : e;
	}

	// Every entity in the level, removed ones excepted.
	public Iterable<Entity> getAllEntities() {
		List<Entity> all = new ArrayList<>();
		for (Entity e : entities.values())
			if (!e.isRemoved())
				all.add(e);
		return all;
	}

	@Override
	public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
		List<Entity> found = new ArrayList<>();
		for (Entity e : entities.values())
			if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e))
				found.add(e);
		return found;
	}

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : entities.values())
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	@Override
	public List<? extends Player> players() {
		return players;
	}

	// Kept for the client (a stand-in list of entity events given off here: entity id and event id).
	public void broadcastEntityEvent(Entity entity, byte event) {
		record(entityEvents, new int[] {entity.getId(), event});
	}

	// The entity events given off since the client last took them (what the game's entity-event packets carry).
	public List<int[]> takeEntityEvents() {
		List<int[]> taken = List.copyOf(entityEvents);
		entityEvents.clear();
		return taken;
	}

	// sounds, particles and events: accepted and the latest ones kept

	public record PlayedSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
	}

	public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	private static <T> void record(Deque<T> list, T entry) {
		if (list.size() >= RECORD_LIMIT)
			list.removeFirst();
		list.addLast(entry);
	}

	// Stand-in hook: the latest sounds played in this level, oldest first.
	public List<PlayedSound> getPlayedSounds() {
		return List.copyOf(sounds);
	}

	// Stand-in hook: the latest particles given off in this level, oldest first.
	public List<SentParticles> getSentParticles() {
		return List.copyOf(particles);
	}

	protected void recordParticles(SentParticles p) {
		record(particles, p);
	}

	public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
		record(sounds, new PlayedSound(except, x, y, z, sound, source, volume, pitch));
	}

	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, x, y, z, Holder.direct(sound), source, volume, pitch);
	}

	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source) {
		playSound(except, x, y, z, sound, source, 1.0F, 1.0F);
	}

	@Override
	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		// Recorded on either side; in Minecraft this plays only on the client and does nothing on
		// a server level.
		playSound(null, x, y, z, sound, source, volume, pitch);
	}

	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		// Recorded on either side; in Minecraft addParticle on a server level shows nothing, and
		// only the client draws the particle.
		recordParticles(new SentParticles(particle, x, y, z, 1, dx, dy, dz, 0));
	}

	@Override
	public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
		record(levelEvents, new int[] {type, pos.getX(), pos.getY(), pos.getZ(), data});
	}

	/**
	 * Does nothing here; Minecraft's server level passes game events on to nearby listeners such
	 * as sculk sensors.
	 */
	@Override
	public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {
	}

	private record ScheduledTick(long time, long order, BlockPos pos, Block block) implements Comparable<ScheduledTick> {
		@Override
		public int compareTo(ScheduledTick o) {
			return time != o.time ? Long.compare(time, o.time) : Long.compare(order, o.order);
		}
	}
}
