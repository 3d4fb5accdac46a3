/*
 * Keeps the Yian Kutku body part entity invisible: render is overridden with an empty body, so
 * nothing is drawn for these parts.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.minehuntercraftgn.entity.YianKutkuBodyPartEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class YianKutkuBodyPartRenderer extends EntityRenderer<YianKutkuBodyPartEntity> {
	public YianKutkuBodyPartRenderer(EntityRendererProvider.Context context) { super(context); }

	/**
	 * With no call to super, none of the base renderer's drawing runs; the white texture below is
	 * returned only because the base class requires a texture lookup.
	 */
	@Override public void render(YianKutkuBodyPartEntity entity, float yaw, float tick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

	@Override public ResourceLocation getTextureLocation(YianKutkuBodyPartEntity entity) {
		return ResourceLocation.withDefaultNamespace("textures/misc/white.png");
	}
}
