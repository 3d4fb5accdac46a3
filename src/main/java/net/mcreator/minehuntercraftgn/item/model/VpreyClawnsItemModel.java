/*
 * Returns fixed animation, geometry and texture locations for VpreyClawnsItem, all under the
 * minehuntercraftgn namespace and named after the item.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.VpreyClawnsItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class VpreyClawnsItemModel extends GeoModel<VpreyClawnsItem> {

	/**
	 * The animatable argument is ignored, so no per-item state can choose a different animation
	 * file here.
	 */
	@Override
	public ResourceLocation getAnimationResource(VpreyClawnsItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/vpreyclawns.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VpreyClawnsItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/vpreyclawns.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VpreyClawnsItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_vpreyclawns.png");
	}
}
