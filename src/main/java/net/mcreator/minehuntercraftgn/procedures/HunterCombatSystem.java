/*
 * Keeps a combat window for each player as an absolute game-time deadline in persistent data.
 * Attacking a living entity, or taking positive damage from another living entity, sets the
 * deadline to 200 ticks from now. isActive reports whether the current game time is still before
 * it.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class HunterCombatSystem {
	private static final String COMBAT_UNTIL = "MineHunterCombatUntil";
	public static final int COMBAT_TICKS = 200;

	private HunterCombatSystem() {
	}

	public static void begin(Player player) {
		// Only the server side writes the deadline.
		if (!player.level().isClientSide())
			player.getPersistentData().putLong(COMBAT_UNTIL, player.level().getGameTime() + COMBAT_TICKS);
	}

	public static boolean isActive(Player player) {
		// With no stored deadline getLong returns 0, so a player who has never fought is not in
		// combat.
		return player.level().getGameTime() < player.getPersistentData().getLong(COMBAT_UNTIL);
	}

	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		if (event.getTarget() instanceof LivingEntity)
			begin(event.getEntity());
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		if (!(event.getEntity() instanceof Player victim) || event.getNewDamage() <= 0)
			return;
		Entity attacker = event.getSource().getEntity();
		// Self-inflicted damage and damage with no living source entity, such as falling, do not
		// start combat.
		if (attacker instanceof LivingEntity && attacker != victim)
			begin(victim);
	}
}
