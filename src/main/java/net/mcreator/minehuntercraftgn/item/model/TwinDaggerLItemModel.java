/*
 * Supplies TwinDaggerLItem's asset locations to GeckoLib, pairing its own geometry and texture
 * with the twindagger animation file.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.TwinDaggerLItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.TwinDagger.new", which is kept in the twindagger animation file.
 */
public final class TwinDaggerLItemModel extends GeoModel<TwinDaggerLItem> {

	@Override
	public ResourceLocation getAnimationResource(TwinDaggerLItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/twindagger.animation.json");
	}

	/**
	 * TwinDaggerLItemRenderer hides a bone named TwinDagger2 in its base pass, so this geometry is
	 * expected to hold that bone; if it is absent the Optional lookup finds nothing and nothing is
	 * hidden.
	 */
	@Override
	public ResourceLocation getModelResource(TwinDaggerLItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/twindaggerl.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TwinDaggerLItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_twindaggerl.png");
	}
}
