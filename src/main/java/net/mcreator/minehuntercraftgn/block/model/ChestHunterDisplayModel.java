/*
 * Resolves the same hunterschest animation, geometry and texture files as ChestHunterBlockModel,
 * here for ChestHunterDisplayItem, without using the instance passed in.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.display.ChestHunterDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChestHunterDisplayModel extends GeoModel<ChestHunterDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(ChestHunterDisplayItem animatable) {
		// ResourceLocation.parse splits the namespace minehuntercraftgn from the path at the
		// colon.
		return ResourceLocation.parse("minehuntercraftgn:animations/hunterschest.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ChestHunterDisplayItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/hunterschest.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ChestHunterDisplayItem entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_hunterschest.png");
	}
}
