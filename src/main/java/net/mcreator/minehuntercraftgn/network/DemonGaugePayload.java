/*
 * Defines the server-to-client message that carries the demon gauge and charged flag. The codec
 * writes the gauge as one byte and the flag as a boolean. The handler runs on the receiving side
 * and copies both values into DemonGaugeClientCache.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DemonGaugePayload(int gauge, boolean charged) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<DemonGaugePayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "demon_gauge"));
	public static final StreamCodec<FriendlyByteBuf, DemonGaugePayload> STREAM_CODEC = new StreamCodec<>() {

		@Override
		public DemonGaugePayload decode(FriendlyByteBuf buffer) {
			// Reads the gauge as an unsigned byte to match the single byte written by encode, so
			// values 0..255 survive the round trip.
			return new DemonGaugePayload(buffer.readUnsignedByte(), buffer.readBoolean());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, DemonGaugePayload message) {
			// writeByte keeps only the low 8 bits, so a gauge of 300 would arrive as 44.
			buffer.writeByte(message.gauge());
			buffer.writeBoolean(message.charged());
		}

	};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, DemonGaugePayload::handle);
	}

	private static void handle(DemonGaugePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// The cache is updated only when the context player is not a ServerPlayer, which means
			// only on the client.
			if (!(context.player() instanceof ServerPlayer))
				DemonGaugeClientCache.update(message.gauge(), message.charged());
		});
	}

}
