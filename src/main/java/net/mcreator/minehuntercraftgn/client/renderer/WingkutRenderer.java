package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.WingkutEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * The Wingkut is a plain mob, not a GeckoLib one, so it is drawn with the vanilla humanoid model
 * and its own texture.
 */
public class WingkutRenderer extends MobRenderer<WingkutEntity, HumanoidModel<WingkutEntity>> {
	public WingkutRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(WingkutEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_wingkut.png");
	}
}
