/*
 * Resolves WhiteSerpentbladeItem to its own geometry and texture and to the azureserpentblade
 * animation file, which SaffronFangBladeItemModel also returns.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.AzureSerpentblade.new", which is kept in the azureserpentblade animation file.
 */
public final class WhiteSerpentbladeItemModel extends GeoModel<WhiteSerpentbladeItem> {

	@Override
	public ResourceLocation getAnimationResource(WhiteSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/azureserpentblade.animation.json");
	}

	/**
	 * Since animations reach bones by name, this geometry needs the bone names the shared
	 * azureserpentblade animation drives for the blade to move as that file intends.
	 */
	@Override
	public ResourceLocation getModelResource(WhiteSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/whiteserpentblade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(WhiteSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_whiteserpentblade.png");
	}
}
