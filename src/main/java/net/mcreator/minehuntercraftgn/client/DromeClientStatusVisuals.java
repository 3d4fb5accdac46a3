package net.mcreator.minehuntercraftgn.client;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Applies vanilla freeze and lying-down visuals to players carrying the frozen or paralysis
 * effects. There is no side check here.
 */
@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class DromeClientStatusVisuals {
	// Players that currently get the frozen or paralyzed visuals applied, so they can be cleared afterwards.
	private static final Set<UUID> VISUALLY_FROZEN = ConcurrentHashMap.newKeySet();
	private static final Set<UUID> VISUALLY_PARALYZED = ConcurrentHashMap.newKeySet();

	private DromeClientStatusVisuals() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			VISUALLY_FROZEN.add(player.getUUID());
			// Holding frozen ticks at the full threshold keeps the vanilla fully-frozen visuals
			// for as long as the effect lasts.
			player.setTicksFrozen(player.getTicksRequiredToFreeze());
		} else if (VISUALLY_FROZEN.remove(player.getUUID())) {
			player.setTicksFrozen(0);
		}
		if (player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS)) {
			VISUALLY_PARALYZED.add(player.getUUID());
			// Keep a paralyzed player lying down in the swimming pose.
			player.setForcedPose(Pose.SWIMMING);
			player.setSwimming(true);
			player.setPose(Pose.SWIMMING);
		} else {
			// Restore the normal pose unless the player is really swimming in water or gliding.
			VISUALLY_PARALYZED.remove(player.getUUID());
			if (!player.isInWater() && !player.isFallFlying()
					&& player.getForcedPose() == Pose.SWIMMING) {
				player.setForcedPose(null);
				player.setSwimming(false);
				player.setPose(player.isShiftKeyDown() ? Pose.CROUCHING : Pose.STANDING);
				player.refreshDimensions();
			}
		}
	}
}
