// Stand-in for Epic Fight's EpicFightItems: Epic Fight's items the mod uses, registered on first use.
package yesman.epicfight.registry.entries;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class EpicFightItems {
	public static final Supplier<Item> SKILLBOOK = Suppliers.memoize(() -> Registry.register(BuiltInRegistries.ITEM,
			ResourceLocation.fromNamespaceAndPath("epicfight", "skillbook"), new Item(new Item.Properties().stacksTo(1))));

	private EpicFightItems() {
	}
}
