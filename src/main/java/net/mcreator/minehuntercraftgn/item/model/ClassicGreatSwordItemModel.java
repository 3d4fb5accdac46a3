/*
 * Points GeckoLib at the great sword's animation, geometry and texture under the minehuntercraftgn
 * namespace; geometry and texture paths follow each item's own names.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class ClassicGreatSwordItemModel extends GeoModel<ClassicGreatSwordItem> {

	@Override
	public ResourceLocation getAnimationResource(ClassicGreatSwordItem animatable) {
		// The animation path is fixed, so every ClassicGreatSwordItem shares this one animation
		// file whatever its asset name.
		return ResourceLocation.parse("minehuntercraftgn:animations/classic_great_sword.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ClassicGreatSwordItem object) {
		// An assetName of "foo" yields minehuntercraftgn:geo/foo.geo.json; textureName is joined
		// the same way below.
		return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "geo/" + object.assetName() + ".geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ClassicGreatSwordItem object) {
		return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/" + object.textureName() + ".png");
	}
}
