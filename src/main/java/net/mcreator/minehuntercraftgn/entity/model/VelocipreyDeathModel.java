/*
 * Renders VelocipreyDeathEntity with the same velociprey animation and geometry files that
 * VelocipreyModel uses, and takes only the texture from the entity.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.VelocipreyDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VelocipreyDeathModel extends GeoModel<VelocipreyDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(VelocipreyDeathEntity entity) {
		// Any animation the death entity plays must therefore exist in velociprey.animation.json
		// alongside the living creature's animations.
		return ResourceLocation.parse("minehuntercraftgn:animations/velociprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VelocipreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/velociprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VelocipreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
