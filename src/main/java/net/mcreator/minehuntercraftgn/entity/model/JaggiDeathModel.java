/*
 * GeckoLib model for the jaggi death entity that reuses the living creature's animation and
 * geometry but always shows the default texture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.JaggiDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class JaggiDeathModel extends GeoModel<JaggiDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(JaggiDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/jaggi.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(JaggiDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/jaggi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(JaggiDeathEntity entity) {
        // Fixed, unlike JaggiModel, which asks the entity for its texture name, so any variant is
        // not carried over.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_jaggi.png");
    }
}
