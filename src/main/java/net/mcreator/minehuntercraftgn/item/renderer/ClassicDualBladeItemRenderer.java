package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.mcreator.minehuntercraftgn.item.model.ClassicDualBladeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class ClassicDualBladeItemRenderer extends GeoItemRenderer<ClassicDualBladeItem> {

    public ClassicDualBladeItemRenderer() {
        // Each renderer builds and owns its own model instance.
        super(new ClassicDualBladeItemModel());
    }

    @Override
    public RenderType getRenderType(ClassicDualBladeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The translucent entity render type blends texture alpha instead of drawing the item
        // opaque.
        return RenderType.entityTranslucent(texture);
    }
}
