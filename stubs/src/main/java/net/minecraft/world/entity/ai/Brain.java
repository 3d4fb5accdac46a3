// Stand-in for Minecraft's Brain: memories, sensors, activities and the behaviours they run.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
	private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();
	private final List<Sensor<? super E>> sensors = new ArrayList<>();
	private final Map<Integer, Map<Activity, Set<BehaviorControl<? super E>>>> behaviorsByPriority = new TreeMap<>();
	private final Set<Activity> registeredActivities = new LinkedHashSet<>();
	private Set<Activity> coreActivities = Set.of();
	private final Set<Activity> activeActivities = new LinkedHashSet<>();
	private Activity defaultActivity = Activity.IDLE;

	public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes,
			Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
		return new Provider<>(memoryTypes, sensorTypes);
	}

	@SuppressWarnings("unchecked")
	public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
		for (MemoryModuleType<?> type : memoryTypes)
			memories.put(type, Optional.empty());
		for (SensorType<? extends Sensor<? super E>> type : sensorTypes)
			sensors.add(type.create());
	}

	public boolean hasMemoryValue(MemoryModuleType<?> type) {
		Optional<?> value = memories.get(type);
		return value != null && value.isPresent();
	}

	public <U> void eraseMemory(MemoryModuleType<U> type) {
		setMemory(type, Optional.empty());
	}

	public <U> void setMemory(MemoryModuleType<U> type, @Nullable U value) {
		setMemory(type, Optional.ofNullable(value));
	}

	// Only memories the brain was made with are kept, as in the game.
	public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) {
		// The game erases the memory when the value is an empty collection, but this stub stores
		// it as given.
		if (memories.containsKey(type))
			memories.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
		Optional<?> value = memories.get(type);
		if (value == null)
			throw new IllegalStateException("Unregistered memory fetched: " + type);
		return (Optional<U>) value;
	}

	public void setCoreActivities(Set<Activity> activities) {
		coreActivities = Set.copyOf(activities);
	}

	public void setDefaultActivity(Activity activity) {
		defaultActivity = activity;
	}

	public void useDefaultActivity() {
		setActiveActivity(defaultActivity);
	}

	// Switches only to an activity that was added with addActivity.
	public void setActiveActivityIfPossible(Activity activity) {
		// Only registration is checked here; the game also requires the activity's memory
		// requirements to be met before switching.
		if (registeredActivities.contains(activity))
			setActiveActivity(activity);
		else
			useDefaultActivity();
	}

	/**
	 * Unlike the game, switching activities here does not erase the memories tied to the
	 * activities being left.
	 */
	private void setActiveActivity(Activity activity) {
		if (isActive(activity))
			return;
		activeActivities.clear();
		activeActivities.addAll(coreActivities);
		activeActivities.add(activity);
	}

	public boolean isActive(Activity activity) {
		return activeActivities.contains(activity);
	}

	public void addActivity(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> behaviors) {
		registeredActivities.add(activity);
		for (Pair<Integer, ? extends BehaviorControl<? super E>> pair : behaviors)
			behaviorsByPriority.computeIfAbsent(pair.getFirst(), p -> new LinkedHashMap<>())
					.computeIfAbsent(activity, a -> new LinkedHashSet<>()).add(pair.getSecond());
	}

	// Ticks sensors, starts the stopped behaviours of active activities, then ticks the running ones.
	public void tick(ServerLevel level, E entity) {
		// Memories set here never expire, because this stub forgets no outdated memories before
		// ticking the sensors, as the game does.
		for (Sensor<? super E> sensor : sensors)
			sensor.tick(level, entity);
		long time = level.getGameTime();
		for (Map<Activity, Set<BehaviorControl<? super E>>> byActivity : behaviorsByPriority.values())
			byActivity.forEach((activity, set) -> {
				if (activeActivities.contains(activity))
					for (BehaviorControl<? super E> behavior : set)
						if (behavior.getStatus() == BehaviorControl.Status.STOPPED)
							behavior.tryStart(level, entity, time);
			});
		for (BehaviorControl<? super E> behavior : runningBehaviors())
			behavior.tickOrStop(level, entity, time);
	}

	private List<BehaviorControl<? super E>> runningBehaviors() {
		List<BehaviorControl<? super E>> running = new ArrayList<>();
		for (Map<Activity, Set<BehaviorControl<? super E>>> byActivity : behaviorsByPriority.values())
			for (Set<BehaviorControl<? super E>> set : byActivity.values())
				for (BehaviorControl<? super E> behavior : set)
					if (behavior.getStatus() == BehaviorControl.Status.RUNNING)
						running.add(behavior);
		return running;
	}

	public static final class Provider<E extends LivingEntity> {
		private final Collection<? extends MemoryModuleType<?>> memoryTypes;
		private final Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes;

		Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<? extends Sensor<? super E>>> sensorTypes) {
			this.memoryTypes = memoryTypes;
			this.sensorTypes = sensorTypes;
		}

		// Saved memories are not read back; the brain starts empty.
		public Brain<E> makeBrain(Dynamic<?> dynamic) {
			return new Brain<>(memoryTypes, sensorTypes);
		}
	}
}
