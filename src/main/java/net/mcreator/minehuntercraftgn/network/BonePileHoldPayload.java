/*
 * Sends a client's hold on a block position to the server, which routes it to one harvesting
 * procedure. The record carries only the position, and the codec writes and reads it as a block
 * position. On the server, handle queues work on the main thread and checks that the sender is a
 * server player. It then picks a procedure by the block found at that position when the queued
 * work runs.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.procedures.BrushRestofbonesProcedure;
import net.mcreator.minehuntercraftgn.procedures.FallenYukumoHarvestProcedure;
import net.mcreator.minehuntercraftgn.procedures.GatheringNodeHarvestProcedure;
import net.mcreator.minehuntercraftgn.procedures.HoneyHarvestProcedure;
import net.mcreator.minehuntercraftgn.procedures.MudWormHarvestProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record BonePileHoldPayload(BlockPos pos) implements CustomPacketPayload {
	public static final Type<BonePileHoldPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "bone_pile_hold"));

	public static final StreamCodec<FriendlyByteBuf, BonePileHoldPayload> STREAM_CODEC =
			new StreamCodec<>() {
				@Override
				public BonePileHoldPayload decode(FriendlyByteBuf buffer) {
					// Decoding yields whatever position the client sent, with no distance or
					// loaded-chunk check in this class.
					return new BonePileHoldPayload(buffer.readBlockPos());
				}

				@Override
				public void encode(FriendlyByteBuf buffer, BonePileHoldPayload value) {
					buffer.writeBlockPos(value.pos());
				}
			};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, BonePileHoldPayload::handle);
	}

	/**
	 * The block is read when the queued work runs, not when the packet arrives, so the chosen
	 * procedure reflects the world on that tick.
	 */
	private static void handle(BonePileHoldPayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			Player p = context.player();
			// The two mod blocks and mud are compared exactly, while the gathering-node test uses
			// instanceof and so also matches subclasses. A position holding none of these, air
			// included, still reaches HoneyHarvestProcedure with the same player and position.
			if (p instanceof ServerPlayer player) {
				// Dispatch by the block at the held position: bone pile, fallen Yukumo tree,
				// mud, gathering node, otherwise honey harvest.
				if (player.serverLevel().getBlockState(message.pos()).getBlock()
						== MinehuntercraftgnModBlocks.RESTOFBONES.get())
					BrushRestofbonesProcedure.acceptHold(player, message.pos());
				else if (player.serverLevel().getBlockState(message.pos()).getBlock()
						== MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get())
					FallenYukumoHarvestProcedure.acceptHold(player, message.pos());
				else if (player.serverLevel().getBlockState(message.pos()).is(Blocks.MUD))
					MudWormHarvestProcedure.acceptHold(player, message.pos());
				else if (player.serverLevel().getBlockState(message.pos()).getBlock() instanceof GatheringNodeBlock)
					GatheringNodeHarvestProcedure.acceptHold(player, message.pos());
				else
					HoneyHarvestProcedure.acceptHold(player, message.pos());
			}
		});
	}
}
