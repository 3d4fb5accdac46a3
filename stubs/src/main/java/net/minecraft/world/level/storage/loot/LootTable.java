// Stand-in for Minecraft's LootTable: a list of loot pools; plain data.
package net.minecraft.world.level.storage.loot;

import java.util.List;

public class LootTable {
	public static final LootTable EMPTY = new LootTable(List.of());
	private final List<LootPool> pools;

	public LootTable(List<LootPool> pools) {
		this.pools = List.copyOf(pools);
	}

	public List<LootPool> getPools() {
		return pools;
	}
}
