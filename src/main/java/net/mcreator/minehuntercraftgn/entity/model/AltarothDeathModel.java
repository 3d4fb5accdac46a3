/*
 * GeckoLib model for the death entity that points animation, geometry and texture at the same
 * altaroth files AltarothModel loads, so both share one rig.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.AltarothDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarothDeathModel extends GeoModel<AltarothDeathEntity> {
    @Override
    public ResourceLocation getAnimationResource(AltarothDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/altaroth.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(AltarothDeathEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/altaroth.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AltarothDeathEntity entity) {
        // Always returns the plain texture, whatever nectar state the living form had.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_altaroth.png");
    }
}
