/*
 * GeckoLib model for LutrothEntity with fixed animation and geometry and a texture chosen per
 * instance.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.LutrothEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LutrothModel extends GeoModel<LutrothEntity> {
    @Override
    public ResourceLocation getAnimationResource(LutrothEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/lutroth.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(LutrothEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/lutroth.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LutrothEntity entity) {
        // getTexture must return a bare file name; for example, "texture_lutroth" resolves to
        // textures/entities/texture_lutroth.png.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
    }
}
