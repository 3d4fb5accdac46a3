/*
 * Carries heavy charge input from client to server as a single byte action code. START, RELEASE
 * and CANCEL name the codes 0, 1 and 2. The codec writes the byte as is and reads it back without
 * checking it against those constants. On the main thread and for server players only, the handler
 * passes the code to HeavyChargeAttackSystem.handleInput.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.HeavyChargeAttackSystem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HeavyChargePayload(byte action) implements CustomPacketPayload {
	/**
	 * Client and server must agree on these values, because only the raw byte is sent.
	 */
	public static final byte START = 0;
	public static final byte RELEASE = 1;
	public static final byte CANCEL = 2;

	public static final Type<HeavyChargePayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "heavy_charge"));

	public static final StreamCodec<FriendlyByteBuf, HeavyChargePayload> STREAM_CODEC =
			new StreamCodec<>() {
				@Override
				public HeavyChargePayload decode(FriendlyByteBuf buffer) {
					// A code outside 0 to 2 decodes without error and is passed on unchanged to
					// handleInput.
					return new HeavyChargePayload(buffer.readByte());
				}

				@Override
				public void encode(FriendlyByteBuf buffer, HeavyChargePayload value) {
					buffer.writeByte(value.action());
				}
			};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, HeavyChargePayload::handle);
	}

	private static void handle(HeavyChargePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			if (p instanceof ServerPlayer player)
				HeavyChargeAttackSystem.handleInput(player, message.action());
		});
	}
}
