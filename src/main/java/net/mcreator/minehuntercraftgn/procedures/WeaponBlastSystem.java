/*
 * Gives melee hits with the Vulcanis or Airship Horn a chance to blast, in two steps. The
 * lowest-priority incoming-damage listener rolls the chance, doubles the hit, and records the
 * damage source per target in PENDING. After damage is applied, the post listener acts only if the
 * same source object landed with positive damage. It then deals status damage to living entities
 * around the target and plays explosion effects. The blast's own hits are marked BLAST, so the
 * first listener ignores them and a blast cannot chain.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.mcreator.minehuntercraftgn.entity.DromeElementalCombat;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Blast proc for direct player melee hits with the blast weapons: a proc
 * doubles the hit, and once that damage lands a blast damages nearby entities
 * with status damage and plays explosion effects.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class WeaponBlastSystem {
	/**
	 * nextFloat returns values from 0 up to but not including 1, so values below 0.08 proc, which
	 * is an 8% chance per eligible hit.
	 */
	private static final float PROC_CHANCE = 0.08F;
	/**
	 * Weak keys let an entry disappear once its target is no longer referenced, and the map is
	 * synchronized.
	 */
	private static final Map<LivingEntity, DamageSource> PENDING = Collections.synchronizedMap(new WeakHashMap<>());

	private WeaponBlastSystem() {
	}

	/**
	 * LOWEST priority means the doubling applies to the amount left after higher-priority
	 * listeners have adjusted it.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		LivingEntity target = event.getEntity();
		// Any earlier pending entry for this target is dropped first, so a proc whose damage never
		// reached the post event does not carry over.
		PENDING.remove(target);
		if (!(target.level() instanceof ServerLevel) || !(event.getSource().getEntity() instanceof Player player))
			return;
		// The direct entity must be the player itself, which excludes projectiles and other
		// indirect hits.
		if (event.getSource().getDirectEntity() != player || event.getAmount() <= 0.0F)
			return;
		// Status and elemental damage never proc, including the blast's own BLAST-marked hits.
		if (StatusDamageContext.activeStatus() != StatusDamageContext.Status.NONE || ElementalDamageContext.activeElement() != DromeElementalCombat.Element.NONE)
			return;
		if (IronHornMusicSystem.isPerforming(player))
			return;
		Item item = player.getMainHandItem().getItem();
		if (item != MinehuntercraftgnModItems.VULCANIS.get() && item != MinehuntercraftgnModItems.AIRSHIP_HORN.get())
			return;
		if (player.getRandom().nextFloat() >= PROC_CHANCE)
			return;

		event.setAmount(event.getAmount() * 2.0F);
		PENDING.put(target, event.getSource());
	}

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent.Post event) {
		DamageSource pendingSource = PENDING.remove(event.getEntity());
		// The source is compared by identity, so only the exact damage that procced triggers the
		// blast.
		if (pendingSource != event.getSource() || event.getNewDamage() <= 0.0F
				|| !(pendingSource.getEntity() instanceof Player player)
				|| !(event.getEntity().level() instanceof ServerLevel level))
			return;

		LivingEntity target = DromeElementalCombat.resolveBossTarget(event.getEntity());
		// The main target's resolved id is added first, so the loop cannot hit it again.
		Set<Integer> hit = new HashSet<>();
		hit.add(target.getId());
		// For example, an attack damage attribute of 7 gives 14 blast damage to each other entity.
		float secondary = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE) * 2.0F;
		// The search box is the target's bounding box grown by 2.5 on every side. The player and
		// dead entities are excluded.
		for (LivingEntity victim : level.getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(2.5),
				entity -> entity != player && entity.isAlive())) {
			LivingEntity resolved = DromeElementalCombat.resolveBossTarget(victim);
			// Victims are compared after resolveBossTarget, so several entities that resolve to
			// the same one are hit once, and none that resolves to the player is hit.
			if (resolved == player || !hit.add(resolved.getId()))
				continue;
			// Marking the hit as BLAST through StatusDamageContext makes onIncomingDamage skip it,
			// so these hits cannot start a new proc.
			StatusDamageContext.hurt(resolved, player.damageSources().playerAttack(player), secondary,
					StatusDamageContext.Status.BLAST);
		}

		// The effects are centered a little above the target's mid-height.
		double y = target.getY() + target.getBbHeight() * 0.58;
		level.sendParticles(ParticleTypes.EXPLOSION, target.getX(), y, target.getZ(), 4, 0.55, 0.55, 0.55, 0.0);
		level.sendParticles(ParticleTypes.FLAME, target.getX(), y, target.getZ(), 45, 1.0, 0.72, 1.0, 0.09);
		level.sendParticles(ParticleTypes.LARGE_SMOKE, target.getX(), y, target.getZ(), 36, 1.0, 0.72, 1.0, 0.055);
		level.playSound(null, target.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(),
				SoundSource.PLAYERS, 1.6F, 0.85F);
	}
}
