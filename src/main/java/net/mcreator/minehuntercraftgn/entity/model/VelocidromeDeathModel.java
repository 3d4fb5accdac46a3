/*
 * GeckoLib model for VelocidromeDeathEntity that reuses the velocidrome animation and geometry
 * files, the same ones VelocidromeModel loads, so the death entity shares the living creature's
 * rig; only the texture varies by entity.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.VelocidromeDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VelocidromeDeathModel extends GeoModel<VelocidromeDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(VelocidromeDeathEntity entity) {
		// Because this file is shared, editing velocidrome.animation.json changes both the living
		// and the death entities.
		return ResourceLocation.parse("minehuntercraftgn:animations/velocidrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VelocidromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/velocidrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VelocidromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
