/*
 * Tells GeckoLib which resources to use for berry plant block entities. It reuses the gathering
 * node animation file and a fixed berry geometry, and picks the texture from the berry type of the
 * block the entity sits in.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.BerryPlantBlock;
import net.mcreator.minehuntercraftgn.block.entity.BerryPlantTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BerryPlantBlockModel extends GeoModel<BerryPlantTileEntity> {
    @Override
    public ResourceLocation getAnimationResource(BerryPlantTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/gathering_node.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(BerryPlantTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:geo/gathering_berries.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(BerryPlantTileEntity animatable) {
        // If the state belongs to a BerryPlantBlock, its berryType().textureName() fills the path;
        // otherwise "blue" is used, giving textures/block/texture_berry_blue.png.
        String berryType = animatable.getBlockState().getBlock() instanceof BerryPlantBlock plantBlock ? plantBlock.berryType().textureName() : "blue";
        return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_berry_" + berryType + ".png");
    }
}
