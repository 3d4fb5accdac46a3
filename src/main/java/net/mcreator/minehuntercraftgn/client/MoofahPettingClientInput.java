/*
 * Each client tick this checks whether the player is holding use with both hands empty while
 * aiming at a Moofah they own. If so, it sends that entity's id to the server, every tick, for as
 * long as the hold lasts. On the first tick after the hold ends it sends -1 as a stop signal.
 * `wasHolding` makes sure the stop is sent only once.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.entity.MoofahEntity;
import net.mcreator.minehuntercraftgn.network.MoofahPettingHoldPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(value = Dist.CLIENT, modid = "minehuntercraftgn")
public final class MoofahPettingClientInput {
	private static boolean wasHolding;

	private MoofahPettingClientInput() {}

	@SubscribeEvent
	public static void tick(ClientTickEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		MoofahEntity target = null;
		// Any open screen, any item in either hand, or a Moofah owned by someone else ends the
		// hold.
		if (mc.player != null && mc.level != null && mc.screen == null && mc.options.keyUse.isDown()
				&& mc.player.getMainHandItem().isEmpty() && mc.player.getOffhandItem().isEmpty()
				&& mc.hitResult instanceof EntityHitResult hit
				&& hit.getEntity() instanceof MoofahEntity moofah && moofah.isOwnedBy(mc.player))
			target = moofah;
		if (target != null) {
			PacketDistributor.sendToServer(new MoofahPettingHoldPayload(target.getId()));
			wasHolding = true;
		} else if (wasHolding) {
			// The stop packet is skipped when there is no player or connection. `wasHolding` is
			// still cleared, so no stale stop is sent later.
			if (mc.player != null && mc.getConnection() != null)
				PacketDistributor.sendToServer(new MoofahPettingHoldPayload(-1));
			wasHolding = false;
		}
	}
}
