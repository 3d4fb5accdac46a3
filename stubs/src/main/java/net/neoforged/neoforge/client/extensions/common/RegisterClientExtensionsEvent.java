// Stand-in for NeoForge's RegisterClientExtensionsEvent: mod-bus event attaching client extensions to items.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
	public RegisterClientExtensionsEvent() {
	}

	/**
	 * An empty item list passes silently here; NeoForge throws for no elements.
	 */
	public void registerItem(IClientItemExtensions extensions, ItemLike... items) {
		for (ItemLike like : items) {
			Item item = like.asItem();
			if (ClientExtensionsManager.ITEMS.containsKey(item))
				throw new IllegalStateException("Item " + item + " already has client extensions");
			ClientExtensionsManager.ITEMS.put(item, extensions);
		}
	}
}
