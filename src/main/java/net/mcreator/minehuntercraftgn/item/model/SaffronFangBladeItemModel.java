/*
 * Maps SaffronFangBladeItem to its own geometry and texture and to an animation file that
 * WhiteSerpentbladeItemModel also returns.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.AzureSerpentblade.new", which is kept in the azureserpentblade animation file.
 */
public final class SaffronFangBladeItemModel extends GeoModel<SaffronFangBladeItem> {

	/**
	 * GeckoLib applies animation tracks to bones by name, so bones in saffronfangblade.geo.json
	 * that should move need the names this shared file uses.
	 */
	@Override
	public ResourceLocation getAnimationResource(SaffronFangBladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/azureserpentblade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SaffronFangBladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/saffronfangblade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SaffronFangBladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_saffronfangblade.png");
	}
}
