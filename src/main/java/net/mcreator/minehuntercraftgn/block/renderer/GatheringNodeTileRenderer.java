/*
 * Renders gathering node block entities through GeckoLib with the node model, drawing them with an
 * entity cutout render type.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.entity.GatheringNodeTileEntity;
import net.mcreator.minehuntercraftgn.block.model.GatheringNodeBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GatheringNodeTileRenderer extends GeoBlockRenderer<GatheringNodeTileEntity> {
	public GatheringNodeTileRenderer() {
		super(new GatheringNodeBlockModel());
	}

	@Override
	public RenderType getRenderType(GatheringNodeTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument is not used; the layer is built from getTextureLocation, so the
		// blue or plain texture chosen by the model is the one bound.
		return RenderType.entityCutout(getTextureLocation(animatable));
	}
}
