/*
 * GeckoLib model for BnahabraEntity that returns the same three resource paths for every instance.
 * These paths match BnahabraDeathModel, so the two forms stay visually consistent.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BnahabraEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BnahabraModel extends GeoModel<BnahabraEntity> {
    @Override
    public ResourceLocation getAnimationResource(BnahabraEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/bnahabra.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BnahabraEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/bnahabra.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BnahabraEntity entity) {
        // Texture is constant, so all bnahabra instances look alike.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_bnahabra.png");
    }
}
