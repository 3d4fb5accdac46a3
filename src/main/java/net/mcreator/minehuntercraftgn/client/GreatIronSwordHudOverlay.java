/*
 * Fades a sharpness gauge for the Great Iron Sword in and out above the hotbar. onPlayerTick runs
 * for each player ticked on the client: it stores the held sword's texture name and other values
 * under the player's UUID, and steps an alpha toward 1 while the sword is held or toward 0
 * otherwise. When the alpha is back at 0, the player's entries are cleared. onRenderGui looks up
 * the local player's alpha and texture and draws the 82x30 gauge at (22,24) with that
 * transparency.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.GreatIronSwordItem;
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
public class GreatIronSwordHudOverlay {

    /**
     * Fade level for each player, from 0 meaning invisible to 1 meaning fully visible. Only the
     * local player's value is used when drawing.
     */
    private static final Map<UUID, Float> playerAlpha = new HashMap<>();
    private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
    private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
    /**
     * Texture name read from the held sword. Drawing is skipped while the local player has no
     * entry here.
     */
    private static final Map<UUID, String> playerTexture = new HashMap<>();
    private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();

    /**
     * Dimensions of the gauge texture. The whole image is drawn without scaling.
     */
    private static final int IMG_WIDTH = 82;
    private static final int IMG_HEIGHT = 30;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Every player ticked on the client passes this check, not only the local one, so the maps
        // can hold several UUIDs at once.
        if (!player.level().isClientSide())
            return;

        UUID playerId = player.getUUID();
        ItemStack item = player.getMainHandItem();
        boolean novaEstado = item.getItem() instanceof GreatIronSwordItem;

        // Values are updated only while the sword is held. During the fade-out the gauge keeps
        // showing the last texture that was cached.
        if (novaEstado) {
            playerSharpnessId.put(playerId, GreatIronSwordItem.getCurrentSharpnessId(item));
            playerTexture.put(playerId, GreatIronSwordItem.getCurrentTexture(item));
            playerHitsRemaining.put(playerId, GreatIronSwordItem.getRemainingHits(item));
        }

        // Interpolação suave da alpha
        float currentAlpha = playerAlpha.getOrDefault(playerId, 0f);
        float targetAlpha = novaEstado ? 1f : 0f;
        // Each tick moves alpha 0.1 toward the target, clamped at 1 and 0. Going from 0 to fully
        // visible therefore takes about ten ticks, and fading back out takes about as long.
        if (currentAlpha < targetAlpha) {
            currentAlpha = Math.min(currentAlpha + 0.1f, 1f);
        } else if (currentAlpha > targetAlpha) {
            currentAlpha = Math.max(currentAlpha - 0.1f, 0f);
        }
        playerAlpha.put(playerId, currentAlpha);
        playerTargetAlpha.put(playerId, targetAlpha);

        // Remove dados quando a barra desvanece completamente
        if (!novaEstado && playerAlpha.get(playerId) == 0f) {
            // When the sword is not held and the fade has finished at 0, all five maps drop the
            // player, so the next fade-in begins from the default alpha of 0.
            playerSharpnessId.remove(playerId);
            playerTexture.remove(playerId);
            playerHitsRemaining.remove(playerId);
            playerAlpha.remove(playerId);
            playerTargetAlpha.remove(playerId);
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui)
            return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null)
            return;

        UUID playerId = player.getUUID();
        // With no entry the alpha defaults to 0, which makes this return before any drawing.
        float alpha = playerAlpha.getOrDefault(playerId, 0f);
        if (alpha <= 0f)
            return;

        String textureName = playerTexture.get(playerId);
        if (textureName == null) {
            return;
        }

        int hits = playerHitsRemaining.getOrDefault(playerId, 0);
        
        int corAlpha = (int)(alpha * 255);

        GuiGraphics gui = event.getGuiGraphics();
        int posX = 22;
        int posY = 24;

        ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The alpha is passed through the shader color, and blending must be on for the partial
        // transparency to take effect.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        gui.blit(texture, posX, posY, 0, 0, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
        RenderSystem.disableBlend();
        // The shader color goes back to opaque white so the GUI layers drawn afterwards keep full
        // opacity.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

    }
}
