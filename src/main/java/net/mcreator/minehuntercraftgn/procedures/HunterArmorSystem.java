/*
 * Listens for item tooltip events and, when the hovered stack holds a HunterArmorItem, appends two
 * translated lines to that tooltip; the class keeps no state.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.item.HunterArmorItem;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Adds the hunter map and hunter fishing tooltip lines to hunter armor items.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class HunterArmorSystem {
    private HunterArmorSystem() {}

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        // Any other item leaves the tooltip unchanged.
        if (!(event.getItemStack().getItem() instanceof HunterArmorItem)) return;

        // Lines go after the existing tooltip lines, the map line first and then the fishing line.
        event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.hunter_map"));
        event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.hunter_fishing"));
    }
}
