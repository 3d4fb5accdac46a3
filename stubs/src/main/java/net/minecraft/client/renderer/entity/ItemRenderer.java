// Stand-in for Minecraft's ItemRenderer: draws item stacks, through the item's custom renderer when it has one.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
	public static VertexConsumer getArmorFoilBuffer(MultiBufferSource buffers, RenderType renderType, boolean foil) {
		if (!foil)
			return buffers.getBuffer(renderType);
		VertexConsumer glint = buffers.getBuffer(RenderType.armorEntityGlint());
		VertexConsumer base = buffers.getBuffer(renderType);
		return new VertexConsumer() {
			public VertexConsumer addVertex(float x, float y, float z) {
				glint.addVertex(x, y, z);
				base.addVertex(x, y, z);
				return this;
			}

			public VertexConsumer setColor(int r, int g, int b, int a) {
				glint.setColor(r, g, b, a);
				base.setColor(r, g, b, a);
				return this;
			}

			public VertexConsumer setUv(float u, float v) {
				glint.setUv(u, v);
				base.setUv(u, v);
				return this;
			}

			public VertexConsumer setUv1(int u, int v) {
				glint.setUv1(u, v);
				base.setUv1(u, v);
				return this;
			}

			public VertexConsumer setUv2(int u, int v) {
				glint.setUv2(u, v);
				base.setUv2(u, v);
				return this;
			}

			public VertexConsumer setNormal(float x, float y, float z) {
				glint.setNormal(x, y, z);
				base.setNormal(x, y, z);
				return this;
			}
		};
	}

	/**
	 * Display context, level and seed are ignored, so every context draws the same quad.
	 */
	public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
		if (stack.isEmpty())
			return;
		// The custom renderer is used whenever one is present; Minecraft uses it only for items
		// whose baked model is a built-in one.
		BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
		if (custom != null) {
			custom.renderByItem(stack, context, poseStack, buffers, packedLight, packedOverlay);
			return;
		}
		// A flat sprite quad on the block atlas stands for the item's baked model.
		PoseStack.Pose pose = poseStack.last();
		VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutout(TextureAtlas.LOCATION_BLOCKS));
		float[][] corners = {{-0.5F, -0.5F, 0F, 1F}, {0.5F, -0.5F, 1F, 1F}, {0.5F, 0.5F, 1F, 0F}, {-0.5F, 0.5F, 0F, 0F}};
		for (float[] c : corners)
			consumer.addVertex(pose, c[0], c[1], 0F).setColor(-1).setUv(c[2], c[3]).setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, 0F, 0F, 1F);
	}
}
