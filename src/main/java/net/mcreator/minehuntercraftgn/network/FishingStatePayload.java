/*
 * Pushes the fishing stage and a progress value to a client, whose handler stores them in
 * FishingClientState on the main game thread; the four constants name the stage bytes, and a copy
 * handled on the server side is ignored.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.client.FishingClientState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record FishingStatePayload(byte stage, float progress) implements CustomPacketPayload {

    /**
     * NONE through STRUGGLE take the values 0 to 3; decode passes whatever byte arrives straight
     * to FishingClientState.update without matching it against these.
     */
    public static final byte NONE = 0;
    public static final byte WAITING = 1;
    public static final byte BITE = 2;
    public static final byte STRUGGLE = 3;
    public static final CustomPacketPayload.Type<FishingStatePayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation
        .fromNamespaceAndPath("minehuntercraftgn", "fishing_state"));
    public static final StreamCodec<FriendlyByteBuf, FishingStatePayload> STREAM_CODEC = new StreamCodec<>() {
        public FishingStatePayload decode(FriendlyByteBuf buffer) {
            // Five bytes: the stage byte followed by a 4-byte float, read in the order encode
            // writes them.
            return new FishingStatePayload(buffer.readByte(), buffer.readFloat());
        }

        public void encode(FriendlyByteBuf buffer, FishingStatePayload value) {
            buffer.writeByte(value.stage());
            // progress is sent exactly as given, with no clamping to a range.
            buffer.writeFloat(value.progress());
        }
    };

    public static void register() {
        MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, FishingStatePayload::handle);
    }

    private static void handle(FishingStatePayload message, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer)) {
                FishingClientState.update(message.stage(), message.progress());
            }
        });
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
