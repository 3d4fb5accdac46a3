/*
 * Points GeckoLib at YukumoCutterItem's animation, geometry and texture, each a constant location
 * built from the item's lowercase name.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.YukumoCutterItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class YukumoCutterItemModel extends GeoModel<YukumoCutterItem> {

	@Override
	public ResourceLocation getAnimationResource(YukumoCutterItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/yukumocutter.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(YukumoCutterItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/yukumocutter.geo.json");
	}

	/**
	 * Texture paths resolve against assets/minehuntercraftgn, so this names
	 * textures/item/texture_yukumocutter.png there.
	 */
	@Override
	public ResourceLocation getTextureResource(YukumoCutterItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_yukumocutter.png");
	}
}
