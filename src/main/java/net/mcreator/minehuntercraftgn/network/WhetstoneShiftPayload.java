/*
 * Sends a single shiftDown flag from client to server and, on the main thread, passes it to
 * WhetstoneSharpenProcedure.updateClientShiftState for the sending player. register() binds TYPE,
 * STREAM_CODEC and handle through the mod's addNetworkMessage; encode and decode each move exactly
 * one boolean.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.WhetstoneSharpenProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record WhetstoneShiftPayload(boolean shiftDown)
		implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<WhetstoneShiftPayload> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "whetstone_shift"));
	public static final StreamCodec<FriendlyByteBuf, WhetstoneShiftPayload> STREAM_CODEC = new StreamCodec<FriendlyByteBuf, WhetstoneShiftPayload>() {
		public WhetstoneShiftPayload decode(FriendlyByteBuf buffer) {
			return new WhetstoneShiftPayload(buffer.readBoolean());
		}

		public void encode(FriendlyByteBuf buffer, WhetstoneShiftPayload message) {
			buffer.writeBoolean(message.shiftDown());
		}
	};

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC,
				(payload, context) -> WhetstoneShiftPayload.handle(payload, context));
	}

	private static void handle(WhetstoneShiftPayload message, IPayloadContext context) {
		// Deferring to the main thread keeps the procedure's player state in step with ticking
		// code; players that are not ServerPlayer are ignored.
		context.enqueueWork(() -> {
			if (context.player() instanceof ServerPlayer player)
				WhetstoneSharpenProcedure.updateClientShiftState(player, message.shiftDown());
		});
	}

	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
