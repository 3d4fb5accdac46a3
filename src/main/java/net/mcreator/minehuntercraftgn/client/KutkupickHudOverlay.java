/*
 * Shows a sharpness bar in the client HUD that fades in while the local player holds a
 * KutkupickItem and fades out afterwards. onPlayerTick copies the held stack's texture, sharpness
 * id and remaining hits into static fields and steps alpha. onRenderGui draws the bar during the
 * hotbar layer while mostrarHUD is set. One shared set of fields serves only the local player.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.item.KutkupickItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public class KutkupickHudOverlay {
	private static boolean mostrarHUD = false;
	private static float alpha = 0f;
	private static float alvoAlpha = 0f;
	private static int currentSharpnessId = 0;
	/**
	 * These are starting values for use before the first tick that sees the item; drawing is gated
	 * on mostrarHUD, which stays false until alpha rises.
	 */
	private static String currentTexture = "greenfil";
	private static int currentHitsRemaining = 10;

	// Dimensões da imagem da barra (em pixels)
	private static final int IMG_WIDTH = 82;
	private static final int IMG_HEIGHT = 30;

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Ticks of other players are ignored because the fields below are not kept per player.
		if (!event.getEntity().level().isClientSide || event.getEntity() != net.minecraft.client.Minecraft.getInstance().player)
			return;

		if (event.getEntity().level().isClientSide()) {
			ItemStack item = event.getEntity().getMainHandItem();
			boolean novaEstado = item.getItem() instanceof KutkupickItem;

			if (novaEstado) {
				currentSharpnessId = KutkupickItem.getCurrentSharpnessId(item);
				currentTexture = KutkupickItem.getCurrentTexture(item);
				currentHitsRemaining = KutkupickItem.getRemainingHits(item);
			}

			alvoAlpha = novaEstado ? 1f : 0f;

			// Alpha moves 0.1 per tick and is clamped to [0, 1], so a full fade in or out takes
			// about ten ticks; the texture stays at its last value while the bar fades out.
			if (alpha < alvoAlpha)
				alpha = Math.min(alpha + 0.1f, 1f);
			if (alpha > alvoAlpha)
				alpha = Math.max(alpha - 0.1f, 0f);

			mostrarHUD = alpha > 0f;
		}
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiLayerEvent.Post event) {
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || Minecraft.getInstance().options.hideGui || !mostrarHUD || Minecraft.getInstance().player == null)
			return;

		GuiGraphics gui = event.getGuiGraphics();
		int corAlpha = (int) (alpha * 255);

		// Renderiza apenas a barra de sharpness
		int posX = 22;
		int posY = 24;
		ResourceLocation texture = SharpnessHudTextures.forLevel(currentTexture);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The fade is applied through the shader color, and it is reset to opaque white after the
		// blit so later layers are not tinted.
		RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
		gui.blit(texture, posX, posY, 0f, 0f, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
		// A barra de sharpness.

		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

	}
}
