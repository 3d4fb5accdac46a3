/*
 * GeckoLib model for BlangoEntity that returns the same three resource paths for every instance.
 * These paths match BlangoDeathModel, so the two forms stay visually consistent.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BlangoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BlangoModel extends GeoModel<BlangoEntity> {
    @Override
    public ResourceLocation getAnimationResource(BlangoEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/blango.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BlangoEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/blango.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlangoEntity entity) {
        // Texture is constant, so all blango instances look alike.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_blango.png");
    }
}
