// Stand-in for NeoForge's ClientExtensionsManager: the client extensions registered per item.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public final class ClientExtensionsManager {
	static final Map<Item, IClientItemExtensions> ITEMS = new HashMap<>();

	private ClientExtensionsManager() {
	}

	// Stand-in hook: attaches client extensions to an item outside RegisterClientExtensionsEvent (e.g. a library's own items).
	public static void register(Item item, IClientItemExtensions extensions) {
		ITEMS.put(item, extensions);
	}

	public static IClientItemExtensions of(Item item) {
		return ITEMS.getOrDefault(item, IClientItemExtensions.DEFAULT);
	}
}
