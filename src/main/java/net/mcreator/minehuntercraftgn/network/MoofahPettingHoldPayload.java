/*
 * Carries one entity id from client to server as a single varint and, on the main thread, passes
 * it to MoofahPettingSystem for the sending player. register() binds TYPE, STREAM_CODEC and handle
 * through the mod's addNetworkMessage, so decode and encode must stay mirror images of each other.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.MoofahPettingSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record MoofahPettingHoldPayload(int entityId)
		implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<MoofahPettingHoldPayload> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "moofah_petting_hold"));
	/**
	 * Exactly one varint is written and read back, so an id of 7 sent by encode decodes as 7;
	 * adding a field means changing both methods together.
	 */
	public static final StreamCodec<FriendlyByteBuf, MoofahPettingHoldPayload> STREAM_CODEC = new StreamCodec<>() {
		public MoofahPettingHoldPayload decode(FriendlyByteBuf buffer) {
			return new MoofahPettingHoldPayload(buffer.readVarInt());
		}

		public void encode(FriendlyByteBuf buffer, MoofahPettingHoldPayload message) {
			buffer.writeVarInt(message.entityId);
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC,
				(payload, context) -> MoofahPettingHoldPayload.handle(payload, context));
	}

	private static void handle(MoofahPettingHoldPayload message, IPayloadContext context) {
		// enqueueWork runs the body on the main game thread, so the petting system is only called
		// where game state is read and written.
		context.enqueueWork(() -> {
			// Only a ServerPlayer is acted on; if the payload is handled in a client context,
			// nothing happens.
			if (context.player() instanceof ServerPlayer player) {
				// A negative entity id means the player released the petting key
				if (message.entityId() < 0)
					MoofahPettingSystem.cancel(player);
				else
					MoofahPettingSystem.accept(player, message.entityId());
			}
		});
	}

	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
