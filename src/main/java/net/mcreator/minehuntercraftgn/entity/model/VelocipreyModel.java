/*
 * GeckoLib model for VelocipreyEntity with fixed velociprey animation and geometry files and a
 * texture path built from the entity's getTexture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VelocipreyModel extends GeoModel<VelocipreyEntity> {

	@Override
	public ResourceLocation getAnimationResource(VelocipreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/velociprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VelocipreyEntity entity) {
		// VelocipreyDeathModel loads this same geometry, so renaming bones here affects both
		// models.
		return ResourceLocation.parse("minehuntercraftgn:geo/velociprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VelocipreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
