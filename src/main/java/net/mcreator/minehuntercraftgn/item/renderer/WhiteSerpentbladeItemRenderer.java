/*
 * Renders the White Serpentblade item through GeckoLib, with geometry and texture from
 * WhiteSerpentbladeItemModel and the texture's alpha blended.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.model.WhiteSerpentbladeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class WhiteSerpentbladeItemRenderer extends GeoItemRenderer<WhiteSerpentbladeItem> {

	/**
	 * No render layers are added, so the base pass is the only one drawn.
	 */
	public WhiteSerpentbladeItemRenderer() {
		super(new WhiteSerpentbladeItemModel());
	}

	/**
	 * Only the texture decides the result; the animatable, buffer source and partial tick are
	 * ignored.
	 */
	@Override
	public RenderType getRenderType(WhiteSerpentbladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
