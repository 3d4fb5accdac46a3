/*
 * Tells a client to start KnockdownClientLock for a given number of ticks; the handler runs on the
 * main game thread and passes the count to lockFor, doing nothing when handled on the server side.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.client.KnockdownClientLock;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record KnockdownControlPayload(int ticks) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<KnockdownControlPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation
        .fromNamespaceAndPath("minehuntercraftgn", "knockdown_control"));
    public static final StreamCodec<FriendlyByteBuf, KnockdownControlPayload> STREAM_CODEC = new StreamCodec<>() {
        public KnockdownControlPayload decode(FriendlyByteBuf buffer) {
            // ticks travels as a VarInt, seven bits per byte: 40 fits in one byte, 200 needs two,
            // and negative values take the full five bytes.
            return new KnockdownControlPayload(buffer.readVarInt());
        }

        public void encode(FriendlyByteBuf buffer, KnockdownControlPayload value) {
            buffer.writeVarInt(value.ticks());
        }
    };

    public static void register() {
        MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, KnockdownControlPayload::handle);
    }

    private static void handle(KnockdownControlPayload message, IPayloadContext context) {
        context.enqueueWork(() -> {
            // On a client context.player() is the local player, never a ServerPlayer, so only that
            // side starts the lock.
            if (!(context.player() instanceof ServerPlayer)) {
                KnockdownClientLock.lockFor(message.ticks());
            }
        });
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
