/*
 * Renders the hunter bonfire display item through GeckoLib, taking every resource from
 * HunterBonfireDisplayItemModel.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.display.HunterBonfireDisplayItem;
import net.mcreator.minehuntercraftgn.block.model.HunterBonfireDisplayItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HunterBonfireDisplayItemRenderer extends GeoItemRenderer<HunterBonfireDisplayItem> {
    public HunterBonfireDisplayItemRenderer() {
        super(new HunterBonfireDisplayItemModel());
    }

    @Override
    public RenderType getRenderType(HunterBonfireDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Cutout render type on the model's fixed raw texture: pixels below the alpha cutoff are
        // discarded instead of blended.
        return RenderType.entityCutout(getTextureLocation(animatable));
    }
}
