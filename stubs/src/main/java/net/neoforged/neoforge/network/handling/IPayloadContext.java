// Stand-in for NeoForge's IPayloadContext: who a payload came from and where its work runs.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	// The ServerPlayer that sent it (server side) or the LocalPlayer (client side).
	Player player();

	PacketFlow flow();

	// Runs the task now (the stand-in has one thread) and returns its finished future.
	CompletableFuture<Void> enqueueWork(Runnable task);

	<T> CompletableFuture<T> enqueueWork(Supplier<T> task);

	// Sends a payload back the way this one came.
	void reply(CustomPacketPayload payload);
}
