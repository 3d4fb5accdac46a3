/*
 * Sends a HuntingHornSwingPayload when the player attacks while holding an IronHornItem or a
 * VelocipreyBallonItem. The payload carries a note slot chosen from whether the A, W and D keys
 * are held. Two listeners feed the same sender: a raw press of the attack mouse button at highest
 * priority, and the attack key-mapping event at lowest priority, both receiving cancelled events.
 * Neither listener cancels anything, and lastSentTick lets one attack in a tick produce only one
 * packet.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.network.HuntingHornSwingPayload;
import net.mcreator.minehuntercraftgn.network.IronHornClientCache;
import net.mcreator.minehuntercraftgn.procedures.HuntingHornNoteSelection;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class HuntingHornClientInput {
    /**
     * Starts at the lowest int so the first swing never matches a player tick count.
     */
    private static int lastSentTick = Integer.MIN_VALUE;

    private HuntingHornClientInput() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only presses, not releases, of a mouse button bound to attack count here.
        if (event.getAction() == InputConstants.PRESS && minecraft.options.keyAttack.matchesMouse(event.getButton())) {
            sendSwing(minecraft);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onAttack(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack())
            return;
        sendSwing(Minecraft.getInstance());
    }

    private static void sendSwing(Minecraft minecraft) {
        Player player = minecraft.player;
        ItemStack weapon;
        // At most one swing per tick, since both the mouse and the key mapping events may fire
        if (player == null || minecraft.screen != null || IronHornClientCache.performing()
                || !((weapon = player.getMainHandItem()).getItem() instanceof IronHornItem ||
                weapon.getItem() instanceof VelocipreyBallonItem) || lastSentTick == player.tickCount)
            return;
        lastSentTick = player.tickCount;
        // The keys are read straight from the window, so they are the physical A, W and D keys
        // whatever the key bindings are.
        long window = minecraft.getWindow().getWindow();
        int note = HuntingHornNoteSelection.selectSlot(InputConstants.isKeyDown(window, InputConstants.KEY_A),
                InputConstants.isKeyDown(window, InputConstants.KEY_W),
                InputConstants.isKeyDown(window, InputConstants.KEY_D));
        PacketDistributor.sendToServer(new HuntingHornSwingPayload(note));
    }
}
