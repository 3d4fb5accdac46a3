/*
 * Carries a corpse carving hold from client to server as one entity id. The codec sends it as a
 * variable-length int. On the main thread and for server players only, the handler either starts
 * or cancels the carving hold through CorpseCarvingProcedure.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.procedures.CorpseCarvingProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client -> server corpse carving hold; a negative entity id cancels the hold. */
public record CorpseCarvingHoldPayload(int entityId) implements CustomPacketPayload {
	public static final Type<CorpseCarvingHoldPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "corpse_carving_hold"));

	public static final StreamCodec<FriendlyByteBuf, CorpseCarvingHoldPayload> STREAM_CODEC =
			new StreamCodec<>() {
				@Override
				public CorpseCarvingHoldPayload decode(FriendlyByteBuf buffer) {
					// A VarInt keeps small ids to one or two bytes. Negative values still
					// round-trip, but each one takes five bytes.
					return new CorpseCarvingHoldPayload(buffer.readVarInt());
				}

				@Override
				public void encode(FriendlyByteBuf buffer, CorpseCarvingHoldPayload value) {
					buffer.writeVarInt(value.entityId());
				}
			};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, CorpseCarvingHoldPayload::handle);
	}

	private static void handle(CorpseCarvingHoldPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			if (p instanceof ServerPlayer player) {
				// Any negative id cancels, not just -1. Zero and above are passed on unchanged as
				// the target entity id.
				if (message.entityId() < 0)
					CorpseCarvingProcedure.cancelHold(player);
				else
					CorpseCarvingProcedure.acceptHold(player, message.entityId());
			}
		});
	}
}
