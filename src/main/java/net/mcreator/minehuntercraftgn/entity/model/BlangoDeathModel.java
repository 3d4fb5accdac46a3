/*
 * GeckoLib model for the blango death entity that reuses the living creature's animation and
 * geometry files, so edits to those files change both forms.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BlangoDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BlangoDeathModel extends GeoModel<BlangoDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(BlangoDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/blango.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BlangoDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/blango.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BlangoDeathEntity entity) {
        // A fixed texture with no per-entity variation, identical to BlangoModel's.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_blango.png");
    }
}
