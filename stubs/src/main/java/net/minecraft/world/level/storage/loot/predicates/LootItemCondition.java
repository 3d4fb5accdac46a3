// Stand-in for Minecraft's LootItemCondition: a condition gating a loot pool or entry; plain data.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
	@FunctionalInterface
	interface Builder {
		LootItemCondition build();
	}
}
