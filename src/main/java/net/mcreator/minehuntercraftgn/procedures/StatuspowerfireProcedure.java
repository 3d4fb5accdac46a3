/*
 * Grants armor-set bonuses on each player tick: the visible-skill refresh runs on both sides,
 * while only the server applies 20-tick ambient effects for full chainmail, leather or Genprey
 * sets, each set checked on its own.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public class StatuspowerfireProcedure {
	// The set effects and skill markers last 20 ticks, so every player tick refreshes them.
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		execute(event.getEntity());
	}

	public static void execute(Entity entity) {
		if (!(entity instanceof LivingEntity livingEntity)) return;

		// Rafraîchit les compétences visibles, côté client comme côté serveur.
		ArmorSkillSystem.refreshVisibleSkills(livingEntity);

		if (livingEntity.level().isClientSide()) return;

		if (ArmorSkillSystem.hasFullChainmailSet(livingEntity)) {
			// Amplifier 1 means Health Boost II; the flags make the effect ambient, without
			// particles, and still shown as an icon.
			livingEntity.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 20, 1, true, false, true));
		}
		if (ArmorSkillSystem.hasFullLeatherSet(livingEntity)) {
			// Leather grants two effects at amplifier 0, the lowest level, each lasting one second
			// at 20 ticks per second.
			livingEntity.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.DURABILITY_EFFECT, 20, 0, true, false, true));
			livingEntity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 20, 0, true, false, true));
		}
		if (ArmorSkillSystem.hasFullGenpreySet(livingEntity)) {
			livingEntity.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS, 20, 0, true, false, true));
		}
	}
}
