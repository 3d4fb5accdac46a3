/*
 * Tells the server on every client tick which carvable corpse the local player is carving, and
 * sends one stop message when carving ends. Carving counts only while no screen is open, sneak and
 * the use key are both held, a knife is in the main hand, and the crosshair is on an entity that
 * CorpseCarvingProcedure accepts.
 */
package net.mcreator.minehuntercraftgn.client;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.network.CorpseCarvingHoldPayload;
import net.mcreator.minehuntercraftgn.procedures.CorpseCarvingProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class CorpseCarvingClientInput {
	/**
	 * Becomes true once a hold packet has been sent, so the stop packet with id -1 is sent only
	 * once after the hold ends.
	 */
	private static boolean wasHolding;

	private CorpseCarvingClientInput() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		Entity target = null;
		if (minecraft.player != null && minecraft.level != null && minecraft.screen == null
				&& minecraft.player.isShiftKeyDown() && minecraft.options.keyUse.isDown()
				&& minecraft.player.getMainHandItem().is(MinehuntercraftgnModItems.KNIFE.get())
				&& minecraft.hitResult instanceof EntityHitResult hit
				&& hit.getType() == HitResult.Type.ENTITY
				&& CorpseCarvingProcedure.isCarvableCorpse(hit.getEntity()))
			target = hit.getEntity();
		if (target != null) {
			// The entity id is sent again on every tick that qualifies, not only when the hold
			// starts.
			PacketDistributor.sendToServer(new CorpseCarvingHoldPayload(target.getId()));
			wasHolding = true;
		} else if (wasHolding) {
			// The stop packet is sent only when a connection exists. wasHolding is cleared either
			// way, so no stop packet is retried after a disconnect.
			if (minecraft.getConnection() != null)
				PacketDistributor.sendToServer(new CorpseCarvingHoldPayload(-1));
			wasHolding = false;
		}
	}
}
