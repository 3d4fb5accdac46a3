/*
 * Maps FangedSerpentbladeItem to its own geometry and texture but borrows the animation file that
 * AzureSerpentbladeItemModel also loads. None of the getters reads its argument, so the three ids
 * are fixed for every stack, and changing that shared animation file changes both blades.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.FangedSerpentbladeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.AzureSerpentblade.new", which is kept in the azureserpentblade animation file.
 */
public final class FangedSerpentbladeItemModel extends GeoModel<FangedSerpentbladeItem> {

	@Override
	public ResourceLocation getAnimationResource(FangedSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/azureserpentblade.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FangedSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/fangedserpentblade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FangedSerpentbladeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_fangedserpentblade.png");
	}
}
