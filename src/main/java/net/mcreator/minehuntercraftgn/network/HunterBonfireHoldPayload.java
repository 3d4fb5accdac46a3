/*
 * Defines the client-to-server message sent when a player starts or stops holding at a hunter
 * bonfire block. It carries the block position and a holding flag. On the server, the handler
 * checks that the position is loaded and within reach. It then calls beginHolding or finishHolding
 * on that block's bonfire entity.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.block.entity.HunterBonfireTileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HunterBonfireHoldPayload(BlockPos pos, boolean holding) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<HunterBonfireHoldPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hunter_bonfire_hold"));
	public static final StreamCodec<FriendlyByteBuf, HunterBonfireHoldPayload> STREAM_CODEC = new StreamCodec<>() {

		@Override
		public HunterBonfireHoldPayload decode(FriendlyByteBuf buffer) {
			return new HunterBonfireHoldPayload(buffer.readBlockPos(), buffer.readBoolean());
		}

		@Override
		public void encode(FriendlyByteBuf buffer, HunterBonfireHoldPayload message) {
			buffer.writeBlockPos(message.pos());
			buffer.writeBoolean(message.holding());
		}

	};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, HunterBonfireHoldPayload::handle);
	}

	private static void handle(HunterBonfireHoldPayload message, IPayloadContext context) {
		// The work is queued onto the main thread because it reads the level and changes block
		// entity state.
		context.enqueueWork(() -> {
			if (context.player() instanceof ServerPlayer player) {
				// Rejects positions that are not loaded or are more than 6 blocks from the block
				// centre, comparing squared distance against 36. A player 7 blocks away gives 49,
				// which exceeds 36, so the request is ignored.
				if (!player.serverLevel().isLoaded(message.pos()) || player.distanceToSqr(message.pos().getX() + 0.5D, message.pos().getY() + 0.5D, message.pos().getZ() + 0.5D) > 6.0D * 6.0D)
					return;

				// Nothing happens if the block entity at the position is missing or is not a
				// bonfire. A true flag starts holding and a false flag finishes it.
				if (player.serverLevel().getBlockEntity(message.pos()) instanceof HunterBonfireTileEntity bonfire) {
					if (message.holding())
						bonfire.beginHolding(player);
					else
						bonfire.finishHolding(player);
				}
			}
		});
	}

}
