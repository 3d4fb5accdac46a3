/*
 * Tells GeckoLib where a dual blade's animation, geometry and texture live: one fixed animation
 * file for every blade, with geometry and texture paths built from names each item instance
 * reports.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class ClassicDualBladeItemModel extends GeoModel<ClassicDualBladeItem> {

    @Override
    public ResourceLocation getAnimationResource(ClassicDualBladeItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/classic_dual_blade.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ClassicDualBladeItem object) {
        // An assetName of yukumo_duo resolves to minehuntercraftgn:geo/yukumo_duo.geo.json.
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "geo/" + object.assetName() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ClassicDualBladeItem object) {
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/" + object.textureName() + ".png");
    }
}
