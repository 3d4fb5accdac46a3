package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.IodromeDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the iodrome animation and geometry files of IodromeModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class IodromeDeathModel extends GeoModel<IodromeDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(IodromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/iodrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IodromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/iodrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IodromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_iodrome.png");
	}

}
