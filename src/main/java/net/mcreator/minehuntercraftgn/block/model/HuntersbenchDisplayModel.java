/*
 * Resolves the same hunters_bench animation, geometry and texture files as HuntersbenchBlockModel,
 * here for HuntersbenchDisplayItem, without using the instance passed in.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.display.HuntersbenchDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HuntersbenchDisplayModel extends GeoModel<HuntersbenchDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(HuntersbenchDisplayItem animatable) {
		// ResourceLocation.parse splits the namespace minehuntercraftgn from the path at the
		// colon.
		return ResourceLocation.parse("minehuntercraftgn:animations/hunters_bench.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HuntersbenchDisplayItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/hunters_bench.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HuntersbenchDisplayItem entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_hunter_bench.png");
	}
}
