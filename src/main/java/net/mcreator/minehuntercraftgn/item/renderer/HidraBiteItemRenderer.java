/*
 * Renders the Hidra Bite item with GeckoLib; HidraBiteItemModel, created in the constructor,
 * supplies the geometry, animation and texture it draws.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
import net.mcreator.minehuntercraftgn.item.model.HidraBiteItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class HidraBiteItemRenderer extends GeoItemRenderer<HidraBiteItem> {

	public HidraBiteItemRenderer() {
		super(new HidraBiteItemModel());
	}

	@Override
	public RenderType getRenderType(HidraBiteItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Every texture from the model is drawn with alpha blending, so semi-transparent pixels
		// stay partly see-through.
		return RenderType.entityTranslucent(texture);
	}
}
