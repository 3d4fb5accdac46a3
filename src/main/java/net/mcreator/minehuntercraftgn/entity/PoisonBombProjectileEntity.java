/*
 * A thrown poison bomb that shows as the POISON_BOMB item through the snowball base and bursts
 * into a lingering poison cloud. onHit first runs the inherited snowball hit handling, then
 * detonates once on the server at the hit point. tick also detonates at the current position once
 * the bomb has flown more than 160 ticks. detonate spawns a shrinking AreaEffectCloud with the
 * Iodrome poison effect and records a game-time deadline on a living thrower. It then sends
 * particles and a sound, and discards the bomb.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PoisonBombProjectileEntity extends Snowball {
	/**
	 * Keeps detonate to one run across both the hit path and the timeout path.
	 */
	private boolean detonated;

	public PoisonBombProjectileEntity(EntityType<? extends PoisonBombProjectileEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected Item getDefaultItem() {
		return MinehuntercraftgnModItems.POISON_BOMB.get();
	}

	@Override
	protected void onHit(HitResult result) {
		// The snowball handling runs first; detonation then uses the hit location whatever that
		// step did.
		super.onHit(result);
		if (detonated || !(level() instanceof ServerLevel server))
			return;
		detonate(server, result.getLocation());
	}

	private void detonate(ServerLevel server, Vec3 position) {
		detonated = true;
		AreaEffectCloud cloud = EntityType.AREA_EFFECT_CLOUD.create(server);
		if (cloud != null) {
			cloud.setPos(position.x, position.y + 0.08, position.z);
			if (getOwner() instanceof LivingEntity owner) {
				cloud.setOwner(owner);
				// Stores the game time 200 ticks (10 seconds) from now in the owner's persistent
				// data under this key.
				owner.getPersistentData().putLong("MineHunterPoisonBombImmuneUntil", server.getGameTime() + 200L);
			}
			cloud.setParticle(MinehuntercraftgnModParticles.IODROME_POISON.get());
			cloud.setRadius(3.5F);
			// Each entity the cloud affects shrinks its radius by 0.2.
			cloud.setRadiusOnUse(-0.20F);
			cloud.setWaitTime(0);
			cloud.setDuration(180);
			// Shrinks by 3.5 / 180 ≈ 0.0194 per tick, so with no extra shrink from use the radius
			// reaches zero as the 180-tick duration ends.
			cloud.setRadiusPerTick(-cloud.getRadius() / cloud.getDuration());
			// 700 ticks (35 seconds) of poison at amplifier 0, with particles and icon shown.
			cloud.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON, 700, 0, false, true, true));
			server.addFreshEntity(cloud);
		}
		server.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), position.x, position.y + 0.20, position.z, 90, 1.25, 0.45, 1.25, 0.10);
		server.sendParticles(ParticleTypes.POOF, position.x, position.y + 0.20, position.z, 20, 0.65, 0.25, 0.65, 0.08);
		server.playSound(null, position.x, position.y, position.z, MinehuntercraftgnModSounds.POISOEFFECT.get(), SoundSource.PLAYERS, 1.4F, 0.8F);
		discard();
	}

	@Override
	public void tick() {
		super.tick();
		// A fuse: a bomb still flying after 160 ticks (8 seconds) bursts where it is.
		if (!detonated && tickCount > 160 && level() instanceof ServerLevel server)
			detonate(server, position());
	}
}
