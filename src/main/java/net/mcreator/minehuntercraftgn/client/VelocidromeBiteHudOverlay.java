/*
 * Fades a sharpness gauge in at the HUD's top left while the local player holds a
 * VelocidromeBiteItem in the main hand, and out again after it is put away. Each client tick,
 * onPlayerTick reads the stack's current texture name and other values into maps keyed by player
 * UUID and moves the fade one step. onRenderGui, hooked after the hotbar layer, draws the texture
 * that SharpnessHudTextures picks for that name at the stored fade.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.VelocidromeBiteItem;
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
public class VelocidromeBiteHudOverlay {
    /**
     * A player with no entry is treated as fully transparent.
     */
    private static final Map<UUID, Float> playerAlpha = new HashMap<>();
    private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
    private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
    /**
     * Last name seen while the weapon was held; it survives the fade-out so the image can keep
     * being drawn until alpha reaches 0.
     */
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
            boolean hasWeapon = item.getItem() instanceof VelocidromeBiteItem;

            // Values are read from the stack on every held tick, so a change in what the item
            // reports appears on the next tick.
            if (hasWeapon) {
                playerSharpnessId.put(playerId, VelocidromeBiteItem.getCurrentSharpnessId(item));
                playerTexture.put(playerId, VelocidromeBiteItem.getCurrentTexture(item));
                playerHitsRemaining.put(playerId, VelocidromeBiteItem.getRemainingHits(item));
            }

            float currentAlpha = playerAlpha.getOrDefault(playerId, 0.0f);
            float targetAlpha = hasWeapon ? 1.0f : 0.0f;
            // Example: after three held ticks the fade is about 0.3, and putting the weapon away
            // then takes about three ticks to return to 0.
            if (currentAlpha < targetAlpha) {
                currentAlpha = Math.min(currentAlpha + 0.1f, 1.0f);
            } else if (currentAlpha > targetAlpha) {
                currentAlpha = Math.max(currentAlpha - 0.1f, 0.0f);
            }
            playerAlpha.put(playerId, currentAlpha);
            playerTargetAlpha.put(playerId, targetAlpha);

            // The Math.max clamp makes the value land on exactly 0.0f, so this comparison holds at
            // the end of a fade; it then drops all five entries for the player.
            if (!hasWeapon && playerAlpha.get(playerId) == 0.0f) {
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
        // Skips every layer but the hotbar, and skips entirely when hideGui is set.
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui) {
            return;
        }
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        UUID playerId = player.getUUID();
        float alpha = playerAlpha.getOrDefault(playerId, 0.0f);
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
        // Shader alpha fades the whole image; blend and colour are restored right after so nothing
        // else is tinted.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        gui.blit(texture, posX, posY, 0.0F, 0.0F, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
