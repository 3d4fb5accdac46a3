/*
 * Points GeckoLib at the fixed bug animation and geometry files and takes the texture from each
 * entity's getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.Bug1Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with BugModel; the two swarms differ only by texture.
 */
public class Bug1Model extends GeoModel<Bug1Entity> {

	@Override
	public ResourceLocation getAnimationResource(Bug1Entity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/bug.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(Bug1Entity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/bug.geo.json");
	}

	/**
	 * Only a folder and extension are added, so the name must be a bare file name; a name
	 * ResourceLocation.parse rejects, such as one with capitals, throws.
	 */
	@Override
	public ResourceLocation getTextureResource(Bug1Entity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
