/*
 * GeckoLib model for CephalosEntity that returns the same three resource paths for every instance.
 * These paths match CephalosDeathModel, so the two forms stay visually consistent.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.CephalosEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CephalosModel extends GeoModel<CephalosEntity> {
    @Override
    public ResourceLocation getAnimationResource(CephalosEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/cephalos.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CephalosEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/cephalos.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CephalosEntity entity) {
        // Texture is constant, so all cephalos instances look alike.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_cephalos.png");
    }
}
