/*
 * Sends a player's fishing inputs, a forward and a strafe value plus whether pull is held, and is
 * acted on only on the server, where MonsterFishingSystem.handleControl receives them on the main
 * game thread.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.MonsterFishingSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record FishingControlPayload(byte forward, byte strafe, boolean pull) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<FishingControlPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation
        .fromNamespaceAndPath("minehuntercraftgn", "fishing_control"));
    public static final StreamCodec<FriendlyByteBuf, FishingControlPayload> STREAM_CODEC = new StreamCodec<>() {
        public FishingControlPayload decode(FriendlyByteBuf buffer) {
            // Three bytes on the wire: forward and strafe as signed bytes, each from -128 to 127,
            // then pull as one boolean byte; decode order must match encode order.
            return new FishingControlPayload(buffer.readByte(), buffer.readByte(), buffer.readBoolean());
        }

        public void encode(FriendlyByteBuf buffer, FishingControlPayload value) {
            // The record already holds bytes, so any narrowing of a larger input value happens
            // before the payload is built.
            buffer.writeByte(value.forward());
            buffer.writeByte(value.strafe());
            buffer.writeBoolean(value.pull());
        }
    };

    public static void register() {
        MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, FishingControlPayload::handle);
    }

    private static void handle(FishingControlPayload message, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The pattern match both skips client-side receipt and gives the handler a
            // ServerPlayer to steer.
            if (context.player() instanceof ServerPlayer serverPlayer) {
                MonsterFishingSystem.handleControl(serverPlayer, message.forward(), message.strafe(), message.pull());
            }
        });
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
