/*
 * GeckoLib model for YiankutkudeathEntity that reuses the yian_kut_ku animation and geometry files
 * and picks its texture per entity. Unlike YiankutkuModel, it adds no root or tail adjustments, so
 * the death entity shows the animation as authored.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.YiankutkudeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class YiankutkudeathModel extends GeoModel<YiankutkudeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(YiankutkudeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/yian_kut_ku.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(YiankutkudeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/yian_kut_ku.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(YiankutkudeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
