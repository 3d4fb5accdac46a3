/*
 * Registers an item color handler for the vanilla fishing rod that picks a tint from the stack's
 * custom model data value.
 */
package net.mcreator.minehuntercraftgn.client;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FishingRodColorHandler {
    private FishingRodColorHandler() {
    }

    @SubscribeEvent
    public static void register(RegisterColorHandlersEvent.Item event) {
        // Tints the fishing rod by the bait stored in its custom model data
        event.register((stack, tintIndex) -> {
            // A stack without custom model data uses the default component, and its value ends in
            // the white default branch unless it is between 1 and 6.
            int model = stack.getOrDefault(DataComponents.CUSTOM_MODEL_DATA, CustomModelData.DEFAULT).value();
            // The tint index is not checked, so every tinted layer of the rod model gets the same
            // color; values 1 to 6 map to fixed opaque colors, and any other value returns white,
            // which leaves the texture unchanged.
            return switch (model) {
                case 1 -> 0xFFB77A45;
                case 2 -> 0xFFE65050;
                case 3 -> 0xFF48BE55;
                case 4 -> 0xFFFFC52B;
                case 5 -> 0xFF65C96B;
                case 6 -> 0xFFFF8A35;
                default -> 0xFFFFFFFF;
            };
        }, Items.FISHING_ROD);
    }
}
