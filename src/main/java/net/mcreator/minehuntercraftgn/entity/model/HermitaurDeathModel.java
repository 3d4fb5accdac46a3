/*
 * GeckoLib model for the hermitaur death entity that reuses the living creature's animation and
 * geometry but always shows the default texture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.HermitaurDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HermitaurDeathModel extends GeoModel<HermitaurDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(HermitaurDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/hermitaur.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HermitaurDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/hermitaur.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HermitaurDeathEntity entity) {
        // Fixed, unlike HermitaurModel, which asks the entity for its texture name, so any variant
        // the living form had is not carried over here.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_hermitaur.png");
    }
}
