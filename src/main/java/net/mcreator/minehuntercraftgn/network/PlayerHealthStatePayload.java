/*
 * Carries raw health and max health as two floats. The handler queues the work onto the main
 * thread and, when the receiver is not the server, hands both values to
 * PlayerHealthClientCache.update(). That method turns them into a ratio clamped to 0..1.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PlayerHealthStatePayload(float health, float maxHealth) implements CustomPacketPayload {

	/**
	 * The id path must differ from the other payloads so that each message reaches its own codec
	 * and handler.
	 */
	public static final Type<PlayerHealthStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "player_health_state"));
	public static final StreamCodec<FriendlyByteBuf, PlayerHealthStatePayload> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public PlayerHealthStatePayload decode(FriendlyByteBuf buffer) {
			// Read order must match encode: health first, then max health.
			return new PlayerHealthStatePayload(buffer.readFloat(), buffer.readFloat());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, PlayerHealthStatePayload value) {
			buffer.writeFloat(value.health());
			buffer.writeFloat(value.maxHealth());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handle(message, context));
	}

	private static void handle(PlayerHealthStatePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// On the server the message is dropped, so only the receiving client's cache changes.
			if (!(context.player() instanceof ServerPlayer))
				PlayerHealthClientCache.update(message.health(), message.maxHealth());
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
