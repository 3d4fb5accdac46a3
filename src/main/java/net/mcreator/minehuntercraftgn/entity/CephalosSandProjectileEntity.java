/*
 * A sand-textured snowball that trails sand particles and removes itself after 80 ticks. On the
 * server, hitting a living target other than a Cephalos or its corpse deals 5 damage. That damage
 * is credited to a living owner, or counts as magic damage if there is none. The hit also applies
 * 600 ticks of WATERBLIGHT and knocks the target down along the projectile's velocity. Every
 * impact then bursts sand particles and discards the projectile.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class CephalosSandProjectileEntity extends Snowball {
	public CephalosSandProjectileEntity(EntityType<? extends CephalosSandProjectileEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected Item getDefaultItem() {
		return Items.SAND;
	}

	@Override
	protected boolean canHitEntity(Entity entity) {
		// Cephalos mobs and their corpses are excluded, so the shot passes through them.
		return super.canHitEntity(entity)
				&& !(entity instanceof CephalosEntity)
				&& !(entity instanceof CephalosDeathEntity);
	}

	@Override
	protected void onHit(HitResult result) {
		// Client copies do nothing on impact; damage, the effect and removal happen only on the
		// server.
		if (!(level() instanceof ServerLevel serverLevel))
			return;
		if (result instanceof EntityHitResult entityHit
				&& entityHit.getEntity() instanceof LivingEntity target) {
			Entity owner = getOwner();
			target.hurt(owner instanceof LivingEntity livingOwner
					? damageSources().mobAttack(livingOwner)
					: damageSources().magic(), 5);
			target.addEffect(new MobEffectInstance(
					MinehuntercraftgnModMobEffects.WATERBLIGHT, 600, 0), owner);
			CephalosEntity.knockDown(target, getDeltaMovement(), 1.05);
		}
		// Block hits reach this point too, so the burst and the discard run for any impact.
		serverLevel.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.SAND.defaultBlockState()), getX(), getY(), getZ(), 25, 0.4, 0.3, 0.4, 0.1);
		discard();
	}

	@Override
	public void tick() {
		super.tick();
		// The isRemoved check skips trail particles in a tick where a hit during super.tick
		// already discarded the projectile.
		if (level() instanceof ServerLevel serverLevel && !isRemoved()) {
			serverLevel.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.SAND.defaultBlockState()),
					getX(), getY(), getZ(), 3, 0.1, 0.1, 0.1, 0.015);
		}
		// Caps flight at just over four seconds.
		if (tickCount > 80)
			discard();
	}
}
