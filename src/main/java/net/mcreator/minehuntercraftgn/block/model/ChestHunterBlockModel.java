/*
 * Points GeckoLib at the hunterschest animation, geometry and texture files for the placed chest,
 * returning the same three paths for every instance.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ChestHunterBlockModel extends GeoModel<ChestHunterTileEntity> {
	@Override
	public ResourceLocation getAnimationResource(ChestHunterTileEntity animatable) {
		// The tile entity's controllers ask for animations named "0", "1" and "2" from the
		// ANIMATION value, so this file must define those names.
		return ResourceLocation.parse("minehuntercraftgn:animations/hunterschest.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ChestHunterTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/hunterschest.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ChestHunterTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_hunterschest.png");
	}
}
