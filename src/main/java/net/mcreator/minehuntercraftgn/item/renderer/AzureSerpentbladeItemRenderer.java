/*
 * Draws AzureSerpentbladeItem through GeckoLib, taking its asset locations from
 * AzureSerpentbladeItemModel and choosing a translucent entity render type for every draw.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.AzureSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.model.AzureSerpentbladeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class AzureSerpentbladeItemRenderer extends GeoItemRenderer<AzureSerpentbladeItem> {

	/**
	 * Each renderer builds its own model instance and hands it to the superclass, which is where
	 * the geometry, texture and animation locations come from.
	 */
	public AzureSerpentbladeItemRenderer() {
		super(new AzureSerpentbladeItemModel());
	}

	@Override
	public RenderType getRenderType(AzureSerpentbladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
