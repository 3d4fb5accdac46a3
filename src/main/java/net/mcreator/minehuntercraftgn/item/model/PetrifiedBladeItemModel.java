/*
 * Points GeckoLib at the three asset files for PetrifiedBladeItem, its animation, geometry and
 * texture, each a fixed location under the minehuntercraftgn namespace.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.PetrifiedBladeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Each getter ignores the item instance it is given and returns a constant, so every copy of the
 * item resolves to the same files.
 */
public final class PetrifiedBladeItemModel extends GeoModel<PetrifiedBladeItem> {

	@Override
	public ResourceLocation getAnimationResource(PetrifiedBladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/petrifiedblade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PetrifiedBladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/petrifiedblade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PetrifiedBladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_petrifiedblade.png");
	}
}
