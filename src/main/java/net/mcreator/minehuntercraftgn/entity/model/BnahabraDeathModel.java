/*
 * GeckoLib model for the bnahabra death entity that reuses the living creature's animation and
 * geometry files, so edits to those files change both forms.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BnahabraDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BnahabraDeathModel extends GeoModel<BnahabraDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(BnahabraDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/bnahabra.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BnahabraDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/bnahabra.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BnahabraDeathEntity entity) {
        // A fixed texture with no per-entity variation, identical to BnahabraModel's.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_bnahabra.png");
    }
}
