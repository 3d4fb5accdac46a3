/*
 * Asks the server to begin a full GunLance reload. The empty record travels through a unit codec
 * carrying only its type id. The handler passes true to ShootProcedure.tryStartReload, which is
 * what separates it from the reload-one packet that passes false.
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

public record GunLanceFullReloadPayload() implements CustomPacketPayload {
	/**
	 * Every decode returns this one instance, so the message carries no bytes beyond its type.
	 */
	public static final GunLanceFullReloadPayload INSTANCE = new GunLanceFullReloadPayload();

	public static final Type<GunLanceFullReloadPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "gun_lance_reload_full"));

	public static final StreamCodec<FriendlyByteBuf, GunLanceFullReloadPayload> STREAM_CODEC =
			StreamCodec.unit(INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, GunLanceFullReloadPayload::handle);
	}

	private static void handle(GunLanceFullReloadPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			// Runs only for a server player, inside work queued to the main thread.
			if (p instanceof ServerPlayer player)
				ShootProcedure.tryStartReload(player, true);
		});
	}
}
