/*
 * Carries one floating damage number, its amount, world position and element kind, to a client,
 * where the handler queues it onto the main game thread and passes it to FloatingDamageNumbers; a
 * copy handled on the server side is dropped.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.client.FloatingDamageNumbers;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DamageNumberPayload(float damage, double x, double y, double z, Kind kind) implements CustomPacketPayload {

    /**
     * Kinds travel as their ordinal, so both sides need the same constant order; appending keeps
     * existing numbers stable, while inserting or reordering shifts what each byte means.
     */
    public enum Kind { PHYSICAL, ICE, POISON, FIRE, WATER, THUNDER, DRAGON, PARALYSIS, BLAST }

    public static final CustomPacketPayload.Type<DamageNumberPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation
        .fromNamespaceAndPath("minehuntercraftgn", "damage_number"));
    public static final StreamCodec<FriendlyByteBuf, DamageNumberPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public DamageNumberPayload decode(FriendlyByteBuf buffer) {
            // Wire layout is a 4-byte float, three 8-byte doubles and one byte, 29 bytes in all,
            // and decode reads them in the same order encode writes them.
            float damage = buffer.readFloat();
            double x = buffer.readDouble();
            double y = buffer.readDouble();
            double z = buffer.readDouble();
            int ordinal = buffer.readUnsignedByte();
            Kind[] values = Kind.values();
            // An unknown ordinal, such as 9 or higher with the nine current kinds, falls back to
            // PHYSICAL instead of throwing.
            return new DamageNumberPayload(damage, x, y, z, ordinal < values.length ? values[ordinal] : Kind.PHYSICAL);
        }

        @Override
        public void encode(FriendlyByteBuf buffer, DamageNumberPayload value) {
            buffer.writeFloat(value.damage());
            buffer.writeDouble(value.x());
            buffer.writeDouble(value.y());
            buffer.writeDouble(value.z());
            buffer.writeByte(value.kind().ordinal());
        }
    };

    public static void register() {
        MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, DamageNumberPayload::handle);
    }

    private static void handle(DamageNumberPayload message, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer)) {
                FloatingDamageNumbers.add(message.damage(), message.x(), message.y(), message.z(), message.kind());
            }
        });
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
