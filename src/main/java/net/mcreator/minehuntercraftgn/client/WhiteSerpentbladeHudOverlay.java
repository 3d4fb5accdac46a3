/*
 * Shows a fading sharpness gauge over the hotbar while the local player holds a
 * WhiteSerpentbladeItem in the main hand. onPlayerTick stores each client-side player's fade state
 * and stack readings in UUID-keyed maps. It clears that player's entries once the item is put away
 * and the fade has run out. onRenderGui fetches only the local player's entry, resolves the
 * texture name through SharpnessHudTextures and draws it at the stored alpha.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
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
public class WhiteSerpentbladeHudOverlay {

    // Mapas por jogador para suportar multiplayer
    private static final Map<UUID, Float> playerAlpha = new HashMap<>();
    /**
     * Records the 1 or 0 target of the latest tick; it is removed with the other entries.
     */
    private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
    private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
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
            // The instance check covers the main hand only, so holding the blade in the off hand
            // counts as not holding it.
            boolean novoEstado = item.getItem() instanceof WhiteSerpentbladeItem;

            if (novoEstado) {
                playerSharpnessId.put(playerId, WhiteSerpentbladeItem.getCurrentSharpnessId(item));
                // The texture name is read from the stack itself, so different players can show
                // different gauges.
                playerTexture.put(playerId, WhiteSerpentbladeItem.getCurrentTexture(item));
                playerHitsRemaining.put(playerId, WhiteSerpentbladeItem.getRemainingHits(item));
            }

            float alpha = playerAlpha.getOrDefault(playerId, 0f);
            float alvoAlpha = novoEstado ? 1f : 0f;

            // Steps of 0.1 mean about ten ticks from hidden to fully shown. The clamps make alpha
            // land exactly on 1.0f or 0.0f.
            if (alpha < alvoAlpha) alpha = Math.min(alpha + 0.1f, 1.0f);
            else if (alpha > alvoAlpha) alpha = Math.max(alpha - 0.1f, 0.0f);

            playerAlpha.put(playerId, alpha);
            playerTargetAlpha.put(playerId, alvoAlpha);

            // Cleanup waits until alpha is exactly 0, so the stored texture stays readable
            // throughout the fade-out.
            if (!novoEstado && playerAlpha.get(playerId) == 0f) {
                playerSharpnessId.remove(playerId);
                playerTexture.remove(playerId);
                playerHitsRemaining.remove(playerId);
                playerAlpha.remove(playerId);
                playerTargetAlpha.remove(playerId);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || Minecraft.getInstance().options.hideGui) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        UUID playerId = player.getUUID();
        float alpha = playerAlpha.getOrDefault(playerId, 0f);
        // No entry means a default alpha of 0, so the draw is skipped for players without stored
        // state.
        if (alpha <= 0f) return;

        String texture = playerTexture.get(playerId);
        // Guards against a texture entry that is absent or stored as null.
        if (texture == null) return;

        int hitsRemaining = playerHitsRemaining.getOrDefault(playerId, 0);
        int corAlpha = (int)(alpha * 255);

        GuiGraphics gui = event.getGuiGraphics();
        int posX = 22;
        int posY = 24;

        ResourceLocation hudTexture = SharpnessHudTextures.forLevel(texture);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Blending lets the shader-colour alpha fade the blit, and the reset after it restores
        // opaque drawing for later layers.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);

        // The full 82x30 texture is drawn at 1:1 with its top-left corner at (22, 24).
        gui.blit(hudTexture, posX, posY, 0, 0, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);

        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
