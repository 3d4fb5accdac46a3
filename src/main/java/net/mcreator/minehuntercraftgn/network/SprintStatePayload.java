/*
 * Carries a single sprinting flag, written as one boolean. The handler queues the work onto the
 * main thread and forwards the flag, together with the ServerPlayer it came from, to
 * TemperatureSystem.setClientSprintSignal(). Unlike the health, stamina, horn and dagger payloads,
 * this one is acted on only where the context player is a ServerPlayer.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.TemperatureSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SprintStatePayload(boolean sprinting) implements CustomPacketPayload {

	public static final Type<SprintStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "sprint_state"));
	public static final StreamCodec<FriendlyByteBuf, SprintStatePayload> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public SprintStatePayload decode(FriendlyByteBuf buffer) {
			return new SprintStatePayload(buffer.readBoolean());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, SprintStatePayload value) {
			buffer.writeBoolean(value.sprinting());
		}
	};

	/**
	 * Passes the type, codec and handler to the mod's registration, and must run before any sprint
	 * message can be read.
	 */
	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handle(message, context));
	}

	private static void handle(SprintStatePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Sent by the client; only the server applies it
			Player contextPlayer = context.player();
			// The pattern match both checks for the server side and binds the player whose signal
			// is set. On a client the match fails and the flag is ignored.
			if (contextPlayer instanceof ServerPlayer serverPlayer)
				TemperatureSystem.setClientSprintSignal(serverPlayer, message.sprinting());
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
