/*
 * Renders the farm mushroom display item through GeckoLib, taking every resource from
 * FarmMushroomDisplayItemModel.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.display.FarmMushroomDisplayItem;
import net.mcreator.minehuntercraftgn.block.model.FarmMushroomDisplayItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class FarmMushroomDisplayItemRenderer extends GeoItemRenderer<FarmMushroomDisplayItem> {
    public FarmMushroomDisplayItemRenderer() {
        super(new FarmMushroomDisplayItemModel());
    }

    @Override
    public RenderType getRenderType(FarmMushroomDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Uses a cutout render type bound to the model's fixed texture, so transparent pixels
        // become holes rather than being blended with what lies behind.
        return RenderType.entityCutout(getTextureLocation(animatable));
    }
}
