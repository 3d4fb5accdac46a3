/*
 * Reports a hunting horn swing and the note slot it played, so IronHornMusicSystem.recordSwing can
 * record it for the swinging player on the server's main game thread; copies handled client-side
 * are ignored.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.IronHornMusicSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HuntingHornSwingPayload(int noteSlot) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<HuntingHornSwingPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation
        .fromNamespaceAndPath("minehuntercraftgn", "hunting_horn_swing"));
    public static final StreamCodec<FriendlyByteBuf, HuntingHornSwingPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public HuntingHornSwingPayload decode(FriendlyByteBuf buffer) {
            // readUnsignedByte yields 0 to 255, so decoded slots are never negative.
            return new HuntingHornSwingPayload(buffer.readUnsignedByte());
        }

        @Override
        public void encode(FriendlyByteBuf buffer, HuntingHornSwingPayload payload) {
            // Only the low 8 bits of the int are written: slot 3 arrives as 3, but 256 would
            // arrive as 0 and -1 as 255, so slots must stay within 0 to 255.
            buffer.writeByte(payload.noteSlot());
        }
    };

    public static void register() {
        MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, HuntingHornSwingPayload::handle);
    }

    private static void handle(HuntingHornSwingPayload message, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The instanceof check both skips client-side receipt and binds the ServerPlayer
            // passed on.
            if (context.player() instanceof ServerPlayer player) {
                IronHornMusicSystem.recordSwing(player, message.noteSlot());
            }
        });
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
