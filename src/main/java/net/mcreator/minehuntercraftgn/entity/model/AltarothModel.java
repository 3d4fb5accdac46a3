/*
 * GeckoLib model for AltarothEntity whose geometry and animation are fixed, while the texture
 * follows the entity's nectar state.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.AltarothEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarothModel extends GeoModel<AltarothEntity> {
    @Override
    public ResourceLocation getAnimationResource(AltarothEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:animations/altaroth.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(AltarothEntity entity) {
        return ResourceLocation.parse("minehuntercraftgn:geo/altaroth.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AltarothEntity entity) {
        // The switch has no default, so every nectar constant needs its own case or the code will
        // not compile. EMPTY maps to the same plain texture the death model uses, and each other
        // state maps to a colored nectar image.
        String texture = switch (entity.getNectar()) {
            case EMPTY -> "texture_altaroth.png";
            case BLUE -> "texture_altaroth_nectar_blue.png";
            case GREEN -> "texture_altaroth_nectar_green.png";
            case ORANGE -> "texture_altaroth_nectar_orange.png";
            case GOLD -> "texture_altaroth_nectar_gold.png";
        };
        // Only the file name varies; every texture sits in the same folder.
        return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + texture);
    }
}
