/*
 * Lets a creative player kill this mod's creatures with one bare-handed hit. On the server,
 * positive damage dealt directly by such a player to an entity whose type id has the mod's
 * namespace is raised to Float.MAX_VALUE.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class CreativeTestModeSystem {
	private CreativeTestModeSystem() {
	}

	/**
	 * Highest priority makes this run before lower-priority listeners, so those already see the
	 * raised amount.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEmptyHandAttack(LivingIncomingDamageEvent event) {
		// getDirectEntity is the entity that delivered the hit, so a thrown projectile does not
		// count as the player.
		if (!(event.getSource().getDirectEntity() instanceof Player player) || !player.isCreative()
				|| !player.getMainHandItem().isEmpty() || player.level().isClientSide() || event.getAmount() <= 0.0F) {
			return;
		}

		ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(event.getEntity().getType());
		if ("minehuntercraftgn".equals(entityId.getNamespace())) {
			event.setAmount(Float.MAX_VALUE);
		}
	}
}
