/*
 * Declares the gun lance action key, bound to G by default under the mod's key category, and
 * registers it on the mod event bus so the client input handlers can poll it.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class GunLanceKeyMappings {
    /**
     * The input handlers read its queued clicks and its held state on each tick.
     */
    public static final KeyMapping ACTION = new KeyMapping(
            "key.minehuntercraftgn.gun_lance_action",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.minehuntercraftgn");

    private GunLanceKeyMappings() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ACTION);
    }
}
