/*
 * Draws the chest block entity with a GeckoLib block renderer backed by ChestHunterBlockModel,
 * using a translucent entity render type so partly transparent texture pixels blend over what lies
 * behind.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.block.model.ChestHunterBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ChestHunterTileRenderer extends GeoBlockRenderer<ChestHunterTileEntity> {
	public ChestHunterTileRenderer() {
		super(new ChestHunterBlockModel());
	}

	@Override
	public RenderType getRenderType(ChestHunterTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument is not used; the location is asked again through
		// getTextureLocation.
		return RenderType.entityTranslucent(getTextureLocation(animatable));
	}
}
