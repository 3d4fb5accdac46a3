/*
 * Gives players a time-limited immunity to Iodrome poison. The immunity is stored as an end game
 * time in persistent data. A pre-tick server handler strips the effect while that time has not
 * passed, and isImmune exposes the same check to other code.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Removes Iodrome poison from players every tick on the server while their
 * poison bomb immunity window is still active.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class PoisonBombImmunitySystem {
	/**
	 * Stores the last game time at which the player is still immune. A value of 1200 covers tick
	 * 1200 itself.
	 */
	public static final String IMMUNE_UNTIL = "MineHunterPoisonBombImmuneUntil";

	private PoisonBombImmunitySystem() {
	}

	public static boolean isImmune(LivingEntity entity) {
		// Non-players are never immune. A missing key reads as 0, so it only matches at game time
		// 0.
		return entity instanceof Player && entity.getPersistentData().getLong(IMMUNE_UNTIL) >= entity.level().getGameTime();
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Pre event) {
		Player player = event.getEntity();
		// Only the server removes the effect. Client ticks are ignored.
		if (!player.level().isClientSide() && isImmune(player))
			player.removeEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
	}
}
