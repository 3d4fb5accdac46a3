/*
 * Carries stamina and cap as float ratios, plus an exhaustion tick count. The handler queues the
 * work onto the main thread and, when the receiver is not the server, passes all three to
 * StaminaClientCache.update(). That method clamps both ratios to 0..1 and the count to at least 0.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StaminaStatePayload(float staminaRatio, float capRatio, int exhaustedTicks) implements CustomPacketPayload {

	public static final Type<StaminaStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "stamina_state"));
	public static final StreamCodec<FriendlyByteBuf, StaminaStatePayload> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public StaminaStatePayload decode(FriendlyByteBuf buffer) {
			// Order must match encode. Because the count is a VarInt, it keeps its full int value,
			// and a small count such as 30 takes only one byte.
			return new StaminaStatePayload(buffer.readFloat(), buffer.readFloat(), buffer.readVarInt());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, StaminaStatePayload value) {
			buffer.writeFloat(value.staminaRatio());
			buffer.writeFloat(value.capRatio());
			buffer.writeVarInt(value.exhaustedTicks());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handle(message, context));
	}

	private static void handle(StaminaStatePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Receipt on the server is ignored, so only the client cache is refreshed.
			if (!(context.player() instanceof ServerPlayer))
				StaminaClientCache.update(message.staminaRatio(), message.capRatio(), message.exhaustedTicks());
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
