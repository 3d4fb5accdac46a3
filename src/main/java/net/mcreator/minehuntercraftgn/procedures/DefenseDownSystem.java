/*
 * Raises incoming damage by half for any living entity that has the DEFENSE_DOWN effect, before
 * the damage is applied; for example 8 damage becomes 12.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class DefenseDownSystem {
	private DefenseDownSystem() {
	}

	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		// Zero or negative amounts are left unchanged.
		if (event.getAmount() > 0 && event.getEntity().hasEffect(MinehuntercraftgnModMobEffects.DEFENSE_DOWN))
			event.setAmount(event.getAmount() * 1.50F);
	}
}
