/*
 * Shows a sharpness gauge image on the HUD while the player holds a BoneKrisItem in the main hand,
 * fading it in and out. The client player tick copies the kris's sharpness texture and hit data
 * into static maps keyed by player UUID and steps a per-player alpha toward 1 or 0. The hotbar
 * render handler reads the local player's alpha and texture name from those maps and blits the
 * image. The handlers share state only through these maps, so nothing is drawn until a tick has
 * stored a value.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.BoneKrisItem;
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
public class BoneKrisHudOvelay {

    /**
     * Fade level per player in [0,1], changed once per tick.
     */
    private static final Map<UUID, Float> playerAlpha = new HashMap<>();
    private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();

    /**
     * Last values read from the kris; kept while it fades out because they are written only while
     * it is held.
     */
    private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
    private static final Map<UUID, String> playerTexture = new HashMap<>();
    private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();

    private static final int IMG_WIDTH = 82;
    private static final int IMG_HEIGHT = 30;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Server-side ticks return early; on the client every player in the client world passes
        // through here, each under its own UUID.
        if (!player.level().isClientSide()) return;

        UUID playerId = player.getUUID();
        ItemStack item = player.getMainHandItem();
        boolean novaEstado = item.getItem() instanceof BoneKrisItem;

        // Caching only while the kris is held lets the fade-out keep using the last texture.
        if (novaEstado) {
            playerSharpnessId.put(playerId, BoneKrisItem.getCurrentSharpnessId(item));
            playerTexture.put(playerId, BoneKrisItem.getCurrentTexture(item));
            playerHitsRemaining.put(playerId, BoneKrisItem.getRemainingHits(item));
        }

        float currentAlpha = playerAlpha.getOrDefault(playerId, 0f);
        float targetAlpha = novaEstado ? 1f : 0f;

        // Step of 0.1 per tick, clamped to [0,1]; from 0 it reaches full opacity after about ten
        // ticks and drops back at the same rate.
        if (currentAlpha < targetAlpha) {
            currentAlpha = Math.min(currentAlpha + 0.1f, 1f);
        } else if (currentAlpha > targetAlpha) {
            currentAlpha = Math.max(currentAlpha - 0.1f, 0f);
        }

        playerAlpha.put(playerId, currentAlpha);
        playerTargetAlpha.put(playerId, targetAlpha);

        // Clears all per-player entries only when the kris is no longer held and the alpha has
        // reached 0, keeping the maps from holding players who faded out.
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
        // Runs after the vanilla hotbar layer only, and not while the GUI is hidden.
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || Minecraft.getInstance().options.hideGui) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;

        UUID playerId = player.getUUID();
        float alpha = playerAlpha.getOrDefault(playerId, 0f);
        // Missing or zero alpha means the gauge is fully faded.
        if (alpha <= 0f) return;

        String textureName = playerTexture.get(playerId);
        // A missing texture name stops drawing even if an alpha is stored.
        if (textureName == null) return;

        playerHitsRemaining.getOrDefault(playerId, 0);

        int corAlpha = (int)(alpha * 255);

        GuiGraphics gui = event.getGuiGraphics();

        int posX = 22;
        int posY = 24;

        // SharpnessHudTextures maps the cached name to the texture location to draw.
        ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader colour's alpha, with blending on, applies the fade to every pixel of the
        // image.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        // The 82 by 30 image is drawn whole at (22, 24), with texture size equal to the region so
        // no scaling happens.
        gui.blit(texture, posX, posY, 0, 0, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
        RenderSystem.disableBlend();
        // Resets the shader colour to opaque white so following GUI elements draw unfaded.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
