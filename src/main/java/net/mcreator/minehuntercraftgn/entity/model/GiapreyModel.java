/*
 * Tells GeckoLib which animation, geometry and texture to draw a Giaprey with; the first two are
 * fixed paths, while the texture follows the entity's own getTexture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GiapreyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with GiapreyDeathModel, so bone names must stay valid
 * for both.
 */
public class GiapreyModel extends GeoModel<GiapreyEntity> {

	@Override
	public ResourceLocation getAnimationResource(GiapreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/giaprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GiapreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/giaprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GiapreyEntity entity) {
		// A name of texture_giaprey yields the same file GiapreyDeathModel always uses; characters
		// a resource path forbids make parse throw.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
