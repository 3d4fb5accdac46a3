// Stand-in for Minecraft's LootPool: rolls, conditions and entries of one loot pool; plain data.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Unlike Minecraft's LootPool, this one keeps no bonus rolls and no pool-level functions.
 */
public class LootPool {
	private final NumberProvider rolls;
	private final List<LootItemCondition> conditions;
	private final List<LootPoolEntryContainer> entries;

	private LootPool(NumberProvider rolls, List<LootItemCondition> conditions, List<LootPoolEntryContainer> entries) {
		this.rolls = rolls;
		this.conditions = List.copyOf(conditions);
		this.entries = List.copyOf(entries);
	}

	public static Builder lootPool() {
		return new Builder();
	}

	public NumberProvider getRolls() {
		return rolls;
	}

	public List<LootItemCondition> getConditions() {
		return conditions;
	}

	public List<LootPoolEntryContainer> getEntries() {
		return entries;
	}

	public static class Builder {
		private NumberProvider rolls = ConstantValue.exactly(1.0F);
		private final List<LootItemCondition> conditions = new ArrayList<>();
		private final List<LootPoolEntryContainer> entries = new ArrayList<>();

		public Builder setRolls(NumberProvider rolls) {
			this.rolls = rolls;
			return this;
		}

		public Builder when(LootItemCondition.Builder condition) {
			conditions.add(condition.build());
			return this;
		}

		public Builder add(LootPoolEntryContainer.Builder<?> entry) {
			entries.add(entry.build());
			return this;
		}

		public LootPool build() {
			return new LootPool(rolls, conditions, entries);
		}
	}
}
