/*
 * GeckoLib model for AntekaEntity that returns the same three resource paths for every instance.
 * These paths match AntekaDeathModel, so the two forms stay visually consistent.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.AntekaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AntekaModel extends GeoModel<AntekaEntity> {
    @Override
    public ResourceLocation getAnimationResource(AntekaEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/anteka.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(AntekaEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/anteka.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AntekaEntity entity) {
        // Texture is constant, so all anteka instances look alike.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_anteka.png");
    }
}
