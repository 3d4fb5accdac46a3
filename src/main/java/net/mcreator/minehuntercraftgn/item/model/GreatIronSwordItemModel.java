/*
 * Hands GeckoLib fixed animation, geometry and texture ids for GreatIronSwordItem. The passed item
 * is unused, so no stack can pick a different look, unlike a model that builds its paths from
 * fields of the item.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.GreatIronSwordItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class GreatIronSwordItemModel extends GeoModel<GreatIronSwordItem> {

	@Override
	public ResourceLocation getAnimationResource(GreatIronSwordItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/greatironsword.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GreatIronSwordItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/greatironsword.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GreatIronSwordItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_greatironsword.png");
	}
}
