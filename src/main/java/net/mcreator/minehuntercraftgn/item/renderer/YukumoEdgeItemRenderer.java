/*
 * Renders the Yukumo Edge item through GeckoLib, using the YukumoEdgeItemModel the constructor
 * creates for its geometry, animation and texture.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.YukumoEdgeItem;
import net.mcreator.minehuntercraftgn.item.model.YukumoEdgeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class YukumoEdgeItemRenderer extends GeoItemRenderer<YukumoEdgeItem> {

	public YukumoEdgeItemRenderer() {
		super(new YukumoEdgeItemModel());
	}

	@Override
	public RenderType getRenderType(YukumoEdgeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Drawing with the translucent entity type blends the texture's partial alpha with
		// whatever is behind the item.
		return RenderType.entityTranslucent(texture);
	}
}
