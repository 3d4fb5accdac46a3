/*
 * Supplies GeckoLib with the animation, geometry and texture locations used to draw
 * PetrifieldSwordItem; geometry and texture are its own, while the animation file is borrowed.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.PetrifieldSwordItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.HuntersKnife.new", which is kept in the huntersknife animation file.
 */
public final class PetrifieldSwordItemModel extends GeoModel<PetrifieldSwordItem> {

	/**
	 * This path is shared, so editing that animation file changes this item's motion as well as
	 * any other model that returns it.
	 */
	@Override
	public ResourceLocation getAnimationResource(PetrifieldSwordItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/huntersknife.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PetrifieldSwordItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/petrifieldsword.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PetrifieldSwordItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_petrifieldsword.png");
	}
}
