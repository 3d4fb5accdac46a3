/*
 * GeckoLib model for the moofah death entity that returns fixed moofah animation, geometry and
 * texture paths for every instance.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.MoofahDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MoofahDeathModel extends GeoModel<MoofahDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(MoofahDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/moofah.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(MoofahDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/moofah.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MoofahDeathEntity entity) {
        // The texture is constant, so a dying moofah always shows the default look.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_moofah.png");
    }
}
