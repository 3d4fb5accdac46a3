/*
 * Gives the hunter bonfire display item the same animation and geometry files as the placed
 * bonfire in HunterBonfireBlockModel, with one fixed texture.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.display.HunterBonfireDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HunterBonfireDisplayItemModel extends GeoModel<HunterBonfireDisplayItem> {
    @Override
    public ResourceLocation getAnimationResource(HunterBonfireDisplayItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/hunter_bonfire.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(HunterBonfireDisplayItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:geo/hunter_bonfire.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HunterBonfireDisplayItem animatable) {
        // The item has no stage to read, so it always uses the raw texture, the same one
        // HunterBonfireBlockModel picks for stage values outside 2 to 4.
        return ResourceLocation.parse("minehuntercraftgn:textures/block/hunter_bonfire_raw.png");
    }
}
