/*
 * Supplies GeckoLib resource paths for the farm mushroom display item; all three match
 * FarmMushroomBlockModel, so the item shows the same geometry, animation and texture as the placed
 * block.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.display.FarmMushroomDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FarmMushroomDisplayItemModel extends GeoModel<FarmMushroomDisplayItem> {
    /**
     * The animatable argument is unused, so every display item instance gets identical resources.
     */
    @Override
    public ResourceLocation getAnimationResource(FarmMushroomDisplayItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/farm_mushroom.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(FarmMushroomDisplayItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:geo/farm_mushroom.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FarmMushroomDisplayItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_farm_mushroom.png");
    }
}
