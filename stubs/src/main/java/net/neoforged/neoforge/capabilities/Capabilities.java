// Stand-in for NeoForge's Capabilities: the item-handler capabilities of blocks, entities and items.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Only the item-handler group is here; NeoForge's class also holds energy and fluid capabilities.
 */
public final class Capabilities {
	public static final class ItemHandler {
		public static final BlockCapability<IItemHandler, Direction> BLOCK = BlockCapability.create(id("item_handler"), IItemHandler.class, Direction.class);
		public static final EntityCapability<IItemHandler, Void> ENTITY = EntityCapability.create(id("item_handler"), IItemHandler.class, Void.class);
		public static final EntityCapability<IItemHandler, Direction> ENTITY_AUTOMATION = EntityCapability.create(id("item_handler_automation"), IItemHandler.class, Direction.class);
		public static final ItemCapability<IItemHandler, Void> ITEM = ItemCapability.create(id("item_handler"), IItemHandler.class, Void.class);
	}

	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("neoforge", path);
	}
}
