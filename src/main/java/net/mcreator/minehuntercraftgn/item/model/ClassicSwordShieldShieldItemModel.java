/*
 * Points GeckoLib at the resources for a sword-and-shield shield item: a single fixed animation
 * file, plus geometry and texture paths assembled from the item's own assetName and textureName,
 * so several shields can share this one model class.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldShieldItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class ClassicSwordShieldShieldItemModel extends GeoModel<ClassicSwordShieldShieldItem> {

    @Override
    public ResourceLocation getAnimationResource(ClassicSwordShieldShieldItem animatable) {
        return ResourceLocation.parse("minehuntercraftgn:animations/bonekrisshield.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(ClassicSwordShieldShieldItem object) {
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "geo/" + object.assetName() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ClassicSwordShieldShieldItem object) {
        // fromNamespaceAndPath rejects invalid path characters such as uppercase letters, and .png
        // is appended here, so textureName must be a bare valid resource path.
        return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/" + object.textureName() + ".png");
    }
}
