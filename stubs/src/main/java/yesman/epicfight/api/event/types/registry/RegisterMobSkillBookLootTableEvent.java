// Stand-in for Epic Fight's RegisterMobSkillBookLootTableEvent: collects skill-book loot pools per mob type.
package yesman.epicfight.api.event.types.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.loot.LootPool;

public class RegisterMobSkillBookLootTableEvent {
	private final Map<EntityType<?>, List<LootPool.Builder>> pools = new LinkedHashMap<>();

	public void add(EntityType<?> entityType, LootPool.Builder pool) {
		pools.computeIfAbsent(entityType, k -> new ArrayList<>()).add(pool);
	}

	public Map<EntityType<?>, List<LootPool.Builder>> getPools() {
		return pools;
	}
}
