/*
 * Mirrors the local sneak key state to the server as a `WhetstoneShiftPayload`. A packet goes out
 * when the player changes, when the key state flips, and every tenth player tick while the key is
 * held.
 */
package net.mcreator.minehuntercraftgn.client;

import java.util.UUID;

import net.mcreator.minehuntercraftgn.network.WhetstoneShiftPayload;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class WhetstoneClientInput {
	private static UUID lastPlayer;
	private static boolean lastShiftDown;

	private WhetstoneClientInput() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.getConnection() == null) {
			// Clearing the remembered player forces a fresh send once a player and connection
			// exist again.
			lastPlayer = null;
			return;
		}

		UUID playerId = minecraft.player.getUUID();
		// An open screen counts as not sneaking, even if the key is physically down.
		boolean shiftDown = minecraft.screen == null && minecraft.options.keyShift.isDown();
		if (!playerId.equals(lastPlayer) || shiftDown != lastShiftDown
				|| shiftDown && minecraft.player.tickCount % 10 == 0) {
			lastPlayer = playerId;
			lastShiftDown = shiftDown;
			PacketDistributor.sendToServer(new WhetstoneShiftPayload(shiftDown));
		}
	}
}
