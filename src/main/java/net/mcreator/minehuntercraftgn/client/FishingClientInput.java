/*
 * While the local player has a fishing hook out, this captures the movement keys as -1, 0 or 1
 * directions, freezes the player in place and streams those directions to the server as
 * FishingControlPayload packets. onMovementInput records the directions and zeroes the real input.
 * onClientTick pins the position and sends the state every second tick, or at once when a
 * direction changes. onInteraction turns a use-item press into a packet with the action flag set,
 * instead of the normal use. All state is static and shared between the handlers; when the hook
 * disappears, the state and FishingClientState are reset.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.network.FishingControlPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class FishingClientInput {
    private static byte forward;
    private static byte strafe;
    private static byte sentForward;
    private static byte sentStrafe;
    /**
     * Counts ticks since the last packet sent from the tick handler; it is reset each time one is
     * sent.
     */
    private static int syncTicks;
    private static double anchorX;
    private static double anchorZ;
    private static boolean anchored;

    private FishingClientInput() {
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Only the local player's own input is captured, and only while its hook exists.
        if (event.getEntity() != minecraft.player || minecraft.player == null || minecraft.player.fishing == null)
            return;
        // Capture the movement keys for the fishing minigame and stop the player from moving
        forward = direction(event.getInput().forwardImpulse);
        strafe = direction(event.getInput().leftImpulse);
        event.getInput().forwardImpulse = 0.0F;
        event.getInput().leftImpulse = 0.0F;
        event.getInput().jumping = false;
        event.getEntity().setSprinting(false);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || player.fishing == null || !event.isUseItem())
            return;
        // Cancelling keeps the normal use action from running and stops the hand swing; the press
        // reaches the server only as the action flag.
        event.setCanceled(true);
        event.setSwingHand(false);
        PacketDistributor.sendToServer(new FishingControlPayload(forward, strafe, true));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || player.fishing == null) {
            // When fishing ends, one release packet is sent, and only if a session was anchored
            // and the client is still connected. All state is then cleared so the next cast starts fresh.
            if (anchored && minecraft.getConnection() != null)
                PacketDistributor.sendToServer(new FishingControlPayload((byte) 0, (byte) 0, false));
            anchored = false;
            forward = 0;
            strafe = 0;
            sentForward = 0;
            sentStrafe = 0;
            FishingClientState.reset();
            return;
        }
        // Keep the player at the position where fishing started
        if (!anchored) {
            anchorX = player.getX();
            anchorZ = player.getZ();
            anchored = true;
        }
        player.setSprinting(false);
        player.setPos(anchorX, player.getY(), anchorZ);
        Vec3 motion = player.getDeltaMovement();
        // Horizontal motion is zeroed, and upward motion is dropped while downward motion is kept,
        // so the player can still fall.
        player.setDeltaMovement(0.0D, Math.min(0.0D, motion.y), 0.0D);
        syncTicks++;
        // With the held keys unchanged, a packet goes out every second tick; a key change sends
        // one on the next tick whatever the counter says.
        if (syncTicks >= 2 || forward != sentForward || strafe != sentStrafe) {
            syncTicks = 0;
            sentForward = forward;
            sentStrafe = strafe;
            PacketDistributor.sendToServer(new FishingControlPayload(forward, strafe, false));
        }
    }

    private static byte direction(float value) {
        // A deadzone of 0.01 maps each impulse to 1, -1 or 0; for example, forwardImpulse 1.0
        // gives 1, and leftImpulse -1.0 gives -1.
        return (byte) (value > 0.01F ? 1 : value < -0.01F ? -1 : 0);
    }
}
