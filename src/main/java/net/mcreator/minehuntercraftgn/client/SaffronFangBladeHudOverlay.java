/*
 * Shows a sharpness gauge for the Saffron Fang Blade that fades in while the blade is held and
 * fades out after it is put away. The tick handler, which runs for every player ticking on the
 * client, copies the sharpness id, texture name and remaining hits from the held stack into
 * UUID-keyed maps and steps an alpha value toward 1 or 0. The render handler reads only the local
 * player's entries after the hotbar layer and draws the chosen texture at that alpha. Once the
 * blade is no longer held and the alpha reaches 0, all of that player's entries are removed.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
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
public class SaffronFangBladeHudOverlay {

/**
 * All five maps share the same UUID key and are cleared together once the fade-out ends.
 */
private static final Map<UUID, Float> playerAlpha = new HashMap<>();
private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
private static final Map<UUID, String> playerTexture = new HashMap<>();
private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();

private static final int IMG_WIDTH = 82;
private static final int IMG_HEIGHT = 30;

@SubscribeEvent

public static void onPlayerTick(PlayerTickEvent.Post event) {

    Player player = event.getEntity();
    if (!player.level().isClientSide()) return;

    UUID playerId = player.getUUID();

    ItemStack item = player.getMainHandItem();
    boolean hasWeapon = item.getItem() instanceof SaffronFangBladeItem;

    // Values are refreshed only while the blade is held, so the last texture stays visible during
    // the fade-out.
    if (hasWeapon) {
        playerSharpnessId.put(playerId,
                SaffronFangBladeItem.getCurrentSharpnessId(item));

        playerTexture.put(playerId,
                SaffronFangBladeItem.getCurrentTexture(item));

        playerHitsRemaining.put(playerId,
                SaffronFangBladeItem.getRemainingHits(item));
    }

    float currentAlpha = playerAlpha.getOrDefault(playerId, 0f);
    float targetAlpha = hasWeapon ? 1f : 0f;

    // At 0.1 per tick a full fade in or out takes 10 ticks.
    if (currentAlpha < targetAlpha)
        currentAlpha = Math.min(currentAlpha + 0.1f, 1f);
    else if (currentAlpha > targetAlpha)
        currentAlpha = Math.max(currentAlpha - 0.1f, 0f);

    playerAlpha.put(playerId, currentAlpha);
    playerTargetAlpha.put(playerId, targetAlpha);

    // Removal happens only after the fade reaches 0, so players who no longer hold the blade do
    // not keep map entries.
    if (!hasWeapon && playerAlpha.get(playerId) == 0f) {
        playerSharpnessId.remove(playerId);
        playerTexture.remove(playerId);
        playerHitsRemaining.remove(playerId);
        playerAlpha.remove(playerId);
        playerTargetAlpha.remove(playerId);
    }
}

@SubscribeEvent

public static void onRenderGui(RenderGuiLayerEvent.Post event) {

    if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui) return;

    LocalPlayer player = Minecraft.getInstance().player;
    if (player == null) return;

    UUID playerId = player.getUUID();

    float alpha = playerAlpha.getOrDefault(playerId, 0f);
    // A missing or fully faded entry means there is nothing to draw.
    if (alpha <= 0f) return;

    String textureName = playerTexture.get(playerId);
    if (textureName == null) return;

    int hits = playerHitsRemaining.getOrDefault(playerId, 0);

    int corAlpha = (int)(alpha * 255);

    GuiGraphics gui = event.getGuiGraphics();

    int posX = 22;
    int posY = 24;

    // The stored texture name is turned into a resource location by the shared sharpness texture
    // lookup.
    ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);

    RenderSystem.enableBlend();
    RenderSystem.defaultBlendFunc();
    // The fade is applied through the shader color alpha, which needs the blending enabled just
    // above.
    RenderSystem.setShaderColor(1f, 1f, 1f, alpha);

    // The whole 82x30 texture is drawn 1:1 at (22, 24).
    gui.blit(texture,
            posX,
            posY,
            0.0F,
            0.0F,
            IMG_WIDTH,
            IMG_HEIGHT,
            IMG_WIDTH,
            IMG_HEIGHT);

    RenderSystem.disableBlend();
    // Opaque white is restored so later GUI layers are not faded.
    RenderSystem.setShaderColor(1f,1f,1f,1f);

}

}
