/*
 * Carries an empty signal telling a client to cancel the local player's current consumable use.
 * The codec writes no bytes and decode always hands back the shared INSTANCE, since a record with
 * no fields carries nothing else to rebuild. The handler defers to the main game thread and acts
 * only when the receiving player is not a server player, so a copy handled on the server does
 * nothing.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.client.ConsumableClientLock;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ConsumableCancelPayload() implements CustomPacketPayload {

    public static final ConsumableCancelPayload INSTANCE = new ConsumableCancelPayload();
    public static final CustomPacketPayload.Type<ConsumableCancelPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation
        .fromNamespaceAndPath("minehuntercraftgn", "consumable_cancel"));
    public static final StreamCodec<FriendlyByteBuf, ConsumableCancelPayload> STREAM_CODEC = new StreamCodec<>() {
        public ConsumableCancelPayload decode(FriendlyByteBuf buffer) {
            return INSTANCE;
        }

        public void encode(FriendlyByteBuf buffer, ConsumableCancelPayload value) {
        }
    };

    public static void register() {
        MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, ConsumableCancelPayload::handle);
    }

    private static void handle(ConsumableCancelPayload message, IPayloadContext context) {
        context.enqueueWork(() -> {
            // On the client context.player() is the local player, which is what cancelLocalUse
            // receives.
            if (!(context.player() instanceof ServerPlayer)) {
                ConsumableClientLock.cancelLocalUse(context.player());
            }
        });
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
