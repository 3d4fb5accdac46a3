/*
 * Points GeckoLib at the fixed gendrome animation and geometry files and takes the texture from
 * each entity's getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with GendromeDeathModel, so bone names must stay valid
 * for both.
 */
public class GendromeModel extends GeoModel<GendromeEntity> {

	@Override
	public ResourceLocation getAnimationResource(GendromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/gendrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GendromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/gendrome.geo.json");
	}

	/**
	 * Only a folder and extension are added: a name such as texture_gendrome becomes
	 * minehuntercraftgn:textures/entities/texture_gendrome.png, and a name parse rejects, such as
	 * one with capitals, throws.
	 */
	@Override
	public ResourceLocation getTextureResource(GendromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
