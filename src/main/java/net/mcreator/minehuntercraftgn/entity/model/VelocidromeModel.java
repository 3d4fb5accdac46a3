/*
 * Binds VelocidromeEntity to the velocidrome animation and geometry files and to a per-entity
 * texture under textures/entities.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VelocidromeModel extends GeoModel<VelocidromeEntity> {

	@Override
	public ResourceLocation getAnimationResource(VelocidromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/velocidrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VelocidromeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/velocidrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VelocidromeEntity entity) {
		// The location is rebuilt from getTexture on each call, so a texture change on the entity
		// shows on the next render without any state kept here.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
