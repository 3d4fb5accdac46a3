/*
 * Tells GeckoLib which animation, geometry and texture to draw a Giadrome with; the first two are
 * fixed paths, while the texture follows the entity's own getTexture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GiadromeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with GiadromeDeathModel, so bone names must stay valid
 * for both.
 */
public class GiadromeModel extends GeoModel<GiadromeEntity> {

	@Override
	public ResourceLocation getAnimationResource(GiadromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/giadrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GiadromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/giadrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GiadromeEntity entity) {
		// The name is wrapped as minehuntercraftgn:textures/entities/<name>.png, so abc loads
		// textures/entities/abc.png; characters a resource path forbids make parse throw.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
