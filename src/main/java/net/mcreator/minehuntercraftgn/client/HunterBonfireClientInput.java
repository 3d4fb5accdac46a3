/*
 * Reports to the server on each client tick while the player holds the use key on a hunter bonfire
 * with both hands empty, then sends one release message when that stops. The static heldBonfire
 * field carries the reported position between ticks.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.block.HunterBonfireBlock;
import net.mcreator.minehuntercraftgn.network.HunterBonfireHoldPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class HunterBonfireClientInput {
    private static BlockPos heldBonfire;

    private HunterBonfireClientInput() {
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        BlockPos target = null;

        // Every check must pass in the same tick, including no open screen and the crosshair on a
        // HunterBonfireBlock; otherwise target stays null.
        if (mc.player != null
                && mc.level != null
                && mc.screen == null
                && mc.options.keyUse.isDown()
                && mc.player.getMainHandItem().isEmpty()
                && mc.player.getOffhandItem().isEmpty()
                && mc.hitResult instanceof BlockHitResult hit
                && hit.getType() == HitResult.Type.BLOCK
                && mc.level.getBlockState(hit.getBlockPos()).getBlock() instanceof HunterBonfireBlock) {
            target = hit.getBlockPos();
        }

        if (target != null) {
            // Sent on every tick the hold lasts, not once, so the server receives repeated true
            // messages.
            PacketDistributor.sendToServer(new HunterBonfireHoldPayload(target, true));
            heldBonfire = target;
        } else if (heldBonfire != null && mc.getConnection() != null) {
            // Tell the server the bonfire is no longer being held
            PacketDistributor.sendToServer(new HunterBonfireHoldPayload(heldBonfire, false));
            // Cleared only once the release is sent; with no connection the position is kept and
            // the release goes out on a later tick.
            heldBonfire = null;
        }
    }
}
