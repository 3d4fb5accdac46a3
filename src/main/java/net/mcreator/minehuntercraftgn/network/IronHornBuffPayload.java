/*
 * Carries a horn buff announcement as a name and a level. The handler queues the work onto the
 * main thread, and a receiver that is not the server hands both values to
 * IronHornClientCache.announce() for display.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record IronHornBuffPayload(String buff, int level) implements CustomPacketPayload {

	/**
	 * The namespace and path form the id that both ends use to match this payload, so it must stay
	 * distinct from the other payload paths.
	 */
	public static final Type<IronHornBuffPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iron_horn_buff"));
	public static final StreamCodec<FriendlyByteBuf, IronHornBuffPayload> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public IronHornBuffPayload decode(FriendlyByteBuf buffer) {
			// Reads in the order encode writes. The level comes back as a signed byte, so 200
			// arrives as -56, and announce() then raises it to 1.
			return new IronHornBuffPayload(buffer.readUtf(24), buffer.readByte());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, IronHornBuffPayload value) {
			// The buffer refuses a name longer than 24 characters, so buff names must fit that
			// limit.
			buffer.writeUtf(value.buff(), 24);
			buffer.writeByte(value.level());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handle(message, context));
	}

	private static void handle(IronHornBuffPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Only the client side shows the announcement
			if (!(context.player() instanceof ServerPlayer))
				IronHornClientCache.announce(message.buff(), message.level());
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
