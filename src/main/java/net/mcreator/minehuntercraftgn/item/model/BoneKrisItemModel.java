/*
 * Supplies GeckoLib with the three fixed asset ids for BoneKrisItem: animation, geometry and
 * texture. The animatable argument is never read, so all stacks look and animate alike, and each
 * string must match the file name under the mod's assets exactly.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.BoneKrisItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class BoneKrisItemModel extends GeoModel<BoneKrisItem> {

	@Override
	public ResourceLocation getAnimationResource(BoneKrisItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/bonekris.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BoneKrisItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/bonekris.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BoneKrisItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_bonekris.png");
	}
}
