// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool with its conditions; plain data.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Only stores the conditions; Minecraft's class also tests them against the loot context.
 */
public abstract class LootPoolEntryContainer {
	protected final List<LootItemCondition> conditions;

	protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
		this.conditions = List.copyOf(conditions);
	}

	public List<LootItemCondition> conditions() {
		return conditions;
	}

	public abstract static class Builder<T extends Builder<T>> {
		protected final List<LootItemCondition> conditions = new ArrayList<>();

		protected abstract T getThis();

		public T when(LootItemCondition.Builder condition) {
			conditions.add(condition.build());
			return getThis();
		}

		public abstract LootPoolEntryContainer build();
	}
}
