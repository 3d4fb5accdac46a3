package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.network.DemonModeTogglePayload;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Each press of the demon mode key asks the server to toggle demon mode; the server checks the
 * blade pair.
 */
@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class DemonModeClientInput {
	private DemonModeClientInput() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		// Clicks are drained even with no player or an open screen, so they can't fire later.
		while (DemonModeKeyMappings.TOGGLE.consumeClick()) {
			if (minecraft.player != null && minecraft.screen == null)
				PacketDistributor.sendToServer(DemonModeTogglePayload.INSTANCE);
		}
	}
}
