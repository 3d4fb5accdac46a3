/*
 * Clears paralysis: players go through PlayerStunProcedure.clearParalysis, other living entities
 * just lose the PARALYSIS effect, and other entities are ignored.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class NegateParalysisEffectProcedure {
	public static void execute(Entity entity) {
		if (entity instanceof Player player) {
			PlayerStunProcedure.clearParalysis(player);
		} else if (entity instanceof LivingEntity living) {
			living.removeEffect(MinehuntercraftgnModMobEffects.PARALYSIS);
		}
	}
}
