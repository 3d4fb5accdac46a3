/*
 * Draws hunting horn items through GeckoLib with the variant-driven horn model.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.HuntingHornItem;
import net.mcreator.minehuntercraftgn.item.model.HuntingHornItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HuntingHornItemRenderer extends GeoItemRenderer<HuntingHornItem> {

    public HuntingHornItemRenderer() {
        super(new HuntingHornItemModel());
    }

    @Override
    public RenderType getRenderType(HuntingHornItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Ignores the texture argument and asks the renderer again, which GeckoLib resolves
        // through the model's getTextureResource, that is, the variant's texture, then draws it
        // translucently.
        return RenderType.entityTranslucent(getTextureLocation(animatable));
    }
}
