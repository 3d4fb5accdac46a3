/*
 * Supplies constant GeckoLib asset locations for YukumoEdgeItem: animation, geometry and texture.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.YukumoEdgeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class YukumoEdgeItemModel extends GeoModel<YukumoEdgeItem> {

	/**
	 * ResourceLocation.parse reads the text before the colon as namespace and the rest as path,
	 * throwing on characters it rejects.
	 */
	@Override
	public ResourceLocation getAnimationResource(YukumoEdgeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/yukumoedge.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(YukumoEdgeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/yukumoedge.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(YukumoEdgeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_yukumoedge.png");
	}
}
