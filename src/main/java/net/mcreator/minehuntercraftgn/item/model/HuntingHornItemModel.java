/*
 * Hands GeckoLib the animation, geometry and texture of a hunting horn by asking the item for its
 * variant, so each horn's resources are whatever that variant carries rather than paths fixed in
 * this class.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.HuntingHornItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HuntingHornItemModel extends GeoModel<HuntingHornItem> {

    @Override
    public ResourceLocation getAnimationResource(HuntingHornItem animatable) {
        return animatable.variant().animation();
    }

    @Override
    public ResourceLocation getModelResource(HuntingHornItem object) {
        return object.variant().model();
    }

    @Override
    public ResourceLocation getTextureResource(HuntingHornItem object) {
        return object.variant().texture();
    }
}
