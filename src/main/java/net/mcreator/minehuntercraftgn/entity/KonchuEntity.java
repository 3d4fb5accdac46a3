/*
 * Drives a shelled insect mob whose combat runs as a tick-by-tick state machine in aiStep.
 * Counters for spotting, rolling and recoil decide which branch runs, and early returns let only
 * one branch act per tick. hurt feeds the same machine: the first real hit is blocked by the shell
 * and starts a long recoil. The current animation name lives in a synced data field that the
 * server writes and the GeckoLib controller reads on the client. On death the hitbox shrinks, and
 * after a fixed delay tickDeath spawns a KonchuDeathEntity in its place.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

// Blocks the first hit with its shell, claws up close and rolls at targets further away.
public class KonchuEntity extends PathfinderMob
        implements GeoEntity {
    /**
     * Synced so the client-side animation follows the server's state. Walk is the starting value.
     */
    private static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(KonchuEntity.class, EntityDataSerializers.STRING);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Stays true until the first blocked hit. It is the only field written to save data, so every
     * timer below restarts at zero after a reload.
     */
    private boolean shellGuard = true;
    private int recoilTicks;
    private int attackCooldown;
    private boolean rolledAttack;
    private boolean alerted;
    private boolean corpseSpawned;
    private int rollWindupTicks;
    private int rollTicks;
    private int rollAnimationTicks;
    private boolean rollHit;
    /**
     * Horizontal velocity fixed when the roll starts: 0.48 blocks per tick toward where the target
     * stood. The roll therefore does not steer afterward.
     */
    private Vec3 rollDirection = Vec3.ZERO;
    private int spottingTicks;
    private int lookAroundTicks;

    public KonchuEntity(EntityType<? extends KonchuEntity> type, Level level) {
        super(type, level);
        this.xpReward = 6;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ANIMATION, "Walk");
    }

    /**
     * There are no movement goals, because chasing and attacking are driven from aiStep through
     * navigation. The player target goal requires line of sight.
     */
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, new Class[0]));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    /**
     * Runs on the server only, and after the vanilla AI step, so its velocity and navigation
     * changes win for the tick.
     */
    public void aiStep() {
        super.aiStep();
        if (this.level().isClientSide || this.isDeadOrDying())
            return;

        // The cooldown counts down on every branch below, including spotting, roll and recoil, so
        // those pauses overlap it.
        if (this.attackCooldown > 0)
            --this.attackCooldown;
        if (this.spottingTicks > 0) {
            --this.spottingTicks;
            return;
        }
        // Roll timeline set by beginRoll: 38 windup ticks standing still, then 52 ticks moving
        // along rollDirection, then 10 more stopped ticks, 100 in all.
        if (this.rollAnimationTicks > 0) {
            --this.rollAnimationTicks;
            this.getNavigation().stop();
            if (this.rollWindupTicks > 0) {
                --this.rollWindupTicks;
                this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
                return;
            }
            if (this.rollTicks > 0) {
                --this.rollTicks;
                this.setDeltaMovement(this.rollDirection.x, this.getDeltaMovement().y, this.rollDirection.z);
            } else {
                this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
            }
            LivingEntity rollingTarget = this.getTarget();
            // Hits at most once per roll: within 2.2 blocks it deals 5 damage and knockback.
            // Zeroing rollTicks stops the motion, but rollAnimationTicks still runs out before
            // Idle is set.
            if (this.rollTicks > 0 && !this.rollHit && rollingTarget != null && rollingTarget.isAlive()
                    && this.distanceTo(rollingTarget) <= 2.2D) {
                this.rollHit = true;
                rollingTarget.hurt(this.damageSources().mobAttack(this), 5.0F);
                rollingTarget.knockback(1.1D, this.getX() - rollingTarget.getX(), this.getZ() - rollingTarget.getZ());
                this.rollTicks = 0;
            }
            if (this.rollAnimationTicks == 0) {
                this.setDeltaMovement(Vec3.ZERO);
                this.setAnimation("Idle");
            }
            return;
        }
        // Recoil follows either a claw or a shell block. During Kick_Ball the push from hurt is
        // left to play out; otherwise the mob is held still. The roll branch is checked first, so
        // a block taken mid-roll starts its recoil only after the roll ends.
        if (this.recoilTicks > 0) {
            --this.recoilTicks;
            this.getNavigation().stop();
            if (!this.getAnimation().equals("Kick_Ball"))
                this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
            if (this.recoilTicks == 0)
                this.setAnimation("Idle");
            return;
        }

        LivingEntity target = this.getTarget();
        // With no live target, a look-around starts with odds of 1 in 140 per tick, and
        // lookAroundTicks blocks a new one for 60 ticks. Clearing alerted makes the next target
        // trigger the spotting pause again.
        if (target == null || !target.isAlive()) {
            this.alerted = false;
            if (this.lookAroundTicks > 0) {
                --this.lookAroundTicks;
            } else if (this.random.nextInt(140) == 0) {
                this.lookAroundTicks = 60;
                this.setAnimation("Eye_Left_Right");
            } else if (!this.getAnimation().equals("Eye_Left_Right")) {
                this.setAnimation("Idle");
            }
            return;
        }

        // On the first tick with a target, the mob plays 56 ticks of the spotting animation before
        // it chases or attacks.
        if (!this.alerted) {
            this.alerted = true;
            this.spottingTicks = 56;
            this.playSound(MinehuntercraftgnModSounds.KONCHU_ALERT.get(), 1.0F, 1.0F);
            this.setAnimation("upon_spotting_player");
            return;
        }

        this.getLookControl().setLookAt(target, 40.0F, 40.0F);
        double distance = this.distanceTo(target);
        // Attacks need the cooldown spent, ground contact and a distance of 7 or less. Above 3
        // blocks it rolls (at 5, for example); at exactly 3 or closer it claws (at 2, for
        // example). In every other case it walks toward the target.
        if (this.attackCooldown <= 0 && distance <= 7.0D && this.onGround()) {
            if (distance > 3.0D)
                this.beginRoll(target);
            else
                this.beginClaw(target);
        } else {
            this.getNavigation().moveTo(target, 0.92D);
            this.setAnimation("Walk");
        }
    }

    private void beginClaw(LivingEntity target) {
        // Cooldown and recoil are both 50 ticks, so the mob stands through the whole claw and may
        // attack again on the tick its recoil ends.
        this.attackCooldown = 50;
        this.rolledAttack = false;
        this.recoilTicks = 50;
        this.setAnimation("Attack_Claw");
        this.swing(InteractionHand.MAIN_HAND, true);
        this.playSound(MinehuntercraftgnModSounds.KONCHU_ATTACK.get(), 1.0F, 1.0F);
        // Damage is the literal 4, not the ATTACK_DAMAGE attribute, and it needs 2.8 blocks or
        // less plus line of sight. At 2.9 blocks the claw animation plays but deals nothing.
        if (this.distanceTo(target) <= 2.8D && this.getSensing().hasLineOfSight(target))
            target.hurt(this.damageSources().mobAttack(this), 4.0F);
    }

    private void beginRoll(LivingEntity target) {
        // A 110-tick cooldown against 100 roll ticks leaves about 10 ticks of walking before the
        // next attack.
        this.attackCooldown = 110;
        this.rolledAttack = true;
        this.rollWindupTicks = 38;
        this.rollTicks = 52;
        this.rollAnimationTicks = 100;
        this.rollHit = false;
        this.setAnimation("Attack_Ball");
        Vec3 direction = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D);
        // When the target is almost straight above or below, the flat direction is too short to
        // normalize. rollDirection then keeps whatever it held before, which is zero until the
        // first roll.
        if (direction.horizontalDistanceSqr() > 0.01D) {
            this.rollDirection = direction.normalize().scale(0.48D);
            this.setDeltaMovement(this.rollDirection.x, 0.08D, this.rollDirection.z);
            this.hasImpulse = true;
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        // The first positive hit that does not bypass invulnerability is cancelled, and returning
        // false reports that no damage was taken. The block then starts 140 recoil ticks and
        // pushes the mob 0.34 away from the attacker with a 0.22 upward hop.
        if (this.shellGuard && amount > 0.0F && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            this.shellGuard = false;
            this.recoilTicks = 140;
            this.rolledAttack = false;
            this.getNavigation().stop();
            this.setAnimation("Kick_Ball");
            Entity attacker = source.getEntity();
            if (attacker != null) {
                Vec3 away = this.position().subtract(attacker.position());
                if (away.horizontalDistanceSqr() > 0.01D) {
                    away = away.normalize().scale(0.34D);
                    this.setDeltaMovement(away.x, 0.22D, away.z);
                    this.hasImpulse = true;
                }
            }
            this.playSound(SoundEvents.ANVIL_LAND, 0.75F, 1.45F);
            return false;
        }
        return super.hurt(source, amount);
    }

    protected SoundEvent getAmbientSound() {
        return MinehuntercraftgnModSounds.KONCHU_AMBIENT.get();
    }

    protected SoundEvent getDeathSound() {
        return MinehuntercraftgnModSounds.KONCHU_DEATH.get();
    }

    public void die(DamageSource source) {
        // Death is set before super.die so the synced animation changes on the same tick.
        // refreshDimensions runs afterward to pick up the smaller dead hitbox.
        this.setAnimation("Death");
        super.die(source);
        this.refreshDimensions();
    }

    public EntityDimensions getDefaultDimensions(Pose pose) {
        // A dead body uses a 1.05 by 0.35 box, so it lies low.
        return this.isDeadOrDying() ? EntityDimensions.scalable(1.05F, 0.35F) : super.getDefaultDimensions(pose);
    }

    protected void tickDeath() {
        ++this.deathTime;
        // Replaces the default death timing: after 145 ticks a corpse is spawned once, then
        // the entity is removed.
        if (this.deathTime >= 145) {
            // corpseSpawned limits the corpse to one, even though the removal below runs again on
            // any later tick. On the client this block only removes the entity.
            if (!this.level().isClientSide && !this.corpseSpawned && this.level() instanceof ServerLevel server) {
                this.corpseSpawned = true;
                KonchuDeathEntity corpse = MinehuntercraftgnModEntities.KONCHU_DEATH.get().create(server);
                if (corpse != null) {
                    corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
                    server.addFreshEntity(corpse);
                }
            }
            this.remove(Entity.RemovalReason.KILLED);
        }
    }

    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("ShellGuard", this.shellGuard);
    }

    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without the key loads with the guard up, the same as a freshly spawned mob.
        this.shellGuard = !tag.contains("ShellGuard") || tag.getBoolean("ShellGuard");
    }

    public String getAnimation() {
        return this.entityData.get(ANIMATION);
    }

    private void setAnimation(String animation) {
        this.entityData.set(ANIMATION, animation);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // REPLACE swaps out any earlier placement rule for this entity type.
        event.register(MinehuntercraftgnModEntities.KONCHU.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, KonchuEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    private static boolean canSpawn(EntityType<KonchuEntity> type, ServerLevelAccessor level, MobSpawnType reason,
                                    BlockPos pos, RandomSource random) {
        // && binds tighter than ||, so only natural spawns are checked. They need air at the spot
        // and the block above it, and a sturdy top face on the block below.
        return reason != MobSpawnType.NATURAL || level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir()
                && level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 50.0D).add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.ARMOR, 3.0D).add(Attributes.ATTACK_DAMAGE, 4.0D).add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.55D);
    }

    private PlayState animation(AnimationState<KonchuEntity> event) {
        String animation = this.getAnimation();
        // Idle and Walk loop, while every other name plays once.
        return event
                .setAndContinue((!animation.equals("Idle") && !animation.equals("Walk"))
                        ? RawAnimation.begin().thenPlay(animation) : RawAnimation.begin().thenLoop(animation));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // A two-tick blend between animations.
        data.add(new AnimationController<>(this, "main", 2, this::animation));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
