/*
 * Relays a GunLance shoot key press from client to server. The record is empty, so the unit codec
 * sends only its type id. On the main thread, the handler calls ShootProcedure with the sender's
 * level, coordinates and the player.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.ShootProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> server request: the local player pressed a GunLance shoot key.
 * ShootProcedure handles the shot; this packet only transports the input.
 */
public record GunLanceActionPayload() implements CustomPacketPayload {
	/**
	 * Every decode returns this one instance, since the payload carries no data.
	 */
	public static final GunLanceActionPayload INSTANCE = new GunLanceActionPayload();

	public static final Type<GunLanceActionPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "gun_lance_action"));

	public static final StreamCodec<FriendlyByteBuf, GunLanceActionPayload> STREAM_CODEC =
			StreamCodec.unit(INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, GunLanceActionPayload::handle);
	}

	private static void handle(GunLanceActionPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			// Stops early for any context whose player is not a server player.
			if (!(p instanceof ServerPlayer player))
				return;
			// Coordinates are read when the queued work runs, so the shot starts from where the
			// server holds the player, not from where the client pressed the key.
			ShootProcedure.execute(player.level(), player.getX(), player.getY(), player.getZ(), player);
		});
	}
}
