package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * While Waterblight is active, airborne players lose horizontal speed and fall
 * faster. The movement is changed on the server and pushed to the client.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class WaterblightSystem {
	private WaterblightSystem() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// Server only. Ability flight is excluded.
		if (player.level().isClientSide || player.getAbilities().flying || !player.hasEffect(MinehuntercraftgnModMobEffects.WATERBLIGHT))
			return;
		// No effect on the ground, in water or while gliding with elytra.
		if (player.onGround() || player.isInWater() || player.isFallFlying())
			return;
		Vec3 motion = player.getDeltaMovement();
		// Each tick keeps 98.5% of horizontal speed and adds 0.018 downward. For example, 0.2
		// becomes 0.197.
		player.setDeltaMovement(motion.x * 0.985, motion.y - 0.018, motion.z * 0.985);
		// Without this flag the server would not push the changed velocity to the client.
		player.hurtMarked = true;
	}
}
