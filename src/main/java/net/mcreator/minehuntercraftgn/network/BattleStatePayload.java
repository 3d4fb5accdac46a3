/*
 * Carries boss battle state from server to client as an active flag, an enraged flag and a boss
 * id. The codec writes the two booleans and then the id, and decode reads them back in that order.
 * register links the type, codec and handler into the mod's network setup. handle queues work on
 * the main thread that feeds BattleStateClientCache, and each packet there restarts its 30-tick
 * expiry.
 */
package net.mcreator.minehuntercraftgn.network;

import net.mcreator.minehuntercraftgn.MinehuntercraftgnMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server -> client boss battle state.
 */
public record BattleStatePayload(boolean active, boolean enraged, String bossId)
		implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<BattleStatePayload> TYPE =
			new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "boss_battle_state"));

	public static final StreamCodec<FriendlyByteBuf, BattleStatePayload> STREAM_CODEC =
			new StreamCodec<>() {
				@Override
				public BattleStatePayload decode(FriendlyByteBuf buffer) {
					// Field order must match encode. The id is capped at 32 characters on both
					// sides, so encoding a longer id fails.
					return new BattleStatePayload(buffer.readBoolean(), buffer.readBoolean(), buffer.readUtf(32));
				}

				@Override
				public void encode(FriendlyByteBuf buffer, BattleStatePayload value) {
					buffer.writeBoolean(value.active());
					buffer.writeBoolean(value.enraged());
					buffer.writeUtf(value.bossId(), 32);
				}
			};

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void register() {
		MinehuntercraftgnMod.addNetworkMessage(TYPE, STREAM_CODEC, BattleStatePayload::handle);
	}

	private static void handle(BattleStatePayload message, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Only a non-server player context writes the cache, so the handler does nothing on
			// the server side.
			if (!(context.player() instanceof ServerPlayer))
				BattleStateClientCache.update(message.active(), message.enraged(), message.bossId());
		});
	}
}
