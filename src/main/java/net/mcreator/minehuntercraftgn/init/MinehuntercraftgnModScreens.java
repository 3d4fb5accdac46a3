/*
 * Links each menu type from MinehuntercraftgnModMenus to the screen class the client builds around
 * it when a menu of that type opens. The class is subscribed only on the physical client, so the
 * screen classes never load on a dedicated server.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.client.gui.FarmMushroomScreen;
import net.mcreator.minehuntercraftgn.client.gui.GuiHunterChestScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MinehuntercraftgnModScreens {
	/**
	 * Both menu holders must already be resolved here; the registry phase has finished by the time
	 * this event fires.
	 */
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(MinehuntercraftgnModMenus.GUI_HUNTER_CHEST.get(), GuiHunterChestScreen::new);
		event.register(MinehuntercraftgnModMenus.FARM_MUSHROOM.get(), FarmMushroomScreen::new);
	}
}
