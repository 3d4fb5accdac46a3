// Stand-in for Minecraft's Font: fixed-width text metrics; drawing puts glyph quads into a buffer.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Every code point counts as 6 pixels wide, unlike the game's per-glyph widths; drawing emits one
 * quad with zero UVs per code point, draws no shadow and ignores the background colour.
 */
public class Font {
	public static final int CHAR_WIDTH = 6;
	private static final ResourceLocation GLYPHS = ResourceLocation.withDefaultNamespace("font/default");
	public final int lineHeight = 9;

	public int width(String text) {
		return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
	}

	public int width(Component text) {
		return width(text.getString());
	}

	public String plainSubstrByWidth(String text, int maxWidth) {
		int chars = Math.max(0, maxWidth / CHAR_WIDTH);
		if (text.codePointCount(0, text.length()) <= chars)
			return text;
		return text.substring(0, text.offsetByCodePoints(0, chars));
	}

	public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
		RenderType type = mode == DisplayMode.SEE_THROUGH ? RenderType.textSeeThrough(GLYPHS) : RenderType.text(GLYPHS);
		VertexConsumer consumer = buffers.getBuffer(type);
		float cx = x;
		for (int i = 0; i < text.codePointCount(0, text.length()); i++) {
			float[][] quad = {{cx, y}, {cx, y + lineHeight - 1}, {cx + CHAR_WIDTH - 1, y + lineHeight - 1}, {cx + CHAR_WIDTH - 1, y}};
			for (float[] c : quad)
				consumer.addVertex(pose, c[0], c[1], 0F).setColor(color).setUv(0F, 0F).setLight(packedLight);
			cx += CHAR_WIDTH;
		}
		return (int) cx + (dropShadow ? 1 : 0);
	}

	public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
		return drawInBatch(text.getString(), x, y, color, dropShadow, pose, buffers, mode, backgroundColor, packedLight);
	}

	public enum DisplayMode {
		NORMAL,
		SEE_THROUGH,
		POLYGON_OFFSET
	}
}
