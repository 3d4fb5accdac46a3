package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BullfangoDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the bullfango animation and geometry files of BullfangoModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class BullfangoDeathModel extends GeoModel<BullfangoDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(BullfangoDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/bullfango.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BullfangoDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/bullfango.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(BullfangoDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_bullfango.png");
	}

}
