/*
 * A snowball whose first server-side impact turns still surface water near the hit point into
 * frosted ice, and damages and freezes a living target. It also throws out snow particles and a
 * glass sound, and it is always discarded afterwards. canHitEntity and freeze both skip the owner
 * and the Giadrome-family entities listed in isIcePackAlly. canHitEntity applies that ally filter
 * only when a GiadromeEntity threw the ball, while freeze applies it always. tick adds extra fall,
 * a particle trail and a lifetime limit.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.mcreator.minehuntercraftgn.procedures.GiadromeFrozenSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** Snowball-style ice projectile that freezes water and the target it hits. */
public class GiadromeIceBallEntity extends Snowball {
    /**
     * Health points dealt on a direct entity hit, i.e. four hearts.
     */
    private static final float IMPACT_DAMAGE = 8.0F;
    /**
     * Stops the impact effects from running twice if onHit fires again before the removal takes
     * effect; it is not saved.
     */
    private boolean impacted;

    public GiadromeIceBallEntity(EntityType<? extends GiadromeIceBallEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        if (!super.canHitEntity(entity) || entity == this.getOwner())
            return false;
        return !(this.getOwner() instanceof GiadromeEntity) || !isIcePackAlly(entity);
    }

    private static boolean isIcePackAlly(Entity entity) {
        return entity instanceof GiadromeEntity || entity instanceof GiapreyEntity
            || entity instanceof HeadGiadromeEntity || entity instanceof GiadromeBodyPartEntity;
    }

    @Override
    protected void onHit(HitResult result) {
        if (!this.level().isClientSide() && !this.impacted) {
            this.impacted = true;
            // The search box is centred on the block that contains the exact hit point.
            freezeWaterAround(BlockPos.containing(result.getLocation()));
            if (result instanceof EntityHitResult entityHit)
                freeze(entityHit.getEntity());
            if (this.level() instanceof ServerLevel server) {
                server.sendParticles(ParticleTypes.SNOWFLAKE, result.getLocation().x, result.getLocation().y,
                    result.getLocation().z, 90, 0.70D, 0.75D, 0.70D, 0.11D);
                server.sendParticles(ParticleTypes.ITEM_SNOWBALL, result.getLocation().x, result.getLocation().y,
                    result.getLocation().z, 35, 0.55D, 0.55D, 0.55D, 0.08D);
                this.level().playSound(null, result.getLocation().x, result.getLocation().y, result.getLocation().z,
                    SoundEvents.GLASS_BREAK, this.getSoundSource(), 1.2F, 1.35F);
            }
        }
        // Discarded on both sides whether or not the effects ran.
        this.discard();
    }

    private void freezeWaterAround(BlockPos center) {
        if (!(this.level() instanceof ServerLevel server))
            return;

        // Scans a 5×3×5 box, 75 positions: ±2 horizontally and ±1 vertically.
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos position = center.offset(dx, dy, dz);
                    FluidState fluid = server.getFluidState(position);
                    // Only water source blocks with no water above them freeze, so just the top
                    // layer becomes ice and deeper water stays liquid.
                    if (!fluid.is(FluidTags.WATER) || !fluid.isSource()
                        || server.getFluidState(position.above()).is(FluidTags.WATER))
                        continue;

                    BlockState frozen = Blocks.FROSTED_ICE.defaultBlockState();
                    if (frozen.canSurvive(server, position)) {
                        // Flag 3 triggers a block update and sends the change to clients; the
                        // scheduled tick, 100 to 160 ticks later since nextInt(61) gives 0–60,
                        // starts the frosted ice's normal melting.
                        server.setBlock(position, frozen, 3);
                        server.scheduleTick(position, Blocks.FROSTED_ICE, 100 + this.getRandom().nextInt(61));
                    }
                }
            }
        }
    }

    private void freeze(Entity entity) {
        Entity owner = this.getOwner();
        // Non-living entities, the thrower and Giadrome allies take neither damage nor the frozen
        // effect.
        if (!(entity instanceof LivingEntity target) || entity == owner || isIcePackAlly(entity))
            return;
        // A player with the snow resistance skill is spared both the damage and the freeze.
        if (target instanceof Player player && ArmorSkillSystem.hasSnowResistance(player))
            return;

        // Damage is credited to the thrower when it is living, otherwise a plain freeze source is
        // used.
        DamageSource source = owner instanceof LivingEntity living
            ? living.damageSources().mobAttack(living) : this.damageSources().freeze();
        target.hurt(source, IMPACT_DAMAGE);
        // The frozen state is only applied to players who survive the impact damage.
        if (target instanceof Player player && target.isAlive())
            GiadromeFrozenSystem.applyFrozen(player);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.isRemoved())
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.022D, 0.0D));
        // The trail appears every other tick and stops once the ball has hit.
        if (this.level() instanceof ServerLevel server && this.tickCount % 2 == 0 && !this.impacted)
            server.sendParticles(ParticleTypes.SNOWFLAKE, this.getX(), this.getY(), this.getZ(), 3, 0.10D, 0.10D, 0.10D, 0.015D);
        // After 100 ticks, about 5 seconds, an unlanded ball is removed without any impact
        // effects.
        if (this.tickCount > 100)
            this.discard();
    }
}
