// Stand-in for GeckoLib's GeoRenderProvider: gives the client renderer of a GeoItem.
package software.bernie.geckolib.animatable.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import software.bernie.geckolib.animatable.GeoItem;

public interface GeoRenderProvider {
	default BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
		return null;
	}

	// The provider a GeoItem gives through createGeoRenderer (asked once per item); null for other items.
	static GeoRenderProvider of(Item item) {
		return Providers.BY_ITEM.computeIfAbsent(item, key -> {
			GeoRenderProvider[] given = new GeoRenderProvider[1];
			if (key instanceof GeoItem geoItem)
				geoItem.createGeoRenderer(provider -> given[0] = provider);
			return given[0];
		});
	}

	final class Providers {
		private static final Map<Item, GeoRenderProvider> BY_ITEM = new HashMap<>();

		private Providers() {
		}
	}
}
