/*
 * Renders the Viper Bite item with GeckoLib; the ViperBiteItemModel built in the constructor
 * supplies its geometry, animation and texture.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
import net.mcreator.minehuntercraftgn.item.model.ViperBiteItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class ViperBiteItemRenderer extends GeoItemRenderer<ViperBiteItem> {

	public ViperBiteItemRenderer() {
		super(new ViperBiteItemModel());
	}

	@Override
	public RenderType getRenderType(ViperBiteItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// A translucent entity render type blends texels that carry partial alpha, keeping those
		// parts partly see-through.
		return RenderType.entityTranslucent(texture);
	}
}
