/*
 * Points GeckoLib at the fixed aptonoth animation and geometry files and takes the texture from
 * each entity's getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with AptonothDeathPoseModel, so bone names must stay valid
 * for both.
 */
public class AptonothModel extends GeoModel<AptonothEntity> {

	@Override
	public ResourceLocation getAnimationResource(AptonothEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/aptonoth.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AptonothEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/aptonoth.geo.json");
	}

	/**
	 * Only a folder and extension are added: a name such as texture_aptonoth becomes
	 * minehuntercraftgn:textures/entities/texture_aptonoth.png, and a name ResourceLocation.parse
	 * rejects, such as one with capitals, throws.
	 */
	@Override
	public ResourceLocation getTextureResource(AptonothEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
