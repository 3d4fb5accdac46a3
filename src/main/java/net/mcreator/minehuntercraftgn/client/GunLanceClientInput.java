/*
 * Turns the gun lance action key into server requests on each client tick while an
 * IronGunLanceItem is in the main hand. Ctrl with the key sends the special payload, and a plain
 * press sends the action payload. Shift with the key starts a hold counter kept in static fields:
 * holding long enough sends one full-reload payload, and letting go earlier sends a reload-one
 * payload. An open screen, a missing player or no lance in hand clears the counter.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.mcreator.minehuntercraftgn.network.GunLanceActionPayload;
import net.mcreator.minehuntercraftgn.network.GunLanceFullReloadPayload;
import net.mcreator.minehuntercraftgn.network.GunLanceReloadOnePayload;
import net.mcreator.minehuntercraftgn.network.GunLanceSpecialPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class GunLanceClientInput {
    /**
     * The hold counter is already 2 at the end of the press tick, so it reaches this value on the
     * tenth tick after the press.
     */
    private static final int FULL_RELOAD_HOLD_TICKS = 12;
    private static int reloadHoldTicks = 0;
    private static boolean fullReloadSent = false;

    private GunLanceClientInput() {
    }

    private static void resetReloadHold() {
        reloadHoldTicks = 0;
        fullReloadSent = false;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.screen != null) {
            resetReloadHold();
            return;
        }
        boolean gunLanceEquipped = minecraft.player.getMainHandItem().getItem() instanceof IronGunLanceItem;

        // Queued clicks are drained even without the lance, so they do not pile up for a later
        // tick. When several are queued, the last one decides the hold state.
        while (GunLanceKeyMappings.ACTION.consumeClick()) {
            if (!gunLanceEquipped)
                continue;
            if (Screen.hasControlDown()) {
                resetReloadHold();
                PacketDistributor.sendToServer(GunLanceSpecialPayload.INSTANCE);
            } else if (Screen.hasShiftDown()) {
                reloadHoldTicks = 1;
                fullReloadSent = false;
            } else {
                resetReloadHold();
                PacketDistributor.sendToServer(GunLanceActionPayload.INSTANCE);
            }
        }

        if (!gunLanceEquipped) {
            resetReloadHold();
            return;
        }
        if (reloadHoldTicks <= 0)
            return;
        if (GunLanceKeyMappings.ACTION.isDown() && Screen.hasShiftDown() && !Screen.hasControlDown()) {
            reloadHoldTicks++;
            if (reloadHoldTicks >= FULL_RELOAD_HOLD_TICKS && !fullReloadSent) {
                fullReloadSent = true;
                PacketDistributor.sendToServer(GunLanceFullReloadPayload.INSTANCE);
            }
        } else {
            // Reached when the key or Shift is let go, or when Ctrl is added. A single reload is
            // sent only if the full reload was not already sent.
            if (!fullReloadSent)
                PacketDistributor.sendToServer(GunLanceReloadOnePayload.INSTANCE);
            resetReloadHold();
        }
    }
}
