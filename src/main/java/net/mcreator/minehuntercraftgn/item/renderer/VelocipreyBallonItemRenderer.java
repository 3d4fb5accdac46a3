/*
 * Renders VelocipreyBallonItem through GeckoLib with VelocipreyBallonItemModel, whose three asset
 * files all carry the velocipreyballon name, drawn with a translucent entity render type.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.item.model.VelocipreyBallonItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class VelocipreyBallonItemRenderer extends GeoItemRenderer<VelocipreyBallonItem> {

	/**
	 * The model's generic type matches this renderer's, which is what lets the superclass
	 * constructor accept it.
	 */
	public VelocipreyBallonItemRenderer() {
		super(new VelocipreyBallonItemModel());
	}

	/**
	 * None of the parameters is read; the texture passed in is wrapped directly into the render
	 * type.
	 */
	@Override
	public RenderType getRenderType(VelocipreyBallonItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
