/*
 * Fire projectile built on Snowball that bursts once, either on hitting something or after 80
 * ticks, hurting living entities near the impact point. setEnragedShot doubles the damage of any
 * shot, and configureGunLanceShot switches to a gun lance mode with its own damage and radius,
 * less gravity and a denser trail. The wyvernsFire option adds stronger knockback, a bigger burst
 * and fire in a cross pattern. The exploded flag makes sure damage, effects and fire are applied
 * only once.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class YianKutkuFireballEntity extends Snowball {
    /**
     * Default impact damage, used unless configureGunLanceShot replaces it.
     */
    private static final float KUT_KU_DAMAGE = 9.0F;

    /**
     * Set by the first explode call; later calls return at once.
     */
    private boolean exploded;
    private boolean enragedShot;
    private boolean gunLanceShot;
    private boolean wyvernsFire;
    private float impactDamage = KUT_KU_DAMAGE;
    private double blastRadius = 1.35D;

    public YianKutkuFireballEntity(EntityType<? extends YianKutkuFireballEntity> type, Level level) {
        super(type, level);
    }

    public void setEnragedShot(boolean enragedShot) {
        this.enragedShot = enragedShot;
    }

    /**
     * Should be called before the shot lands, since explode reads these fields.
     */
    public void configureGunLanceShot(float damage, double radius, boolean wyvernsFire) {
        this.gunLanceShot = true;
        this.wyvernsFire = wyvernsFire;
        this.impactDamage = damage;
        this.blastRadius = radius;
    }

    /**
     * Damage and effects happen only on the server, but both sides discard the projectile.
     */
    @Override
    protected void onHit(HitResult result) {
        if (!this.level().isClientSide) {
            this.explode(result.getLocation(), result instanceof EntityHitResult entityHit ? entityHit.getEntity() : null);
        }
        this.discard();
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.isRemoved()) {
            // Extra gravity added on top of the Snowball motion each tick: 0.012 per tick for gun
            // lance shots, 0.025 otherwise.
            this.setDeltaMovement(this.getDeltaMovement().add(0, this.gunLanceShot ? -0.012D : -0.025D, 0));
        }
        if (this.level() instanceof ServerLevel serverLevel) {
            // The trail is sent every other tick, with more particles for the stronger modes.
            if ((this.tickCount % 2 == 0) && !this.exploded) {
                int flames = this.wyvernsFire ? 7 : this.gunLanceShot ? 3 : 2;
                int smoke = this.wyvernsFire ? 8 : this.gunLanceShot ? 4 : 1;
                serverLevel.sendParticles(ParticleTypes.FLAME, this.getX(), this.getY(), this.getZ(), flames, 0.08D, 0.08D, 0.08D, 0.008D);
                serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, this.getX(), this.getY(), this.getZ(), smoke, 0.1D, 0.1D, 0.1D, 0.008D);
            }
        }
        // After 80 ticks (four seconds at 20 ticks per second) the shot bursts in mid-air with no
        // direct target.
        if (this.tickCount > 80) {
            if (!this.level().isClientSide) {
                this.explode(this.position(), null);
            }
            this.discard();
        }
    }

    private void explode(Vec3 position, Entity directTarget) {
        if (this.exploded) {
            return;
        }
        this.exploded = true;

        // Player owners give a thrown source, other living owners a mob attack, and anything else
        // a generic source.
        Entity owner = this.getOwner();
        DamageSource damageSource;
        if (owner instanceof Player playerOwner) {
            damageSource = playerOwner.damageSources().thrown(this, playerOwner);
        } else if (owner instanceof LivingEntity livingOwner) {
            damageSource = livingOwner.damageSources().mobAttack(livingOwner);
        } else {
            damageSource = this.damageSources().generic();
        }

        AABB area = new AABB(position, position).inflate(this.blastRadius);
        // The search box is a cube with half-size blastRadius, so entities in its corners can be
        // farther away than the radius and still be hit, at the 35% minimum.
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, area, entity -> entity.isAlive() && entity != owner)) {
            double distance = target.position().distanceTo(position);
            float baseDamage = this.impactDamage * (this.enragedShot ? 2.0F : 1.0F);
            // Splash damage falls off with distance: with radius 1.35 and distance 0.8, the factor
            // is 1 - 0.8/1.65 ≈ 0.52, so 9 becomes about 4.7; at 1.35 the factor 0.18 is clamped
            // to 0.35, giving 3.15. The entity actually hit always takes full damage.
            float damage = target == directTarget ? baseDamage : baseDamage * (float) Mth.clamp(1.0D - distance / (this.blastRadius + 0.30D), 0.35D, 1.0D);
            target.hurt(damageSource, damage);
            Vec3 knockback = target.position().subtract(position);
            // A target right at the impact point has no direction away from it, so it gets a small
            // upward push instead.
            if (knockback.lengthSqr() < 0.001D) {
                knockback = new Vec3(0.0D, 0.25D, 0.0D);
            } else {
                knockback = knockback.normalize().scale(this.wyvernsFire ? 1.15D : 0.48D);
            }
            target.push(knockback.x, this.wyvernsFire ? 0.48D : 0.22D, knockback.z);
        }

        if (this.level() instanceof ServerLevel serverLevel) {
            // Particle counts grow from the default to gun lance to wyvernsFire, and spread grows
            // with the blast radius.
            int flames = this.wyvernsFire ? 70 : this.gunLanceShot ? 28 : 18;
            int smoke = this.wyvernsFire ? 65 : this.gunLanceShot ? 24 : 12;
            serverLevel.sendParticles(ParticleTypes.EXPLOSION, position.x, position.y, position.z, this.wyvernsFire ? 4 : 1, 0.25D, 0.15D, 0.25D, 0.0D);
            serverLevel.sendParticles(ParticleTypes.FLAME, position.x, position.y, position.z, flames, this.blastRadius * 0.35D, 0.30D, this.blastRadius * 0.35D, 0.06D);
            serverLevel.sendParticles(ParticleTypes.LARGE_SMOKE, position.x, position.y, position.z, smoke, this.blastRadius * 0.40D, 0.30D, this.blastRadius * 0.40D, 0.045D);
            serverLevel.sendParticles(ParticleTypes.LAVA, position.x, position.y, position.z, this.wyvernsFire ? 18 : 7, 0.30D, 0.16D, 0.30D, 0.03D);
            this.level().playSound(null, position.x, position.y, position.z, SoundEvents.GENERIC_EXPLODE.value(), this.getSoundSource(), this.wyvernsFire ? 2.0F : 0.90F, this.wyvernsFire ? 0.65F : 1.15F);
            // Fire is placed at the impact block, and in a plus shape when wyvernsFire is on.
            this.placeGroundFire(BlockPos.containing(position), this.wyvernsFire);
        }
    }

    // Coloca fogo no ponto do impacto e, com cross, também nos quatro vizinhos.
    private void placeGroundFire(BlockPos pos, boolean cross) {
        this.placeOneFire(pos);
        if (!cross) {
            return;
        }
        this.placeOneFire(pos.north());
        this.placeOneFire(pos.south());
        this.placeOneFire(pos.east());
        this.placeOneFire(pos.west());
    }

    private void placeOneFire(BlockPos pos) {
        // If the impact block is not air, the block above is tried; fire is set with flag 3
        // (update neighbours and send to clients) only where that spot is air and fire can survive
        // there.
        BlockPos firePos = this.level().getBlockState(pos).isAir() ? pos : pos.above();
        BlockState fire = Blocks.FIRE.defaultBlockState().setValue(FireBlock.AGE, 12);

        if (this.level().getBlockState(firePos).isAir() && fire.canSurvive(this.level(), firePos)) {
            this.level().setBlock(firePos, fire, 3);
        }
    }
}
