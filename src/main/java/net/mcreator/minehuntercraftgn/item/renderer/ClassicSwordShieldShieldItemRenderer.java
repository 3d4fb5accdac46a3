/*
 * Renders the sword-and-shield shield item through GeckoLib, using its matching model class to
 * find the resources.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldShieldItem;
import net.mcreator.minehuntercraftgn.item.model.ClassicSwordShieldShieldItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class ClassicSwordShieldShieldItemRenderer extends GeoItemRenderer<ClassicSwordShieldShieldItem> {

    public ClassicSwordShieldShieldItemRenderer() {
        super(new ClassicSwordShieldShieldItemModel());
    }

    @Override
    public RenderType getRenderType(ClassicSwordShieldShieldItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The entity translucent render type blends partly transparent texture pixels instead of
        // cutting them out, so soft edges in the shield texture draw as see-through.
        return RenderType.entityTranslucent(texture);
    }
}
