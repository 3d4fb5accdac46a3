/*
 * Tells GeckoLib which animation, geometry and texture to draw an Ioprey with; the first two are
 * fixed paths, while the texture follows the entity's own getTexture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.IopreyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with IopreyDeathModel, so bone names must stay valid
 * for both.
 */
public class IopreyModel extends GeoModel<IopreyEntity> {

	@Override
	public ResourceLocation getAnimationResource(IopreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/ioprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IopreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/ioprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IopreyEntity entity) {
		// A name of texture_ioprey yields the same file IopreyDeathModel always uses; characters a
		// resource path forbids make parse throw.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
