/*
 * Renders the Serpent Bite item through GeckoLib, with SerpentBiteItemModel, created in the
 * constructor, giving the geometry, animation and texture to draw.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.SerpentBiteItem;
import net.mcreator.minehuntercraftgn.item.model.SerpentBiteItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class SerpentBiteItemRenderer extends GeoItemRenderer<SerpentBiteItem> {

	public SerpentBiteItemRenderer() {
		super(new SerpentBiteItemModel());
	}

	@Override
	public RenderType getRenderType(SerpentBiteItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture goes through the translucent entity render type, so pixels with partial
		// alpha blend with the scene behind.
		return RenderType.entityTranslucent(texture);
	}
}
