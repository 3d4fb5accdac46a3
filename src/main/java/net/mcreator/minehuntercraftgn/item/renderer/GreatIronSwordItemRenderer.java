/*
 * Renders GreatIronSwordItem through GeckoLib, with GreatIronSwordItemModel supplying the asset
 * locations and a translucent entity render type used for drawing.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.GreatIronSwordItem;
import net.mcreator.minehuntercraftgn.item.model.GreatIronSwordItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class GreatIronSwordItemRenderer extends GeoItemRenderer<GreatIronSwordItem> {

	/**
	 * The generic type forces the model to be a GeoModel of GreatIronSwordItem, so a mismatched
	 * model fails to compile.
	 */
	public GreatIronSwordItemRenderer() {
		super(new GreatIronSwordItemModel());
	}

	@Override
	public RenderType getRenderType(GreatIronSwordItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
