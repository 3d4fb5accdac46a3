/*
 * Points GeckoLib at the fixed bug animation and geometry files and takes the texture from each
 * entity's getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.BugEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with Bug1Model; the two swarms differ only by texture.
 */
public class BugModel extends GeoModel<BugEntity> {

	@Override
	public ResourceLocation getAnimationResource(BugEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/bug.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BugEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/bug.geo.json");
	}

	/**
	 * Only a folder and extension are added, so the name must be a bare file name; a name
	 * ResourceLocation.parse rejects, such as one with capitals, throws.
	 */
	@Override
	public ResourceLocation getTextureResource(BugEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
