/*
 * Sends a request with no fields from client to server to flip demon mode. Because the record
 * holds no data, one shared instance stands for every message. The unit codec writes no bytes, and
 * the handler runs the toggle for a server player on the main thread.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client -> server request to toggle demon mode. */
public record DemonModeTogglePayload() implements CustomPacketPayload {
	/**
	 * Shared by the codec as the value every decode returns.
	 */
	public static final DemonModeTogglePayload INSTANCE = new DemonModeTogglePayload();

	public static final Type<DemonModeTogglePayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "demon_mode_toggle"));

	/**
	 * Decoding always returns INSTANCE, so only the payload's type id crosses the wire.
	 */
	public static final StreamCodec<FriendlyByteBuf, DemonModeTogglePayload> STREAM_CODEC =
			StreamCodec.unit(INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, DemonModeTogglePayload::handle);
	}

	private static void handle(DemonModeTogglePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			// A packet handled in a non-server player context is dropped without effect.
			if (p instanceof ServerPlayer player)
				ModoDemonicoProcedure.toggle(player);
		});
	}
}
