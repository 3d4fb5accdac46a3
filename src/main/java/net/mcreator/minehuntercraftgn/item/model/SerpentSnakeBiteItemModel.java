/*
 * Resolves SerpentSnakeBiteItem to its own geometry and texture while reusing the serpentbite
 * animation file for its motion.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.SerpentSnakeBiteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.SerpentBite.new", which is kept in the serpentbite animation file.
 */
public final class SerpentSnakeBiteItemModel extends GeoModel<SerpentSnakeBiteItem> {

	@Override
	public ResourceLocation getAnimationResource(SerpentSnakeBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/serpentbite.animation.json");
	}

	/**
	 * Bone names in this geometry must line up with the shared animation's tracks, since GeckoLib
	 * matches tracks to bones by name.
	 */
	@Override
	public ResourceLocation getModelResource(SerpentSnakeBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/serpentsnakebite.geo.json");
	}

	/**
	 * The path is relative to assets/minehuntercraftgn, so the PNG sits under textures/item there.
	 */
	@Override
	public ResourceLocation getTextureResource(SerpentSnakeBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_serpentsnakebite.png");
	}
}
