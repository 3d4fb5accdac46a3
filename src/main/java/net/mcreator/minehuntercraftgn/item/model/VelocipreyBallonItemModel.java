/*
 * Lists the fixed animation, geometry and texture locations GeckoLib loads for
 * VelocipreyBallonItem, each named after the item.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The type parameter binds this model to VelocipreyBallonItem, so VelocipreyBallonItemRenderer can
 * hand it to its superclass while renderers of other item types cannot.
 */
public final class VelocipreyBallonItemModel extends GeoModel<VelocipreyBallonItem> {

	@Override
	public ResourceLocation getAnimationResource(VelocipreyBallonItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/velocipreyballon.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VelocipreyBallonItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/velocipreyballon.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VelocipreyBallonItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_velocipreyballon.png");
	}
}
