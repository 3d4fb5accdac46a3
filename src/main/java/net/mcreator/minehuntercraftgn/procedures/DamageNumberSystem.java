/*
 * Spawns a floating damage number on the server after a living entity takes positive damage from a
 * player. The number is configured with the final damage and placed at 72% of the target's height
 * with random sideways spread.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.DamageNumberEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DamageNumberSystem {
	private DamageNumberSystem() {
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		LivingEntity target = event.getEntity();
		// The source's getEntity is the responsible entity, so damage from a player's arrow also
		// counts.
		if (!(target.level() instanceof ServerLevel level) || !(event.getSource().getEntity() instanceof Player)
				|| event.getNewDamage() <= 0.0F) {
			return;
		}

		DamageNumberEntity number = MinehuntercraftgnModEntities.DAMAGE_NUMBER.get().create(level);
		if (number == null) {
			return;
		}
		number.configure(event.getNewDamage());
		// Spread grows with width but never drops below 0.45. A target 2 blocks wide gives 1.1, so
		// offsets from -0.55 to 0.55; one 0.6 wide gives 0.45, so offsets within 0.225 of the
		// centre.
		double spreadX = (target.getRandom().nextDouble() - 0.5D) * Math.max(0.45D, target.getBbWidth() * 0.55D);
		double spreadZ = (target.getRandom().nextDouble() - 0.5D) * Math.max(0.45D, target.getBbWidth() * 0.55D);
		number.setPos(target.getX() + spreadX, target.getY() + target.getBbHeight() * 0.72D, target.getZ() + spreadZ);
		level.addFreshEntity(number);
	}
}
