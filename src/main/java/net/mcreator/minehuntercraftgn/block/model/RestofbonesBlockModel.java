/*
 * Supplies GeckoLib with the restofbones animation, geometry and texture files for
 * RestofbonesTileEntity, with the same paths for every instance.
 */
package net.mcreator.minehuntercraftgn.block.model;

import net.mcreator.minehuntercraftgn.block.entity.RestofbonesTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RestofbonesBlockModel extends GeoModel<RestofbonesTileEntity> {
	@Override
	public ResourceLocation getAnimationResource(RestofbonesTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/restofbones.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RestofbonesTileEntity animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/restofbones.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RestofbonesTileEntity animatable) {
		// The texture file is named texture_rest_of_bones with underscores, unlike the restofbones
		// model and animation files.
		return ResourceLocation.parse("minehuntercraftgn:textures/block/texture_rest_of_bones.png");
	}
}
