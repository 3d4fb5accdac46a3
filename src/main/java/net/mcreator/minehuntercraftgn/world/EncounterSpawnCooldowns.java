/*
 * Keeps per-encounter spawn deadlines, measured in game ticks, in one map that is saved with the
 * world. Each public static method first resolves the Overworld from whatever level it is given,
 * then reads or changes the map; every change calls setDirty so the next world save writes it out.
 * start records a deadline, isReady compares the clock against it, and reset forgets it. A natural
 * boss day number is kept in the same map, and hasAliveEntity is a separate scan of live entities
 * in every level.
 */
package net.mcreator.minehuntercraftgn.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores encounter spawn cooldowns as game-time deadlines.
 *
 * The data always lives in the Overworld's storage, so a cooldown is shared across all dimensions.
 */
public final class EncounterSpawnCooldowns extends SavedData {
	private static final String DATA_NAME = "minehuntercraftgn_encounter_cooldowns";
	private static final String COOLDOWNS_TAG = "Cooldowns";
	private static final String NATURAL_BOSS_DAY = "natural_boss_day";
	private static final SavedData.Factory<EncounterSpawnCooldowns> FACTORY =
			new SavedData.Factory<>(EncounterSpawnCooldowns::new, EncounterSpawnCooldowns::load);

	/**
	 * Keyed by encounter id; values are absolute Overworld game times, except the natural boss
	 * entry, which holds a day number.
	 */
	private final Map<String, Long> nextAllowedGameTimes = new HashMap<>();

	public static boolean isReady(ServerLevel level, String encounterId) {
		ServerLevel dataLevel = level.getServer().overworld();
		EncounterSpawnCooldowns data = get(dataLevel);
		// An id that was never started defaults to deadline 0, so it is ready at once. After start
		// at game time 5000 with 600 ticks, it is ready from 5600 onward.
		return dataLevel.getGameTime() >= data.nextAllowedGameTimes.getOrDefault(encounterId, 0L);
	}

	public static void start(ServerLevel level, String encounterId, long durationTicks) {
		ServerLevel dataLevel = level.getServer().overworld();
		EncounterSpawnCooldowns data = get(dataLevel);
		// A negative duration is clamped to 0, so the deadline is the current time and the
		// encounter is ready at once.
		data.nextAllowedGameTimes.put(encounterId, dataLevel.getGameTime() + Math.max(0L, durationTicks));
		data.setDirty();
	}

	public static void reset(ServerLevel level, String encounterId) {
		ServerLevel dataLevel = level.getServer().overworld();
		EncounterSpawnCooldowns data = get(dataLevel);
		// Only a real removal marks the data dirty, so resetting an unknown id does not trigger a
		// save.
		if (data.nextAllowedGameTimes.remove(encounterId) != null)
			data.setDirty();
	}

	/**
	 * True once a natural boss was marked on the Overworld's current day (day time / 24000).
	 */
	public static boolean hasNaturalBossSpawnedToday(ServerLevel level) {
		ServerLevel dataLevel = level.getServer().overworld();
		Long markedDay = get(dataLevel).nextAllowedGameTimes.get(NATURAL_BOSS_DAY);
		// Day time 50000 gives day 2. The mark then stays true until day time reaches 72000.
		return markedDay != null && markedDay == dataLevel.getDayTime() / 24000L;
	}

	/**
	 * The day number is kept beside the deadlines under its own key, so it is saved with them.
	 */
	public static void markNaturalBossSpawnedToday(ServerLevel level) {
		ServerLevel dataLevel = level.getServer().overworld();
		EncounterSpawnCooldowns data = get(dataLevel);
		// This overwrites any earlier day, so only the most recent marked day is remembered.
		data.nextAllowedGameTimes.put(NATURAL_BOSS_DAY, dataLevel.getDayTime() / 24000L);
		data.setDirty();
	}

	public static boolean hasAliveEntity(ServerLevel level, Class<? extends Entity> entityClass) {
		// Goes through every entity each level reports and stops at the first living instance of
		// the class. The cost grows with the number of entities.
		for (ServerLevel serverLevel : level.getServer().getAllLevels())
			for (Entity entity : serverLevel.getAllEntities())
				if (entityClass.isInstance(entity) && entity.isAlive())
					return true;
		return false;
	}

	private static EncounterSpawnCooldowns get(ServerLevel level) {
		// When nothing is stored yet, the factory's constructor supplies an empty instance.
		return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
	}

	private static EncounterSpawnCooldowns load(CompoundTag tag, HolderLookup.Provider registries) {
		EncounterSpawnCooldowns data = new EncounterSpawnCooldowns();
		// A missing tag reads as an empty compound, so loading yields an empty map rather than
		// failing.
		CompoundTag cooldowns = tag.getCompound(COOLDOWNS_TAG);
		for (String encounterId : cooldowns.getAllKeys())
			data.nextAllowedGameTimes.put(encounterId, cooldowns.getLong(encounterId));
		return data;
	}

	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		CompoundTag cooldowns = new CompoundTag();
		// Every key, including the boss day entry, is written as a long under its own name, so
		// load restores the map unchanged.
		this.nextAllowedGameTimes.forEach(cooldowns::putLong);
		tag.put(COOLDOWNS_TAG, cooldowns);
		return tag;
	}
}
