/*
 * Points GeckoLib at the fixed bullfango animation and geometry files and takes the texture from
 * each entity's getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BullfangoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with BullfangoDeathModel, so bone names must stay valid
 * for both.
 */
public class BullfangoModel extends GeoModel<BullfangoEntity> {

	@Override
	public ResourceLocation getAnimationResource(BullfangoEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/bullfango.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BullfangoEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/bullfango.geo.json");
	}

	/**
	 * Only a folder and extension are added: a name such as texture_bullfango becomes
	 * minehuntercraftgn:textures/entities/texture_bullfango.png, and a name ResourceLocation.parse
	 * rejects, such as one with capitals, throws.
	 */
	@Override
	public ResourceLocation getTextureResource(BullfangoEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
