/*
 * Renders berry plant block entities through GeckoLib, using BerryPlantBlockModel for geometry,
 * animation and the per-berry texture.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.entity.BerryPlantTileEntity;
import net.mcreator.minehuntercraftgn.block.model.BerryPlantBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BerryPlantTileRenderer extends GeoBlockRenderer<BerryPlantTileEntity> {
    public BerryPlantTileRenderer() {
        super(new BerryPlantBlockModel());
    }

    @Override
    public RenderType getRenderType(BerryPlantTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture is fetched again through getTextureLocation, which reaches the model's
        // berry-type choice, instead of using the texture argument. entityCutout discards pixels
        // below the alpha cutoff instead of blending them.
        return RenderType.entityCutout(getTextureLocation(animatable));
    }
}
