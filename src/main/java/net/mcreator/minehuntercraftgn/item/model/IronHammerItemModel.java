/*
 * Binds IronHammerItem to three constant asset ids that GeckoLib loads for animation, geometry and
 * texture. No getter looks at the hammer instance, so all stacks share the files named by these
 * strings.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.IronHammerItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class IronHammerItemModel extends GeoModel<IronHammerItem> {

	@Override
	public ResourceLocation getAnimationResource(IronHammerItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/ironhammer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IronHammerItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/ironhammer.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IronHammerItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_ironhammer.png");
	}
}
