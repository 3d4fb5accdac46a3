/*
 * Points GeckoLib at the fixed animation, geometry and texture of KutkupickItem. The getters never
 * read their argument, so each stack uses the same three minehuntercraftgn files named here.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.KutkupickItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class KutkupickItemModel extends GeoModel<KutkupickItem> {

	@Override
	public ResourceLocation getAnimationResource(KutkupickItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/kutkupick.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KutkupickItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/kutkupick.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KutkupickItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_kutkupick.png");
	}
}
