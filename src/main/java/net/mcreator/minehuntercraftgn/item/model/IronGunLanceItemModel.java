/*
 * Returns fixed GeckoLib asset ids for IronGunLanceItem: one animation file, one geometry file and
 * one texture. Because all three getters ignore the item argument, every gunlance stack is drawn
 * and animated from the same files.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class IronGunLanceItemModel extends GeoModel<IronGunLanceItem> {

	@Override
	public ResourceLocation getAnimationResource(IronGunLanceItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/irongunlance.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IronGunLanceItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/irongunlance.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IronGunLanceItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_irongunlance.png");
	}
}
