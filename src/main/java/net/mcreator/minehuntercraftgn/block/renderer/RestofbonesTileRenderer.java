/*
 * Draws the bone pile block entity with a GeckoLib block renderer backed by RestofbonesBlockModel,
 * using a translucent entity render type so partly transparent texture pixels blend over what lies
 * behind.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.entity.RestofbonesTileEntity;
import net.mcreator.minehuntercraftgn.block.model.RestofbonesBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class RestofbonesTileRenderer extends GeoBlockRenderer<RestofbonesTileEntity> {
	public RestofbonesTileRenderer() {
		super(new RestofbonesBlockModel());
	}

	@Override
	public RenderType getRenderType(RestofbonesTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument is not used; the location is asked again through
		// getTextureLocation.
		return RenderType.entityTranslucent(getTextureLocation(animatable));
	}
}
