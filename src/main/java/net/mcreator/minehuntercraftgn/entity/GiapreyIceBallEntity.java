/*
 * Fires a heavy ice projectile that damages and slows the first living non-ally it strikes, then
 * disappears. canHitEntity keeps the owner and the four listed Giaprey and Giadrome types out of
 * collision. onHit runs its effects once, on the server, guarded by the impacted flag, and passes
 * any struck entity to chill. tick adds extra downward pull, leaves a snowflake trail every other
 * tick and removes a ball that has not hit anything after 100 ticks.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class GiapreyIceBallEntity extends Snowball {
    private static final float IMPACT_DAMAGE = 4.0F;
    /**
     * 160 ticks is eight seconds at the standard 20 ticks per second; both status effects use this
     * duration.
     */
    private static final int CHILL_DURATION = 160;
    /**
     * Set on the first server-side hit, so a second onHit call before removal cannot apply damage
     * or effects again.
     */
    private boolean impacted;

    public GiapreyIceBallEntity(EntityType<? extends GiapreyIceBallEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return super.canHitEntity(entity)
                && entity != this.getOwner()
                && !isIcePackAlly(entity);
    }

    private static boolean isIcePackAlly(Entity entity) {
        return entity instanceof GiapreyEntity
                || entity instanceof GiadromeEntity
                || entity instanceof HeadGiadromeEntity
                || entity instanceof GiadromeBodyPartEntity;
    }

    @Override
    protected void onHit(HitResult result) {
        // Only the server applies damage, particles and sound; the discard below still runs on
        // both sides.
        if (!this.level().isClientSide && !this.impacted) {
            this.impacted = true;
            if (result instanceof EntityHitResult entityHitResult) {
                this.chill(entityHitResult.getEntity());
            }
            if (this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, result.getLocation().x, result.getLocation().y, result.getLocation().z,
                        18, 0.35, 0.30, 0.35, 0.06);
                serverLevel.sendParticles(ParticleTypes.ITEM_SNOWBALL, result.getLocation().x, result.getLocation().y, result.getLocation().z,
                        8, 0.25, 0.20, 0.25, 0.04);
                this.level().playSound(null, result.getLocation().x, result.getLocation().y, result.getLocation().z,
                        SoundEvents.GLASS_BREAK, this.getSoundSource(), 0.8F, 1.55F);
            }
        }
        this.discard();
    }

    private void chill(Entity entity) {
        Entity owner = this.getOwner();
        // Repeats the owner and ally filter from canHitEntity so chill never harms them; entities
        // that are not living are skipped.
        if (!(entity instanceof LivingEntity target) || entity == owner || isIcePackAlly(entity)) {
            return;
        }
        // Players for whom ArmorSkillSystem.hasSnowResistance returns true take neither damage nor
        // effects.
        if (target instanceof Player player && ArmorSkillSystem.hasSnowResistance(player)) {
            return;
        }
        DamageSource source;
        // A living owner gets credit as a mob attack; with no owner or a non-living one, the
        // damage counts as freeze damage.
        if (owner instanceof LivingEntity livingOwner) {
            source = livingOwner.damageSources().mobAttack(livingOwner);
        } else {
            source = this.damageSources().freeze();
        }
        target.hurt(source, IMPACT_DAMAGE);
        // Amplifier 1 is Slowness II; players also get amplifier 4, Hunger V, for the same 160
        // ticks.
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, CHILL_DURATION, 1));
        if (target instanceof Player) {
            ((Player) target).addEffect(new MobEffectInstance(MobEffects.HUNGER, CHILL_DURATION, 4));
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.isRemoved()) {
            // Adds 0.022 per tick on top of the snowball's own gravity, so the arc drops faster;
            // skipped if super.tick already removed the ball.
            this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.022, 0.0));
        }
        if (this.level() instanceof ServerLevel serverLevel && this.tickCount % 2 == 0 && !this.impacted) {
            serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, this.getX(), this.getY(), this.getZ(),
                    2, 0.08, 0.08, 0.08, 0.012);
        }
        // From tick 101, about five seconds, a ball that has not hit anything is removed.
        if (this.tickCount > 100) {
            this.discard();
        }
    }
}
