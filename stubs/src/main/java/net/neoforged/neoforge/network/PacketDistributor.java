// Stand-in for NeoForge's PacketDistributor: sends payloads through their codec to the other side's handler in this JVM.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() {
	}

	// To the server, as sent by the client's player (dropped when there is no client player or server).
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Player local = localPlayer();
		MinecraftServer server = MinecraftServer.current();
		if (local == null || server == null)
			return;
		// NeoForge sends over the client's connection with no lookup; here the server's
		// ServerPlayer is found by the local player's UUID and becomes the sender the handler
		// sees.
		ServerPlayer sender = server.getPlayerList().getPlayer(local.getUUID());
		if (sender == null)
			return;
		deliver(payload, PacketFlow.SERVERBOUND, sender);
		for (CustomPacketPayload p : payloads)
			deliver(p, PacketFlow.SERVERBOUND, sender);
	}

	// To one player: handled by the client only when that player is the client's player.
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Player local = localPlayer();
		if (local == null || !local.getUUID().equals(player.getUUID()))
			return;
		deliver(payload, PacketFlow.CLIENTBOUND, local);
		for (CustomPacketPayload p : payloads)
			deliver(p, PacketFlow.CLIENTBOUND, local);
	}

	private static Player localPlayer() {
		Minecraft mc = Minecraft.getInstance();
		return mc == null ? null : mc.player;
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
		PayloadRegistrar.Registered<T> reg = (PayloadRegistrar.Registered<T>) PayloadRegistrar.registered(payload.type().id());
		if (reg == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered");
		IPayloadHandler<T> handler = flow.isServerbound() ? reg.serverHandler() : reg.clientHandler();
		if (handler == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent " + flow);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		try {
			reg.codec().encode(buf, (T) payload);
			T received = reg.codec().decode(buf);
			handler.handle(received, new Context(receiver, flow));
		} finally {
			buf.release();
		}
	}

	private record Context(Player player, PacketFlow flow) implements IPayloadContext {
		/**
		 * Runs the task at once on the calling thread and returns a completed future, where
		 * NeoForge queues it on the receiving side's main thread.
		 */
		public CompletableFuture<Void> enqueueWork(Runnable task) {
			task.run();
			return CompletableFuture.completedFuture(null);
		}

		public <T> CompletableFuture<T> enqueueWork(Supplier<T> task) {
			return CompletableFuture.completedFuture(task.get());
		}

		public void reply(CustomPacketPayload payload) {
			if (flow.isServerbound())
				sendToPlayer((ServerPlayer) player, payload);
			else
				sendToServer(payload);
		}
	}
}
