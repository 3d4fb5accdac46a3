/*
 * Tells GeckoLib where AzureSerpentbladeItem's animation, geometry and texture live. Each getter
 * ignores the instance passed in and parses a fixed minehuntercraftgn id, so every stack of the
 * item is drawn from the same three files, and renaming any asset means changing its string here.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.AzureSerpentbladeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class AzureSerpentbladeItemModel extends GeoModel<AzureSerpentbladeItem> {

	@Override
	public ResourceLocation getAnimationResource(AzureSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/azureserpentblade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AzureSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/azureserpentblade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AzureSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_azureserpentblade.png");
	}
}
