/*
 * Renders FangedSerpentbladeItem with GeckoLib using FangedSerpentbladeItemModel for its assets
 * and a translucent entity render type.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.FangedSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.model.FangedSerpentbladeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class FangedSerpentbladeItemRenderer extends GeoItemRenderer<FangedSerpentbladeItem> {

	/**
	 * The model passed up here is the only source of asset locations for this renderer, so
	 * swapping it changes geometry, texture and animation together.
	 */
	public FangedSerpentbladeItemRenderer() {
		super(new FangedSerpentbladeItemModel());
	}

	/**
	 * The item, buffer source and partial tick are not consulted, so the render type is the same
	 * on every frame.
	 */
	@Override
	public RenderType getRenderType(FangedSerpentbladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
