/*
 * GeckoLib model for HermitaurEntity with fixed animation and geometry and a texture chosen per
 * instance.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.HermitaurEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HermitaurModel extends GeoModel<HermitaurEntity> {
    @Override
    public ResourceLocation getAnimationResource(HermitaurEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/hermitaur.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HermitaurEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/hermitaur.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HermitaurEntity entity) {
        // getTexture must return a bare file name without the folder or extension; for example,
        // "texture_hermitaur" resolves to textures/entities/texture_hermitaur.png.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
    }
}
