/*
 * GeckoLib model for the anteka death entity that reuses the living creature's animation and
 * geometry files, so edits to those files change both forms.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.AntekaDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AntekaDeathModel extends GeoModel<AntekaDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(AntekaDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/anteka.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(AntekaDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/anteka.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AntekaDeathEntity entity) {
        // A fixed texture with no per-entity variation, identical to AntekaModel's.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_anteka.png");
    }
}
