/*
 * GeckoLib model for JaggiEntity with fixed animation and geometry and a texture chosen per
 * instance.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.JaggiEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class JaggiModel extends GeoModel<JaggiEntity> {
    @Override
    public ResourceLocation getAnimationResource(JaggiEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/jaggi.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(JaggiEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/jaggi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(JaggiEntity entity) {
        // getTexture must return a bare file name; for example, "texture_jaggi" resolves to
        // textures/entities/texture_jaggi.png.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
    }
}
