/*
 * Renders PetrifieldSwordItem through GeckoLib with PetrifieldSwordItemModel, which pairs the
 * sword's own geometry and texture with the huntersknife animation file.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.PetrifieldSwordItem;
import net.mcreator.minehuntercraftgn.item.model.PetrifieldSwordItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class PetrifieldSwordItemRenderer extends GeoItemRenderer<PetrifieldSwordItem> {

	/**
	 * Because the model borrows another item's animation, motion changes made for the hunter's
	 * knife show up in this renderer too.
	 */
	public PetrifieldSwordItemRenderer() {
		super(new PetrifieldSwordItemModel());
	}

	@Override
	public RenderType getRenderType(PetrifieldSwordItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
