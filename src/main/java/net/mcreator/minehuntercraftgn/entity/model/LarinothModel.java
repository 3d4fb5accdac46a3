/*
 * GeckoLib model for LarinothEntity. Animation and geometry come from fixed files in the
 * minehuntercraftgn namespace, while the texture follows each entity's own texture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.LarinothEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LarinothModel extends GeoModel<LarinothEntity> {

	@Override
	public ResourceLocation getAnimationResource(LarinothEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/larinoth.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LarinothEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/larinoth.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(LarinothEntity entity) {
		// A texture name n becomes minehuntercraftgn:textures/entities/n.png, so the name must be
		// a legal resource path or parse throws.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
