/*
 * Renders hunter bonfire block entities through GeckoLib with HunterBonfireBlockModel. It turns
 * the model to the block's FACING direction and draws it with a cutout type whose texture follows
 * the stage-based choice in the model.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.HunterBonfireBlock;
import net.mcreator.minehuntercraftgn.block.entity.HunterBonfireTileEntity;
import net.mcreator.minehuntercraftgn.block.model.HunterBonfireBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HunterBonfireTileRenderer extends GeoBlockRenderer<HunterBonfireTileEntity> {
    public HunterBonfireTileRenderer() {
        super(new HunterBonfireBlockModel());
    }

    @Override
    protected Direction getFacing(HunterBonfireTileEntity blockEntity) {
        // The orientation is read from the FACING property of the block state. getValue throws if
        // that property is absent, so the renderer depends on the state belonging to a block that
        // defines HunterBonfireBlock.FACING.
        return blockEntity.getBlockState().getValue(HunterBonfireBlock.FACING);
    }

    @Override
    public RenderType getRenderType(HunterBonfireTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // getTextureLocation is called again per render so the stage-dependent texture from
        // HunterBonfireBlockModel is used, and cutout drops transparent pixels instead of blending
        // them.
        return RenderType.entityCutout(getTextureLocation(animatable));
    }
}
