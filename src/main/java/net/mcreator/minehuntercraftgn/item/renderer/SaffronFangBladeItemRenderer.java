/*
 * Renders SaffronFangBladeItem through GeckoLib, with SaffronFangBladeItemModel supplying assets,
 * including the azureserpentblade animation, and a translucent entity render type for drawing.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.mcreator.minehuntercraftgn.item.model.SaffronFangBladeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class SaffronFangBladeItemRenderer extends GeoItemRenderer<SaffronFangBladeItem> {

	/**
	 * The model given here is also the one whose animation file is shared with
	 * WhiteSerpentbladeItemModel, so both blades animate from the same data.
	 */
	public SaffronFangBladeItemRenderer() {
		super(new SaffronFangBladeItemModel());
	}

	@Override
	public RenderType getRenderType(SaffronFangBladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
