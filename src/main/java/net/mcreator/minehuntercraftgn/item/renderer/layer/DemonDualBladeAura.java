/*
 * Holds the demon-mode check and the two aura passes used by the dual-blade layers. Both passes
 * redraw the baked model the base pass just drew, through the owning renderer's reRender. render
 * draws the whole model as a scaled, tinted shell. renderDedicated swaps a normal bone for its
 * aura bone around a glowing redraw.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.minehuntercraftgn.item.renderer.ClassicDualBladeItemRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Shared visibility gate and render pass for dual-blade demon auras. */
public final class DemonDualBladeAura {
	/**
	 * The texture is plain white, so the shell's colour comes entirely from the DEMON_RED tint
	 * passed to reRender.
	 */
	private static final ResourceLocation RED_AURA_TEXTURE = ResourceLocation.withDefaultNamespace("textures/misc/white.png");
	private static final int DEMON_RED = 0xDFFF1010;
	/**
	 * Scales about the current pose origin, so a part one unit long is drawn 1.075 units long and
	 * the shell extends past the blade.
	 */
	private static final float AURA_SCALE = 1.075f;

	private DemonDualBladeAura() {
	}

	public static boolean shouldRender(Item item) {
		return ClassicDualBladeItemRenderer.isDemonModeActiveFor(item);
	}

	public static <T extends GeoAnimatable> void render(GeoRenderer<T> renderer, PoseStack poseStack, T animatable,
			BakedGeoModel model, MultiBufferSource bufferSource, ResourceLocation texture, float partialTick,
			int packedLight) {
		RenderType glow = RenderType.entityTranslucentEmissive(RED_AURA_TEXTURE);

		// Re-render the whole model slightly enlarged and tinted red as an aura shell.
		poseStack.pushPose();
		poseStack.scale(AURA_SCALE, AURA_SCALE, AURA_SCALE);
		renderer.reRender(model, poseStack, bufferSource, animatable, glow,
				bufferSource.getBuffer(glow), partialTick, packedLight,
				OverlayTexture.NO_OVERLAY, DEMON_RED);
		// Popping the pose keeps the enlargement from carrying over into later layers.
		poseStack.popPose();
	}

	/** Draw a model's hidden aura bone with its normal sibling removed. */
	public static <T extends GeoAnimatable> void renderDedicated(GeoRenderer<T> renderer, PoseStack poseStack,
			T animatable, BakedGeoModel model, MultiBufferSource bufferSource, ResourceLocation texture,
			String normalBoneName, String auraBoneName, float partialTick, int packedLight) {
		// Hidden flags live on the shared baked model, so they are changed only around this
		// redraw. Without an aura bone, no flag changes and nothing is drawn.
		GeoBone aura = model.getBone(auraBoneName).orElse(null);
		if (aura == null) return;
		GeoBone normal = model.getBone(normalBoneName).orElse(null);
		if (normal != null) normal.setHidden(true);
		aura.setHidden(false);
		RenderType glow = RenderType.eyes(texture);
		renderer.reRender(model, poseStack, bufferSource, animatable, glow,
				bufferSource.getBuffer(glow), partialTick, packedLight,
				OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
		if (normal != null) normal.setHidden(false);
		// The aura bone is left hidden afterwards, whatever its earlier state, so the next base
		// pass does not show it.
		aura.setHidden(true);
	}
}
