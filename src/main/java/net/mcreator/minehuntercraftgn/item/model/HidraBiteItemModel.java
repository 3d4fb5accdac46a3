/*
 * Gives HidraBiteItem its own geometry and texture while reusing the serpentbite animation file,
 * so edits there reach this blade too. Each getter returns a constant id and ignores the item
 * passed to it, so every stack renders and animates identically.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.SerpentBite.new", which is kept in the serpentbite animation file.
 */
public final class HidraBiteItemModel extends GeoModel<HidraBiteItem> {

	@Override
	public ResourceLocation getAnimationResource(HidraBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/serpentbite.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HidraBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/hidrabite.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HidraBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_hidrabite.png");
	}
}
