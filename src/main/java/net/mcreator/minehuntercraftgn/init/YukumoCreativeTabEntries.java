/*
 * Adds five Yukumo blocks, as their items, to the vanilla Natural Blocks creative tab whenever
 * that tab's contents are built.
 */
package net.mcreator.minehuntercraftgn.init;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD)
public final class YukumoCreativeTabEntries {
	private YukumoCreativeTabEntries() {
	}

	@SubscribeEvent
	public static void addNaturalBlocks(BuildCreativeModeTabContentsEvent event) {
		// The event fires once for each tab, so every other tab is left unchanged.
		if (event.getTabKey() != CreativeModeTabs.NATURAL_BLOCKS) {
			return;
		}

		// The items appear in the order of these accept calls.
		event.accept(MinehuntercraftgnModBlocks.YUKUMO_LOG.get().asItem());
		event.accept(MinehuntercraftgnModBlocks.STRIPPED_YUKUMO_LOG.get().asItem());
		event.accept(MinehuntercraftgnModBlocks.YUKUMO_LEAVES.get().asItem());
		event.accept(MinehuntercraftgnModBlocks.YUKUMO_PLANKS.get().asItem());
		event.accept(MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get().asItem());
	}
}
