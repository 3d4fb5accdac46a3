/*
 * Draws the Yukumo Cutter item with GeckoLib from YukumoCutterItemModel, blending the texture's
 * alpha.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.YukumoCutterItem;
import net.mcreator.minehuntercraftgn.item.model.YukumoCutterItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class YukumoCutterItemRenderer extends GeoItemRenderer<YukumoCutterItem> {

	/**
	 * The model alone defines what is drawn; no extra render layer such as an aura pass is
	 * registered.
	 */
	public YukumoCutterItemRenderer() {
		super(new YukumoCutterItemModel());
	}

	/**
	 * The same translucent type comes back for every animatable and partial tick.
	 */
	@Override
	public RenderType getRenderType(YukumoCutterItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
