/*
 * GeckoLib model for the cephalos death entity that reuses the living creature's animation and
 * geometry files, so edits to those files change both forms.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.CephalosDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CephalosDeathModel extends GeoModel<CephalosDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(CephalosDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/cephalos.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(CephalosDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/cephalos.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CephalosDeathEntity entity) {
        // A fixed texture with no per-entity variation, identical to CephalosModel's.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_cephalos.png");
    }
}
