/*
 * Relays the request to start Wyvern's Fire from client to server. The record has no fields, so a
 * unit codec sends only its type id and decode always yields the shared instance. On the main
 * thread, the handler passes the sending server player to
 * GunLanceHeatProcedure.tryStartWyvernsFire.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.GunLanceHeatProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> server request to start Wyvern's Fire.
 * GunLanceHeatProcedure handles the attack; this packet only transports the input.
 */
public record GunLanceSpecialPayload() implements CustomPacketPayload {
	/**
	 * Every decode returns this one instance, so nothing beyond the type id is sent.
	 */
	public static final GunLanceSpecialPayload INSTANCE = new GunLanceSpecialPayload();

	public static final Type<GunLanceSpecialPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "gun_lance_special"));

	public static final StreamCodec<FriendlyByteBuf, GunLanceSpecialPayload> STREAM_CODEC =
			StreamCodec.unit(INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, GunLanceSpecialPayload::handle);
	}

	private static void handle(GunLanceSpecialPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			// The request is ignored in any context whose player is not a server player.
			if (p instanceof ServerPlayer player)
				GunLanceHeatProcedure.tryStartWyvernsFire(player);
		});
	}
}
