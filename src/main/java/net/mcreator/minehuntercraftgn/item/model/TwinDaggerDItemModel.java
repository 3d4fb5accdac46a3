/*
 * Tells GeckoLib where TwinDaggerDItem's assets live; the animation file is shared with
 * TwinDaggerLItemModel, while geometry and texture differ by the D or L suffix.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.TwinDaggerDItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.TwinDagger.new", which is kept in the twindagger animation file.
 */
public final class TwinDaggerDItemModel extends GeoModel<TwinDaggerDItem> {

	@Override
	public ResourceLocation getAnimationResource(TwinDaggerDItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/twindagger.animation.json");
	}

	/**
	 * A separate geo file lets this dagger differ in shape from the L dagger while both play the
	 * same animation file.
	 */
	@Override
	public ResourceLocation getModelResource(TwinDaggerDItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/twindaggerd.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TwinDaggerDItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_twindaggerd.png");
	}
}
