// Stand-in for Minecraft's Model: something drawn into a vertex consumer with a render type per texture.
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
	protected final Function<ResourceLocation, RenderType> renderType;

	public Model(Function<ResourceLocation, RenderType> renderType) {
		this.renderType = renderType;
	}

	public final RenderType renderType(ResourceLocation texture) {
		return renderType.apply(texture);
	}

	public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color);

	public final void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
		renderToBuffer(poseStack, consumer, packedLight, packedOverlay, -1);
	}
}
