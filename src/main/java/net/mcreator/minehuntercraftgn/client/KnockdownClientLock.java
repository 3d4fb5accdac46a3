/*
 * A client-side movement lock. `lockFor` starts or extends a tick countdown. While the countdown
 * is positive, each movement-input update zeroes strafe and forward input, cancels jumping and
 * stops sprinting. The countdown falls by one on each tick of the local player.
 */
package net.mcreator.minehuntercraftgn.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "minehuntercraftgn")
public final class KnockdownClientLock {
	private static int ticksRemaining;

	private KnockdownClientLock() {
	}

	public static void lockFor(int ticks) {
		// Never shortens an active lock, and treats negative values as 0. With 10 ticks left,
		// `lockFor(4)` keeps 10. Calls made with no player are ignored.
		if (Minecraft.getInstance().player != null)
			ticksRemaining = Math.max(ticksRemaining, Math.max(0, ticks));
	}

	@SubscribeEvent
	public static void onMovementInput(MovementInputUpdateEvent event) {
		if (ticksRemaining <= 0 || event.getEntity() != Minecraft.getInstance().player)
			return;
		event.getInput().leftImpulse = 0.0f;
		event.getInput().forwardImpulse = 0.0f;
		event.getInput().jumping = false;
		event.getEntity().setSprinting(false);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player localPlayer = Minecraft.getInstance().player;
		if (event.getEntity() == localPlayer && !localPlayer.level().isClientSide())
			return;
		// Counts down once per local-player tick, so `lockFor(20)` blocks input for about 20
		// ticks.
		if (event.getEntity() == localPlayer && ticksRemaining > 0)
			ticksRemaining--;
	}
}
