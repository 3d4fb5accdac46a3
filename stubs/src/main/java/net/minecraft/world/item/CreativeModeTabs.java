// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs the mod adds to, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	/**
	 * This tab has no display items, so it lists nothing unless something else adds to it.
	 * Minecraft fills it with natural blocks.
	 */
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = register("natural_blocks", CreativeModeTab.builder()
			.title(Component.translatable("itemGroup.natural")).build());
	// Lists every registered spawn egg, in registry order.
	public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = register("spawn_eggs", CreativeModeTab.builder()
			.title(Component.translatable("itemGroup.spawnEggs")).displayItems((parameters, output) -> {
				for (Item item : BuiltInRegistries.ITEM)
					if (item instanceof SpawnEggItem)
						output.accept(item);
			}).build());

	private static ResourceKey<CreativeModeTab> register(String name, CreativeModeTab tab) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, id, tab);
		return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
	}
}
