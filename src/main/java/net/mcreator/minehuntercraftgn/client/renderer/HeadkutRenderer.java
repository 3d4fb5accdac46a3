/*
 * Keeps the Headkut entity invisible: render is overridden with an empty body, so nothing is drawn
 * for it, not even what the base renderer would add.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.minehuntercraftgn.entity.HeadkutEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class HeadkutRenderer extends EntityRenderer<HeadkutEntity> {
	public HeadkutRenderer(EntityRendererProvider.Context context) { super(context); }

	@Override public void render(HeadkutEntity entity, float yaw, float tick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {}

	/**
	 * The texture is only reported, never used, because render draws nothing.
	 */
	@Override public ResourceLocation getTextureLocation(HeadkutEntity entity) {
		return ResourceLocation.withDefaultNamespace("textures/misc/white.png");
	}
}
