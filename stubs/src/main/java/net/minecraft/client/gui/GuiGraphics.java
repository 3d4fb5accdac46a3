// Stand-in for Minecraft's GuiGraphics: records what the GUI draws (text, fills, textures, items) in screen space.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Vector3f;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Draw calls are recorded into a list with the pose applied to their corners instead of being
 * rendered; only renderItem also sends geometry, through the item renderer.
 */
public class GuiGraphics {
	private final Minecraft minecraft;
	private final PoseStack pose = new PoseStack();
	private final MultiBufferSource.BufferSource bufferSource;
	private final List<Drawn> drawn = new ArrayList<>();
	private final Deque<int[]> scissors = new ArrayDeque<>();

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft;
		this.bufferSource = bufferSource;
	}

	// One recorded draw call. kind: "text", "fill", "blit", "item" or "tooltip"; x/y/width/height are on screen
	// (the pose applied); a blit's color is the shader colour (ARGB) at the time; u/v/regionWidth/regionHeight/textureWidth/textureHeight describe the texture region.
	public record Drawn(String kind, String text, ResourceLocation texture, ItemStack item, int x, int y, int width, int height, int color,
			float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
	}

	// Stand-in hook: everything drawn so far, in order.
	public List<Drawn> drawn() {
		return drawn;
	}

	public int guiWidth() {
		return minecraft.getWindow().getGuiScaledWidth();
	}

	public int guiHeight() {
		return minecraft.getWindow().getGuiScaledHeight();
	}

	public PoseStack pose() {
		return pose;
	}

	public MultiBufferSource.BufferSource bufferSource() {
		return bufferSource;
	}

	public void flush() {
		bufferSource.endBatch();
	}

	public void enableScissor(int minX, int minY, int maxX, int maxY) {
		scissors.push(new int[] {minX, minY, maxX, maxY});
	}

	public void disableScissor() {
		scissors.poll();
	}

	private void record(String kind, String text, ResourceLocation texture, ItemStack item, float x, float y, float width, float height, int color,
			float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		Vector3f a = pose.last().pose().transformPosition(x, y, 0F, new Vector3f());
		Vector3f b = pose.last().pose().transformPosition(x + width, y + height, 0F, new Vector3f());
		int x0 = Math.round(Math.min(a.x, b.x)), y0 = Math.round(Math.min(a.y, b.y));
		int x1 = Math.round(Math.max(a.x, b.x)), y1 = Math.round(Math.max(a.y, b.y));
		// Only the innermost scissor is checked, and a draw is dropped only when wholly outside
		// it; the game intersects nested scissors and clips partly covered draws.
		int[] clip = scissors.peek();
		if (clip != null && (x1 <= clip[0] || x0 >= clip[2] || y1 <= clip[1] || y0 >= clip[3]))
			return;
		drawn.add(new Drawn(kind, text, texture, item, x0, y0, x1 - x0, y1 - y0, color, u, v, regionWidth, regionHeight, textureWidth, textureHeight));
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		record("fill", null, null, null, Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY), color, 0, 0, 0, 0, 0, 0);
	}

	public int drawString(Font font, String text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		if (text == null)
			return 0;
		record("text", text, null, null, x, y, font.width(text), font.lineHeight, color, 0, 0, 0, 0, 0, 0);
		return x + font.width(text) + (dropShadow ? 1 : 0);
	}

	public int drawString(Font font, Component text, int x, int y, int color) {
		return drawString(font, text, x, y, color, true);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	public void drawCenteredString(Font font, String text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawCenteredString(font, text.getString(), x, y, color);
	}

	public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		blit(texture, x, y, width, height, (float) u, (float) v, width, height, 256, 256);
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		blit(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
	}

	public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		// blitOffset is ignored here, where the game uses it as the quad's depth.
		blit(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
	}

	public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
		float[] c = RenderSystem.getShaderColor();
		int color = Math.round(c[3] * 255F) << 24 | Math.round(c[0] * 255F) << 16 | Math.round(c[1] * 255F) << 8 | Math.round(c[2] * 255F);
		record("blit", null, texture, null, x, y, width, height, color, u, v, regionWidth, regionHeight, textureWidth, textureHeight);
	}

	// Records the item and draws it through the item renderer (so an item's custom renderer runs, as in the game).
	public void renderItem(ItemStack stack, int x, int y) {
		if (stack.isEmpty())
			return;
		record("item", null, null, stack.copy(), x, y, 16, 16, -1, 0, 0, 0, 0, 0, 0);
		pose.pushPose();
		pose.translate(x + 8F, y + 8F, 150F);
		pose.scale(16F, -16F, 16F);
		minecraft.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, pose, bufferSource, minecraft.level, 0);
		pose.popPose();
	}

	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		// Only the count is drawn; the game also draws the durability bar and cooldown overlay.
		if (stack.getCount() != 1)
			drawString(font, String.valueOf(stack.getCount()), x + 17 - font.width(String.valueOf(stack.getCount())), y + 9, 0xFFFFFF, true);
	}

	public void renderTooltip(Font font, Component text, int x, int y) {
		// No background, wrapping or on-screen clamping is applied here, unlike the game's
		// tooltip.
		record("tooltip", text.getString(), null, null, x + 12, y - 12, font.width(text), font.lineHeight, -1, 0, 0, 0, 0, 0, 0);
	}

	// The stack's tooltip lines (getTooltipLines, which posts ItemTooltipEvent), gathered through
	// RenderTooltipEvent.GatherComponents; draws the text and image parts.
	public void renderTooltip(Font font, ItemStack stack, int x, int y) {
		List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
		for (Component line : stack.getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL))
			elements.add(Either.left(line));
		// Only GatherComponents is posted; the game then also posts RenderTooltipEvent.Pre and the
		// colour event before drawing.
		RenderTooltipEvent.GatherComponents event = NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, guiWidth(), guiHeight(), elements, -1));
		if (event.isCanceled())
			return;
		int lineY = y - 12;
		for (Either<FormattedText, TooltipComponent> element : event.getTooltipElements()) {
			ClientTooltipComponent component = element.map(ClientTooltipComponent::fromText, ClientTooltipComponent::create);
			if (component instanceof ClientTooltipComponent.Text text)
				record("tooltip", text.text(), null, null, x + 12, lineY, font.width(text.text()), font.lineHeight, -1, 0, 0, 0, 0, 0, 0);
			else
				component.renderImage(font, x + 12, lineY, this);
			lineY += component.getHeight();
		}
	}
}
