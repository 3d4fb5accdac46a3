/*
 * Gives GeckoLib ViperBiteItem's own geometry and texture together with the serpentbite animation
 * file that two other serpent models also return.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.SerpentBite.new", which is kept in the serpentbite animation file.
 */
public final class ViperBiteItemModel extends GeoModel<ViperBiteItem> {

	@Override
	public ResourceLocation getAnimationResource(ViperBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/serpentbite.animation.json");
	}

	/**
	 * Parsing runs on every call; the string must stay lowercase with no spaces, or
	 * ResourceLocation.parse throws.
	 */
	@Override
	public ResourceLocation getModelResource(ViperBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/viperbite.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ViperBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_viperbite.png");
	}
}
