/*
 * Shows a sharpness gauge image on the HUD while the player holds an AzureSerpentbladeItem in the
 * main hand, fading it in and out. The client player tick reads the blade's sharpness texture and
 * hit data into static maps keyed by player UUID and moves a per-player alpha toward 1 or 0. The
 * hotbar render handler then reads the local player's alpha and texture name from those maps and
 * blits the image. The two handlers share state only through these maps, so the tick must have run
 * before anything is drawn.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.AzureSerpentbladeItem;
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
public class AzureSerpentbladeHudOverlay {

    /**
     * Current fade level per player, from 0 (hidden) to 1 (fully shown); stepped once per tick.
     */
    private static final Map<UUID, Float> playerAlpha = new HashMap<>();
    private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();

    /**
     * Last values read from the blade; they are refreshed only while it is held, so they survive
     * the fade-out.
     */
    private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
    private static final Map<UUID, String> playerTexture = new HashMap<>();
    private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();

    private static final int IMG_WIDTH = 82;
    private static final int IMG_HEIGHT = 30;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Player ticks on the server side leave the maps alone; on the client this runs for every
        // player in the client world, not just the local one.
        if (!player.level().isClientSide()) return;

        UUID playerId = player.getUUID();
        ItemStack item = player.getMainHandItem();
        boolean novaEstado = item.getItem() instanceof AzureSerpentbladeItem;

        // Only refreshes the cached sharpness data while the blade is in hand, so the fade-out
        // keeps drawing the last texture seen.
        if (novaEstado) {
            playerSharpnessId.put(playerId, AzureSerpentbladeItem.getCurrentSharpnessId(item));
            playerTexture.put(playerId, AzureSerpentbladeItem.getCurrentTexture(item));
            playerHitsRemaining.put(playerId, AzureSerpentbladeItem.getRemainingHits(item));
        }

        float currentAlpha = playerAlpha.getOrDefault(playerId, 0f);
        float targetAlpha = novaEstado ? 1f : 0f;

        // Moves 0.1 per tick toward the target and clamps to [0,1]; starting from 0 the gauge is
        // fully opaque after about ten ticks, and it fades the same way back down.
        if (currentAlpha < targetAlpha) {
            currentAlpha = Math.min(currentAlpha + 0.1f, 1f);
        } else if (currentAlpha > targetAlpha) {
            currentAlpha = Math.max(currentAlpha - 0.1f, 0f);
        }

        playerAlpha.put(playerId, currentAlpha);
        playerTargetAlpha.put(playerId, targetAlpha);

        // Entries are dropped only once the blade is gone and the fade has reached 0, so nothing
        // is removed while the gauge is still visible.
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
        // Draws right after the vanilla hotbar layer and skips when the GUI is hidden.
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        UUID playerId = player.getUUID();
        float alpha = playerAlpha.getOrDefault(playerId, 0f);
        // No entry or a fully faded gauge means nothing to draw.
        if (alpha <= 0f) return;

        String textureName = playerTexture.get(playerId);
        // The texture name can be absent, for example when the alpha entry exists but no blade was
        // seen yet.
        if (textureName == null) return;

        playerHitsRemaining.getOrDefault(playerId, 0);

        int corAlpha = (int)(alpha * 255);

        GuiGraphics gui = event.getGuiGraphics();

        int posX = 22;
        int posY = 24;

        // The stored name is turned into a texture location by SharpnessHudTextures.
        ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Blending plus the shader colour's alpha makes the whole image fade with the stored
        // level.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        // Draws the full 82 by 30 image at (22, 24); the texture size equals the drawn region, so
        // it is not scaled or cropped.
        gui.blit(texture, posX, posY, 0, 0, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
        RenderSystem.disableBlend();
        // Restores opaque white so later GUI drawing is not tinted by this fade.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
