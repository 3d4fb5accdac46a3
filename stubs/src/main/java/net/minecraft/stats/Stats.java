// Stand-in for Minecraft's Stats: the vanilla statistics the mod awards.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
	public static final StatType<Item> ITEM_USED = new StatType<>(BuiltInRegistries.ITEM);
	public static final ResourceLocation FISH_CAUGHT = ResourceLocation.withDefaultNamespace("fish_caught");

	private Stats() {
	}
}
