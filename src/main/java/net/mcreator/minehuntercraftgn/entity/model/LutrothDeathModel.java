/*
 * GeckoLib model for the lutroth death entity that reuses the living creature's animation and
 * geometry but always shows the default texture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.LutrothDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LutrothDeathModel extends GeoModel<LutrothDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(LutrothDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/lutroth.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(LutrothDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/lutroth.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LutrothDeathEntity entity) {
        // Fixed, unlike LutrothModel, which asks the entity for its texture name, so any variant
        // is not carried over.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_lutroth.png");
    }
}
