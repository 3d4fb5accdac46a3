/*
 * Points GeckoLib at the resources for a sword-and-shield weapon item: one fixed animation file
 * for all of them, with geometry and texture paths assembled from the assetName and textureName
 * the item instance reports.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldWeaponItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class ClassicSwordShieldWeaponItemModel extends GeoModel<ClassicSwordShieldWeaponItem> {

    @Override
    public ResourceLocation getAnimationResource(ClassicSwordShieldWeaponItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/bonekris.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ClassicSwordShieldWeaponItem object) {
        // fromNamespaceAndPath rejects invalid path characters such as uppercase letters, so
        // assetName must already be a valid resource path without the .geo.json suffix.
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "geo/" + object.assetName() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ClassicSwordShieldWeaponItem object) {
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/" + object.textureName() + ".png");
    }
}
