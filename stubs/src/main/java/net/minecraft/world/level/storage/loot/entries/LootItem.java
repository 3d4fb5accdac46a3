// Stand-in for Minecraft's LootItem: a loot entry giving one item, with functions applied; plain data.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Unlike Minecraft's LootItem, this one keeps no weight or quality and holds the Item itself
 * rather than a holder.
 */
public class LootItem extends LootPoolEntryContainer {
	private final Item item;
	private final List<LootItemFunction> functions;

	private LootItem(Item item, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
		super(conditions);
		this.item = item;
		this.functions = List.copyOf(functions);
	}

	public static Builder lootTableItem(ItemLike item) {
		return new Builder(item.asItem());
	}

	public Item item() {
		return item;
	}

	public List<LootItemFunction> functions() {
		return functions;
	}

	public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
		private final Item item;
		private final List<LootItemFunction> functions = new ArrayList<>();

		Builder(Item item) {
			this.item = item;
		}

		@Override
		protected Builder getThis() {
			return this;
		}

		public Builder apply(LootItemFunction.Builder function) {
			functions.add(function.build());
			return this;
		}

		@Override
		public LootItem build() {
			return new LootItem(item, conditions, functions);
		}
	}
}
