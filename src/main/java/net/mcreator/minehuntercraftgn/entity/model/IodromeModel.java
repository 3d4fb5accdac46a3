/*
 * Tells GeckoLib which animation, geometry and texture to draw an Iodrome with; the first two are
 * fixed paths, while the texture follows the entity's own getTexture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.IodromeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with IodromeDeathModel, so bone names must stay valid
 * for both.
 */
public class IodromeModel extends GeoModel<IodromeEntity> {

	@Override
	public ResourceLocation getAnimationResource(IodromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/iodrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IodromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/iodrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IodromeEntity entity) {
		// A name of texture_iodrome yields the same file IodromeDeathModel always uses; characters
		// a resource path forbids make parse throw.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
