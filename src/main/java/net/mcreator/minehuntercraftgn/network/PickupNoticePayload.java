/*
 * Tells a client to show a pickup notice: an item id string, capped at 128 characters, and a
 * varint count travel over the wire. On the main thread the handler passes both to
 * InteractionPickupOverlay.showPickup. register() wires TYPE, STREAM_CODEC and handle through the
 * mod's addNetworkMessage.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.client.InteractionPickupOverlay;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PickupNoticePayload(String itemId, int count)
		implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PickupNoticePayload> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "extraction_pickup_notice"));
	/**
	 * The 128 limit appears in both readUtf and writeUtf, and the library rejects longer strings,
	 * so changing the limit on one side alone breaks the exchange.
	 */
	public static final StreamCodec<FriendlyByteBuf, PickupNoticePayload> STREAM_CODEC = new StreamCodec<FriendlyByteBuf, PickupNoticePayload>() {
		public PickupNoticePayload decode(FriendlyByteBuf buffer) {
			return new PickupNoticePayload(buffer.readUtf(128), buffer.readVarInt());
		}

		public void encode(FriendlyByteBuf buffer, PickupNoticePayload message) {
			buffer.writeUtf(message.itemId(), 128);
			buffer.writeVarInt(message.count());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC,
				(payload, context) -> PickupNoticePayload.handle(payload, context));
	}

	private static void handle(PickupNoticePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// The overlay is shown only when the receiving player is not a ServerPlayer, which
			// keeps this client-side call off the server.
			if (!(context.player() instanceof ServerPlayer))
				InteractionPickupOverlay.showPickup(message.itemId(), message.count());
		});
	}

	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
