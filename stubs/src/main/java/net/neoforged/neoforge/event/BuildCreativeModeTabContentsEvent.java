// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: edits a tab's entries after its generator ran.
package net.neoforged.neoforge.event;

import java.util.Collection;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> tabKey;
	private final CreativeModeTab.ItemDisplayParameters parameters;

	// Stand-in hook: runs the tab's own generator first; accept/remove then edit the tab's lists.
	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, CreativeModeTab.ItemDisplayParameters parameters) {
		this.tab = tab;
		this.tabKey = tabKey;
		this.parameters = parameters;
		tab.buildContents(parameters);
	}

	// Stand-in hook for the loader: builds every registered tab (vanilla ones included) and posts this event for each.
	public static void postAll(IEventBus modBus) {
		CreativeModeTabs.NATURAL_BLOCKS.location();
		CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(false);
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(tab).orElseThrow(), parameters));
	}

	public CreativeModeTab getTab() {
		return tab;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	public CreativeModeTab.ItemDisplayParameters getParameters() {
		return parameters;
	}

	public Collection<ItemStack> getParentEntries() {
		return tab.getDisplayItems();
	}

	public Collection<ItemStack> getSearchEntries() {
		return tab.getSearchTabDisplayItems();
	}

	@Override
	public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
		if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY)
			tab.getDisplayItems().add(stack);
		if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY)
			tab.getSearchTabDisplayItems().add(stack);
	}

	// Removes the entries with the same item and components from the lists the visibility names.
	public void remove(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
		if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY)
			tab.getDisplayItems().removeIf(s -> ItemStack.isSameItemSameComponents(s, stack));
		if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY)
			tab.getSearchTabDisplayItems().removeIf(s -> ItemStack.isSameItemSameComponents(s, stack));
	}
}
