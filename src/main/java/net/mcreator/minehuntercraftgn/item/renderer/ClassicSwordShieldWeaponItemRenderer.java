/*
 * Renders the sword-and-shield weapon item through GeckoLib, using its matching model class to
 * find the resources.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldWeaponItem;
import net.mcreator.minehuntercraftgn.item.model.ClassicSwordShieldWeaponItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class ClassicSwordShieldWeaponItemRenderer extends GeoItemRenderer<ClassicSwordShieldWeaponItem> {

    public ClassicSwordShieldWeaponItemRenderer() {
        super(new ClassicSwordShieldWeaponItemModel());
    }

    @Override
    public RenderType getRenderType(ClassicSwordShieldWeaponItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // Drawing with the entity translucent render type lets semi-transparent pixels in the
        // weapon texture blend with what lies behind instead of being discarded.
        return RenderType.entityTranslucent(texture);
    }
}
