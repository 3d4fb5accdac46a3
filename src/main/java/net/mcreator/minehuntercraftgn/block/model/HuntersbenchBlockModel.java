/*
 * Supplies GeckoLib with the hunters_bench animation, geometry and texture files for
 * HuntersbenchTileEntity, with the same paths for every instance.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.entity.HuntersbenchTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HuntersbenchBlockModel extends GeoModel<HuntersbenchTileEntity> {
	@Override
	public ResourceLocation getAnimationResource(HuntersbenchTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/hunters_bench.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HuntersbenchTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/hunters_bench.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HuntersbenchTileEntity animatable) {
		// The texture file is named texture_hunter_bench, unlike the hunters_bench base name of
		// the model and animation files.
		return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_hunter_bench.png");
	}
}
