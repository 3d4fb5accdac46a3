/*
 * GeckoLib model for the ceanataur death entity that pairs ceanataur geometry and texture with the
 * hermitaur animation file.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.CeanataurDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resource paths match CeanataurModel exactly.
 */
public class CeanataurDeathModel extends GeoModel<CeanataurDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(CeanataurDeathEntity entity) {
        // Borrows the hermitaur animation, so edits to that file also affect ceanataur and
        // hermitaur.
        return ResourceLocation.parse("minehuntercraftgn:animations/hermitaur.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CeanataurDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/ceanataur.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CeanataurDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_ceanataur.png");
    }
}
