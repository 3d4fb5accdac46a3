/*
 * Defines the server-to-client message that carries the temperature stage, the progress ticks and
 * the step ticks. The codec writes the stage as a single byte and the two tick counts as varints.
 * On the client, the handler passes all three values to TemperatureClientCache, which clamps them
 * and restarts its staleness timeout.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TemperatureStatePayload(int stage, int progressTicks, int stepTicks) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<TemperatureStatePayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "temperature_state"));
	public static final StreamCodec<FriendlyByteBuf, TemperatureStatePayload> STREAM_CODEC = new StreamCodec<>() {

		@Override
		public TemperatureStatePayload decode(FriendlyByteBuf buffer) {
			// readByte is signed, so negative stages such as -4 decode correctly. Each varint
			// takes as few bytes as its value needs.
			return new TemperatureStatePayload(buffer.readByte(), buffer.readVarInt(), buffer.readVarInt());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, TemperatureStatePayload message) {
			buffer.writeByte(message.stage());
			buffer.writeVarInt(message.progressTicks());
			buffer.writeVarInt(message.stepTicks());
		}

	};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, TemperatureStatePayload::handle);
	}

	private static void handle(TemperatureStatePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Values reach the cache only when the context player is not a ServerPlayer, which
			// means only on the client.
			if (!(context.player() instanceof ServerPlayer))
				TemperatureClientCache.update(message.stage(), message.progressTicks(), message.stepTicks());
		});
	}

}
