/*
 * Maps farm mushroom block entities to fixed GeckoLib animation, geometry and texture paths, the
 * same three that FarmMushroomDisplayItemModel uses, so the placed block and its display item look
 * alike. No method reads the entity passed in.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.entity.FarmMushroomTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FarmMushroomBlockModel extends GeoModel<FarmMushroomTileEntity> {
    @Override
    public ResourceLocation getAnimationResource(FarmMushroomTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/farm_mushroom.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(FarmMushroomTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:geo/farm_mushroom.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(FarmMushroomTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_farm_mushroom.png");
    }
}
