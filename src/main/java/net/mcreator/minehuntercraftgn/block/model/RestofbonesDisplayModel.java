/*
 * Resolves the same restofbones animation, geometry and texture files as RestofbonesBlockModel,
 * here for RestofbonesDisplayItem, without using the instance passed in.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.display.RestofbonesDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RestofbonesDisplayModel extends GeoModel<RestofbonesDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(RestofbonesDisplayItem animatable) {
		// ResourceLocation.parse splits the namespace minehuntercraftgn from the path at the
		// colon.
		return ResourceLocation.parse("minehuntercraftgn:animations/restofbones.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RestofbonesDisplayItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/restofbones.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RestofbonesDisplayItem entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_rest_of_bones.png");
	}
}
