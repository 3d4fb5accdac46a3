/*
 * Names the animation, geometry and texture files GeckoLib uses for IronHornItem. Each override
 * returns the same parsed id whatever item it receives, so all horn stacks render alike from these
 * three files.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class IronHornItemModel extends GeoModel<IronHornItem> {

	@Override
	public ResourceLocation getAnimationResource(IronHornItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/ironhorn.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IronHornItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/ironhorn.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IronHornItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_ironhorn.png");
	}
}
