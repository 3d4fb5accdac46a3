/*
 * Renders farm mushroom block entities through GeckoLib with FarmMushroomBlockModel. It rotates
 * the model to the block's FACING direction and draws it with a cutout render type.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.FarmMushroomBlock;
import net.mcreator.minehuntercraftgn.block.entity.FarmMushroomTileEntity;
import net.mcreator.minehuntercraftgn.block.model.FarmMushroomBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class FarmMushroomTileRenderer extends GeoBlockRenderer<FarmMushroomTileEntity> {
    public FarmMushroomTileRenderer() {
        super(new FarmMushroomBlockModel());
    }

    @Override
    protected Direction getFacing(FarmMushroomTileEntity blockEntity) {
        // The rotation comes from the FACING property of the block state. getValue throws if the
        // state lacks that property, so this renderer works only for blocks that define
        // FarmMushroomBlock.FACING.
        return blockEntity.getBlockState().getValue(FarmMushroomBlock.FACING);
    }

    @Override
    public RenderType getRenderType(FarmMushroomTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Looks up the texture again through the model and uses cutout rendering, so fully
        // transparent pixels are dropped rather than blended.
        return RenderType.entityCutout(getTextureLocation(animatable));
    }
}
