/*
 * Carries the horn state, encoded as seven single bytes followed by a boolean. The handler queues
 * the work onto the main thread and, when the receiver is not the server, passes every field
 * unchanged to IronHornClientCache.updateState(). That method then clamps the count to 0..4 and
 * the golden length to at least 0.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record IronHornStatePayload(int count, int n0, int n1, int n2, int n3, int goldenStart, int goldenLength,
								   boolean performing) implements CustomPacketPayload {

	public static final Type<IronHornStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "iron_horn_state"));
	public static final StreamCodec<FriendlyByteBuf, IronHornStatePayload> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public IronHornStatePayload decode(FriendlyByteBuf buffer) {
			// Fields must be read in exactly the order encode writes them. Each byte is signed, so
			// only values from -128 to 127 survive the round trip; this keeps a goldenStart of -1
			// intact.
			return new IronHornStatePayload(buffer.readByte(), buffer.readByte(), buffer.readByte(), buffer.readByte(), buffer.readByte(), buffer.readByte(),
					buffer.readByte(), buffer.readBoolean());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, IronHornStatePayload value) {
			// Each int is cut to its low 8 bits. A count above 4 is still sent and is trimmed only
			// by the cache.
			buffer.writeByte(value.count());
			buffer.writeByte(value.n0());
			buffer.writeByte(value.n1());
			buffer.writeByte(value.n2());
			buffer.writeByte(value.n3());
			buffer.writeByte(value.goldenStart());
			buffer.writeByte(value.goldenLength());
			buffer.writeBoolean(value.performing());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, (message, context) -> handle(message, context));
	}

	private static void handle(IronHornStatePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// A ServerPlayer here means the message reached the server, where the state is
			// ignored.
			if (!(context.player() instanceof ServerPlayer))
				IronHornClientCache.updateState(message.count(), message.n0(), message.n1(), message.n2(), message.n3(), message.goldenStart(),
						message.goldenLength(), message.performing());
		});
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
