/*
 * GeckoLib model for FishingFishEntity that picks animation, geometry and texture from the
 * entity's integer variant. All three paths go through the resource helper in this mod's
 * namespace. Variant 5 is the only one with its own animation and geometry, while the rest share
 * one animation and a small, big or medium body.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.FishingFishEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FishingFishModel extends GeoModel<FishingFishEntity> {
    @Override
    public ResourceLocation getAnimationResource(FishingFishEntity entity) {
        return resource(entity.getVariant() == 5 ? "animations/frozen_speartuna_fish.animation.json"
                : "animations/fishing_fish.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(FishingFishEntity entity) {
        String model = switch (entity.getVariant()) {
            case 1, 4, 9, 10 -> "fish_small.geo.json";
            case 6, 7 -> "fish_big.geo.json";
            case 5 -> "frozen_speartuna_fish.geo.json";
            // Any other value, such as 0, 2, 3, 8 or an out-of-range number, falls back to the
            // medium body.
            default -> "fish_medium.geo.json";
        };
        return resource("geo/" + model);
    }

    @Override
    public ResourceLocation getTextureResource(FishingFishEntity entity) {
        String texture = switch (entity.getVariant()) {
            case 1 -> "sushifish";
            case 2 -> "burst_arowana";
            case 3 -> "bomb_arowana";
            case 4 -> "small_goldenfish";
            case 5 -> "frozen_speartuna";
            case 6 -> "glutton_tuna";
            case 7 -> "goldenfish";
            case 8 -> "pin_tuna";
            case 9 -> "popfish";
            case 10 -> "sleepyfish";
            // Unlisted variants, such as 0 or negatives, get the whetfish texture, which pairs
            // with the medium body above.
            default -> "whetfish";
        };
        return resource("textures/entities/fishing/" + texture + ".png");
    }

    private static ResourceLocation resource(String path) {
        // The namespace is passed separately, so callers give paths without a namespace prefix.
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", path);
    }
}
