/*
 * Carries one sharpness level id as a single byte. The handler queues the work onto the main
 * thread and, when the receiver is not the server, stores the id in
 * TwinDaggerSharpnessClientCache. That cache's texture() then picks the matching name.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TwinDaggerSharpnessPayload(int levelId) implements CustomPacketPayload {

	public static final Type<TwinDaggerSharpnessPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "twin_dagger_sharpness"));
	public static final StreamCodec<FriendlyByteBuf, TwinDaggerSharpnessPayload> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public TwinDaggerSharpnessPayload decode(FriendlyByteBuf buffer) {
			// The byte is signed, so an id written as 255 arrives as -1, and the cache clamps it
			// to 0.
			return new TwinDaggerSharpnessPayload(buffer.readByte());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, TwinDaggerSharpnessPayload value) {
			buffer.writeByte(value.levelId());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handle(message, context));
	}

	private static void handle(TwinDaggerSharpnessPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Receipt on the server is dropped; only the client cache holds the level.
			if (!(context.player() instanceof ServerPlayer))
				TwinDaggerSharpnessClientCache.update(message.levelId());
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
