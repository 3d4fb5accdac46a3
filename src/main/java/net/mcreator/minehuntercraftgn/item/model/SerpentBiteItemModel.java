/*
 * Gives GeckoLib fixed resource locations for SerpentBiteItem's animation, geometry and texture.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.SerpentBiteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class SerpentBiteItemModel extends GeoModel<SerpentBiteItem> {

	/**
	 * serpentbite.animation.json is also returned by SerpentSnakeBiteItemModel and
	 * ViperBiteItemModel, so changes to it reach all three items.
	 */
	@Override
	public ResourceLocation getAnimationResource(SerpentBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/serpentbite.animation.json");
	}

	/**
	 * ResourceLocation.parse splits at the colon into namespace and path and throws if either
	 * holds characters it rejects.
	 */
	@Override
	public ResourceLocation getModelResource(SerpentBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/serpentbite.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SerpentBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_serpentbite.png");
	}
}
