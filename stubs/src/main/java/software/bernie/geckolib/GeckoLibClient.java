// Stand-in for GeckoLib's client setup: gives every GeoItem its GeckoLib renderer as the item's custom renderer.
package software.bernie.geckolib;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public final class GeckoLibClient {
	private GeckoLibClient() {
	}

	// A mod-bus listener on the client, as GeckoLib registers it.
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		for (Item item : BuiltInRegistries.ITEM) {
			if (!(item instanceof GeoItem))
				continue;
			event.registerItem(new IClientItemExtensions() {
				@Override
				public BlockEntityWithoutLevelRenderer getCustomRenderer() {
					GeoRenderProvider provider = GeoRenderProvider.of(item);
					return provider == null ? null : provider.getGeoItemRenderer();
				}
			}, item);
		}
	}
}
