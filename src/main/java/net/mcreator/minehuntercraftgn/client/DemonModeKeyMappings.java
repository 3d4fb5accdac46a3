/*
 * Creates the demon mode key mapping and registers it on the mod event bus during client key
 * mapping registration.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * Registers the demon mode toggle keybind, bound to R by default.
 */
@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class DemonModeKeyMappings {
	/**
	 * Public and static so other client code can poll this mapping. It is listed under the mod's
	 * own controls category.
	 */
	public static final KeyMapping TOGGLE = new KeyMapping("key.minehuntercraftgn.demon_mode", InputConstants.Type.KEYSYM,
			InputConstants.KEY_R, "key.categories.minehuntercraftgn");

	private DemonModeKeyMappings() {
	}

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		// Called on the mod event bus when the client collects key mappings.
		event.register(TOGGLE);
	}
}
