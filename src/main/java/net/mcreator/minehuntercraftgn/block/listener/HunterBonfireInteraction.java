/*
 * Handles left-clicks on a block whose block entity is a HunterBonfireTileEntity. When the player
 * is sneaking, the click is cancelled so the block is not broken. On the server, the stored meat
 * and a bonfire item are then given to the player, or dropped at the block if the inventory has no
 * room, and the block is removed.
 */
package net.mcreator.minehuntercraftgn.block.listener;

import net.mcreator.minehuntercraftgn.block.entity.HunterBonfireTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public class HunterBonfireInteraction {
    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().getBlockEntity(event.getPos()) instanceof HunterBonfireTileEntity tile && event.getEntity().isShiftKeyDown()) {
            // Sneak-left-click picks up the bonfire together with any stored meat instead of breaking it.
            event.setCanceled(true);

            // Cancelling comes before this check so the client also stops breaking the block; only
            // the server moves items and removes the block.
            if (event.getLevel().isClientSide()) {
                return;
            }

            // The meat is taken while the block entity still exists, before removeBlock; an empty
            // stack skips both giving and dropping.
            ItemStack storedMeat = tile.takeStoredMeat();
            if (!storedMeat.isEmpty() && !event.getEntity().addItem(storedMeat)) {
                Block.popResource(event.getLevel(), event.getPos(), storedMeat);
            }

            ItemStack bonfireItem = new ItemStack(MinehuntercraftgnModItems.HUNTER_BONFIRE.get());
            if (!event.getEntity().addItem(bonfireItem)) {
                Block.popResource(event.getLevel(), event.getPos(), bonfireItem);
            }

            // removeBlock does not run the block's loot drops, so the bonfire item handed out
            // above is the only one produced.
            event.getLevel().removeBlock(event.getPos(), false);
        }
    }
}
