// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in ticks of their owner.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) {
		return getCooldownPercent(item, 0.0F) > 0.0F;
	}

	// The fraction of the cooldown still left (0 when none).
	public float getCooldownPercent(Item item, float partialTick) {
		int[] cd = cooldowns.get(item);
		if (cd == null)
			return 0.0F;
		float total = cd[1] - cd[0];
		float left = cd[1] - (tickCount + partialTick);
		return Math.max(0.0F, Math.min(1.0F, left / total));
	}

	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(cd -> cd[1] <= tickCount);
	}

	public void addCooldown(Item item, int ticks) {
		cooldowns.put(item, new int[] { tickCount, tickCount + ticks });
	}

	public void removeCooldown(Item item) {
		cooldowns.remove(item);
	}
}
