/*
 * GeckoLib model for CeanataurEntity that loads its own geometry and texture but animates with the
 * hermitaur animation file.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.CeanataurEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CeanataurModel extends GeoModel<CeanataurEntity> {
    @Override
    public ResourceLocation getAnimationResource(CeanataurEntity entity) {
        // This animation file is shared with both hermitaur models, so changing it changes how
        // ceanataur moves.
        return ResourceLocation.parse("minehuntercraftgn:animations/hermitaur.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CeanataurEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/ceanataur.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CeanataurEntity entity) {
        // Texture is fixed for every instance.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_ceanataur.png");
    }
}
