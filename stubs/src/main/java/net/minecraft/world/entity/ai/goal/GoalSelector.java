// Stand-in for Minecraft's GoalSelector: runs goals by priority, each control flag held by one goal.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

	public void addGoal(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
	}

	public Set<WrappedGoal> getAvailableGoals() {
		return availableGoals;
	}

	public Stream<WrappedGoal> getRunningGoals() {
		return availableGoals.stream().filter(WrappedGoal::isRunning);
	}

	// The full pass: stop goals that can't continue, start usable ones by priority, then tick all running.
	public void tick() {
		for (WrappedGoal goal : List.copyOf(availableGoals)) {
			if (goal.isRunning() && !goal.canContinueToUse())
				goal.stop();
		}
		lockedFlags.values().removeIf(w -> !w.isRunning());
		List<WrappedGoal> byPriority = new ArrayList<>(availableGoals);
		byPriority.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
		for (WrappedGoal goal : byPriority) {
			if (!goal.isRunning() && goalCanBeReplacedForAllFlags(goal) && goal.canUse()) {
				for (Goal.Flag flag : goal.getFlags()) {
					WrappedGoal holder = lockedFlags.get(flag);
					if (holder != null && holder != goal)
						holder.stop();
					lockedFlags.put(flag, goal);
				}
				goal.start();
			}
		}
		lockedFlags.values().removeIf(w -> !w.isRunning());
		tickRunningGoals(true);
	}

	// Between full passes only the goals that ask for every tick are ticked.
	public void tickRunningGoals(boolean tickAllRunning) {
		for (WrappedGoal goal : List.copyOf(availableGoals)) {
			if (goal.isRunning() && (tickAllRunning || goal.requiresUpdateEveryTick()))
				goal.tick();
		}
	}

	private boolean goalCanBeReplacedForAllFlags(WrappedGoal goal) {
		for (Goal.Flag flag : goal.getFlags()) {
			WrappedGoal holder = lockedFlags.get(flag);
			if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(goal))
				return false;
		}
		return true;
	}
}
