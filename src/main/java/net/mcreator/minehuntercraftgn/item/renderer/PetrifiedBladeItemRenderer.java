/*
 * Renders PetrifiedBladeItem through GeckoLib, with PetrifiedBladeItemModel naming the
 * petrifiedblade animation, geometry and texture and a translucent entity render type used to draw
 * them.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.PetrifiedBladeItem;
import net.mcreator.minehuntercraftgn.item.model.PetrifiedBladeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class PetrifiedBladeItemRenderer extends GeoItemRenderer<PetrifiedBladeItem> {

	/**
	 * The model's getters ignore their item argument, so this renderer draws every
	 * PetrifiedBladeItem from the same three files.
	 */
	public PetrifiedBladeItemRenderer() {
		super(new PetrifiedBladeItemModel());
	}

	@Override
	public RenderType getRenderType(PetrifiedBladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
