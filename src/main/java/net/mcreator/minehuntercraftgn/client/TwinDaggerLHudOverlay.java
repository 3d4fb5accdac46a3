/*
 * Draws the sharpness gauge for a TwinDaggerLItem in the main hand, fading it in over ticks while
 * held and out after it is put away. The sharpness shown is shared: the texture name is read from
 * TwinDaggerSharpnessClientCache and the remaining hits from TwinDaggerSharpnessManager for the
 * player, whichever stack is held. The tick handler fills per-UUID maps, and the render handler
 * draws from them after the hotbar layer.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.TwinDaggerLItem;
import net.mcreator.minehuntercraftgn.item.TwinDaggerSharpnessManager;
import net.mcreator.minehuntercraftgn.network.TwinDaggerSharpnessClientCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public class TwinDaggerLHudOverlay {
    /**
     * Switching straight from the D dagger to this one starts a fade-in here while that overlay
     * fades out, so both draw at the same spot for a few ticks.
     */
    private static final Map<UUID, Float> playerAlpha = new HashMap<>();
    private static final Map<UUID, String> playerTexture = new HashMap<>();
    private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();
    private static final int IMG_WIDTH = 82;
    private static final int IMG_HEIGHT = 30;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            UUID playerId = player.getUUID();
            ItemStack item = player.getMainHandItem();
            boolean hasDagger = item.getItem() instanceof TwinDaggerLItem;

            if (hasDagger) {
                // Refreshed on every held tick, so a change in the cache shows up on the next
                // tick.
                playerTexture.put(playerId, TwinDaggerSharpnessClientCache.texture());
                playerHitsRemaining.put(playerId, TwinDaggerSharpnessManager.getSharedRemainingHits(player));
            }

            float currentAlpha = playerAlpha.getOrDefault(playerId, 0.0f);
            float targetAlpha = hasDagger ? 1.0f : 0.0f;
            // Ten steps of 0.1 reach the clamp at 1.0; the reverse walk ends on exactly 0.0f via
            // Math.max.
            if (currentAlpha < targetAlpha) {
                currentAlpha = Math.min(currentAlpha + 0.1f, 1.0f);
            } else if (currentAlpha > targetAlpha) {
                currentAlpha = Math.max(currentAlpha - 0.1f, 0.0f);
            }
            playerAlpha.put(playerId, currentAlpha);

            // Removing the entries at zero keeps the maps limited to players who are holding the
            // dagger or still fading.
            if (!hasDagger && currentAlpha == 0.0f) {
                playerTexture.remove(playerId);
                playerHitsRemaining.remove(playerId);
                playerAlpha.remove(playerId);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || Minecraft.getInstance().options.hideGui) {
            return;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        UUID playerId = player.getUUID();
        float alpha = playerAlpha.getOrDefault(playerId, 0.0f);
        // A zero or missing fade means there is nothing to draw.
        if (alpha <= 0.0f) {
            return;
        }
        String textureName = playerTexture.get(playerId);
        if (textureName == null) {
            return;
        }
        int hits = playerHitsRemaining.getOrDefault(playerId, 0);
        int colorAlpha = (int)(alpha * 255);
        GuiGraphics gui = event.getGuiGraphics();
        int posX = 22;
        int posY = 24;
        ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Alpha goes through the shader colour, which needs blending on to have any effect.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        gui.blit(texture, posX, posY, 0.0F, 0.0F, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
        RenderSystem.disableBlend();
        // Back to opaque white, or the layers drawn after this would inherit the fade.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
