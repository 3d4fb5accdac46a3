/*
 * An ice projectile thrown by BlangoEntity: a Snowball subclass shown as packed ice that passes
 * through Blangos and their corpses. On the server, hitting a living entity deals 5 damage,
 * credited to the owner when the owner is living. When that damage lands, it also applies
 * Iceblight for BlangoRules.ICEBLIGHT_TICKS (600). Any hit then bursts ice particles and discards
 * the projectile, and one still flying after 100 ticks is also discarded.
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

public class BlangoIceProjectileEntity extends Snowball {
    /**
     * The cast satisfies Snowball's constructor, which expects a Snowball entity type.
     */
    public BlangoIceProjectileEntity(EntityType<? extends BlangoIceProjectileEntity> type, Level level) { super((EntityType<? extends Snowball>) type, level); }
    @Override protected Item getDefaultItem() { return Items.PACKED_ICE; }
    /**
     * Excluding both Blango types lets a throw pass through allies and corpses in its path.
     */
    @Override protected boolean canHitEntity(Entity entity) { return super.canHitEntity(entity) && !(entity instanceof BlangoEntity) && !(entity instanceof BlangoDeathEntity); }
    @Override protected void onHit(HitResult hit) {
        // The client returns early, so damage, particles and removal happen only on the server.
        if (!(level() instanceof ServerLevel server)) return;
        if (hit instanceof EntityHitResult entityHit && entityHit.getEntity() instanceof LivingEntity living) {
            Entity owner = getOwner();
            // Iceblight is applied only when hurt returns true, meaning the damage was actually
            // taken. The owner is credited as the effect's source.
            if (living.hurt(owner instanceof LivingEntity mob ? damageSources().mobAttack(mob) : damageSources().magic(), 5))
                living.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.ICEBLIGHT, BlangoRules.ICEBLIGHT_TICKS, 0), owner);
        }
        // Sends 30 packed-ice block particles spread over 0.4, 0.3 and 0.4 blocks around the
        // impact point.
        server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.PACKED_ICE.defaultBlockState()), getX(), getY(), getZ(), 30, 0.4, 0.3, 0.4, 0.1);
        discard();
    }
    /**
     * A 100-tick cap (5 seconds) removes throws that never hit anything.
     */
    @Override public void tick() { super.tick(); if (tickCount > 100 && !level().isClientSide) discard(); }
}
