/*
 * Tells the server, every client tick, which block the player is working on while they sneak and
 * hold the use key over a bone pile, beehive, bee nest, mud, fallen yukumo tree or gathering node.
 * The target comes from the client's current block hit result, and only its position is sent in a
 * BonePileHoldPayload. A fallen yukumo tree counts only when a knife is in the main hand.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.network.BonePileHoldPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class BonePileClientInput {
    private BonePileClientInput() {}

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Skips while no world is loaded or any screen is open, so holding use inside a menu sends
        // nothing.
        if (minecraft.player == null || minecraft.level == null || minecraft.screen != null) return;

        // Checked each tick, so a packet goes out on every tick the keys stay held, not just once
        // per press.
        if (minecraft.player.isShiftKeyDown() && minecraft.options.keyUse.isDown()) {
            // Only a real block hit counts; aiming at an entity or at nothing sends nothing.
            if (!(minecraft.hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) return;
            BlockState state = minecraft.level.getBlockState(hit.getBlockPos());
            boolean fallenYukumo = state.getBlock() == MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get();
            if (state.getBlock() == MinehuntercraftgnModBlocks.RESTOFBONES.get() || state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST) || fallenYukumo
                    || state.is(Blocks.MUD) || state.getBlock() instanceof GatheringNodeBlock) {
                // The fallen tree needs the knife; the other blocks accept any held item.
                if (fallenYukumo && !minecraft.player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())) return;
                // Only the block position is sent.
                PacketDistributor.sendToServer(new BonePileHoldPayload(hit.getBlockPos()), new CustomPacketPayload[0]);
            }
        }
    }
}
