/*
 * Points GeckoLib at the hunter bonfire animation and geometry, and chooses one of four textures
 * from the block entity's stage value, so the rendered bonfire changes appearance as the stage
 * changes.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.entity.HunterBonfireTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HunterBonfireBlockModel extends GeoModel<HunterBonfireTileEntity> {
    @Override
    public ResourceLocation getAnimationResource(HunterBonfireTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/hunter_bonfire.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HunterBonfireTileEntity animatable) {
        return ResourceLocation.parse("minehuntercraftgn:geo/hunter_bonfire.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HunterBonfireTileEntity animatable) {
        // Stages 2, 3 and 4 map to rare, well_done and burnt; every other value, including 0, 1
        // and anything above 4, falls back to raw. For example, stage 3 gives
        // textures/block/hunter_bonfire_well_done.png.
        String state = switch (animatable.getStage()) {
            case 2 -> "rare";
            case 3 -> "well_done";
            case 4 -> "burnt";
            default -> "raw";
        };
        return ResourceLocation.parse("minehuntercraftgn:textures/block/hunter_bonfire_" + state + ".png");
    }
}
