/*
 * Shows a sharpness bar in the client HUD that fades in while a player holds a PetrifieldSwordItem
 * in the main hand and fades out once it is put away. onPlayerTick records the stack's texture
 * name, sharpness id and remaining hits in static maps keyed by player UUID, then moves that
 * player's alpha one step. onRenderGui reads the local player's alpha and texture from those maps
 * during the hotbar layer and blits the bar. The bar appears only after a tick has stored both
 * values.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.PetrifieldSwordItem;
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
public class PetrifiedSwordHudOverlay {
	/**
	 * Keyed by player UUID; a player's entries are added while the sword is held and dropped from
	 * every map together when the fade-out hits zero.
	 */
	private static final Map<UUID, Float> playerAlpha = new HashMap<>();
	private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
	private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
	private static final Map<UUID, String> playerTexture = new HashMap<>();
	private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();

	// Dimensões da imagem da barra (em pixels)
	private static final int IMG_WIDTH = 82;
	private static final int IMG_HEIGHT = 30;

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		var player = event.getEntity();
		// Nothing limits this to the local player, so every player ticked on the client side keeps
		// its own entries.
		if (!player.level().isClientSide)
			return;

		UUID playerId = player.getUUID();
		ItemStack item = player.getMainHandItem();
		boolean novaEstado = item.getItem() instanceof PetrifieldSwordItem;

		if (novaEstado) {
			// Left untouched when the sword is not held, so the fading bar keeps the last texture
			// it showed.
			playerSharpnessId.put(playerId, PetrifieldSwordItem.getCurrentSharpnessId(item));
			playerTexture.put(playerId, PetrifieldSwordItem.getCurrentTexture(item));
			playerHitsRemaining.put(playerId, PetrifieldSwordItem.getRemainingHits(item));
		}

		// Animação de alpha
		float currentAlpha = playerAlpha.getOrDefault(playerId, 0f);
		float targetAlpha = novaEstado ? 1f : 0f;

		// Alpha steps by 0.1 per tick and is clamped to [0, 1], so fading fully in or out takes
		// about ten ticks; the Math.max makes the fade-out finish on exactly 0f, which the cleanup
		// check needs.
		if (currentAlpha < targetAlpha)
			currentAlpha = Math.min(currentAlpha + 0.1f, 1f);
		else if (currentAlpha > targetAlpha)
			currentAlpha = Math.max(currentAlpha - 0.1f, 0f);

		playerAlpha.put(playerId, currentAlpha);
		playerTargetAlpha.put(playerId, targetAlpha);

		// Limpar dados se alpha zerou
		if (!novaEstado && playerAlpha.get(playerId) == 0f) {
			playerSharpnessId.remove(playerId);
			playerTexture.remove(playerId);
			playerHitsRemaining.remove(playerId);
			playerAlpha.remove(playerId);
			playerTargetAlpha.remove(playerId);
		}
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiLayerEvent.Post event) {
		// Calling equals on the constant keeps a null layer name from throwing here.
		if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui)
			return;
		var player = Minecraft.getInstance().player;
		if (player == null)
			return;

		UUID playerId = player.getUUID();
		float alpha = playerAlpha.getOrDefault(playerId, 0f);
		// A missing entry reads as 0, which skips drawing for a player whose data was cleared.
		if (alpha <= 0f)
			return;

		String textureName = playerTexture.get(playerId);
		if (textureName == null)
			return;

		int remainingHits = playerHitsRemaining.getOrDefault(playerId, 0);
		int corAlpha = (int) (alpha * 255);
		GuiGraphics gui = event.getGuiGraphics();

		// Renderiza apenas a barra de sharpness
		int posX = 22;
		int posY = 24;
		ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
		gui.blit(texture, posX, posY, 0f, 0f, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
		// A barra de sharpness.

		RenderSystem.disableBlend();
		// Reset to opaque white so the fade alpha does not tint later GUI layers.
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

	}

}
