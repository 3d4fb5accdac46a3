/*
 * Drives a hostile mob whose attacks run as a tick-counted state machine rather than through
 * vanilla melee. Each aiStep counts down the timers, fires the current attack's action when its
 * timer reaches a set remaining value, and clears the attack when the timer reaches zero. When
 * idle and off cooldown, the server picks a new move with tryAttack. The star jump chains into
 * Jump and then JumpPoseAttack, and damage reactions from DamageReactionMob reuse the same
 * currentAttack and timer fields. The GeckoLib animation controllers read those fields, and
 * setAnimation writes the synced ANIMATION value together with animationprocedure.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.procedures.CorpseIopreyProcedure;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

/**
 * Target selection and pathing come from vanilla goals, while every damage-dealing move is started
 * and timed by the manual attack fields below.
 */
public class IopreyEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {

    /**
     * Defaults to false in defineSynchedData; no method here reads or writes it afterwards.
     */
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(IopreyEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds the name of the current animation and is written only through setAnimation, which
     * compares against it to avoid replaying the hurt sound for a reaction that is already
     * showing.
     */
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(IopreyEntity.class, EntityDataSerializers.STRING);
    /**
     * Synced texture name, saved and loaded under the "Texture" key so a chosen variant survives a
     * reload.
     */
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(IopreyEntity.class, EntityDataSerializers.STRING);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean swinging;
    private boolean lastloop;
    private long lastSwing;
    /**
     * "empty" means no procedure animation is active, and only then does movementPredicate play
     * Idle, Walk or Death.
     */
    public String animationprocedure = "empty";

    // ========== SISTEMA DE ATAQUE MANUAL ==========
    private int stopMovementTicks = 0;
    /**
     * Set together with stopMovementTicks by stopMovement and decremented once per aiStep.
     */
    private int rotationLockTicks = 0;
    /**
     * While positive, aiStep skips tryAttack, so this is the gap between the start of one move and
     * the next roll.
     */
    private int attackCooldown = 0;
    /**
     * Counts down the remaining ticks of currentAttack, and each action fires on a remaining
     * value, not on elapsed time. For example, startAttack sets 20, the next aiStep decrements to
     * 19 before processing, so the hit at 12 lands 8 ticks after the start.
     */
    private int currentAttackTimer = 0;
    /**
     * Empty means no move or reaction is running, and attackingPredicate plays whatever name is
     * stored here.
     */
    private String currentAttack = "";

    // Tiempos de hit
    private static final int DAMAGE_DURATION = 15;
    private static final int DAMAGE_THRESHOLD = 25;
    
    private static final int ATTACK_DURATION = 20;
    private static final int ATTACK_DAMAGE = 7;
    /**
     * Compared with the remaining timer, so the bite lands when 12 of its 20 ticks are left.
     */
    private static final int ATTACK_DAMAGE_TICK = 12;
    
    private static final int STARJUMP_DURATION = 16;
    private static final double STARJUMP_UP_SPEED = 1.2;
    /**
     * Horizontal speed used by startJump along the direction stored when the star jump began.
     */
    private static final double STARJUMP_FORWARD_SPEED = 1.4;
    
    private static final int JUMP_DURATION = 10;
    private static final double JUMP_UP_SPEED = 0.6;
    
    private static final int JUMP_ATTACK_DURATION = 10;
    private static final int JUMP_ATTACK_DAMAGE = 8;
    /**
     * Remaining-tick value: the slam checks for a hit 4 ticks after JumpPoseAttack starts.
     */
    private static final int JUMP_ATTACK_TICK = 6;
    private static final double JUMP_ATTACK_FALL_SPEED = 1.4;

    private static final int VENOM_ATTACK_DURATION = 20;
    private static final int VENOM_ATTACK_DAMAGE = 4;
    private static final int VENOM_ATTACK_TICK = 10;
    private static final int VENOM_COOLDOWN = 100;
    /**
     * The venom shot is only chosen when the target is between VENOM_MIN_RANGE and this distance,
     * inclusive at both ends.
     */
    private static final double VENOM_ATTACK_RANGE = 12.0D;
    private static final double VENOM_MIN_RANGE = 3.0D;
    private static final int POISON_DURATION = 200;

    /**
     * Grants 18 experience on death and clears the no-AI flag so the goals and aiStep logic run.
     */
    public IopreyEntity(EntityType<IopreyEntity> type, Level world) {
        super(type, world);
        xpReward = 18;
        setNoAi(false);
    }
    
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SHOOT, false);
        // Starts as "undefined", which differs from "empty", so the first setAnimation call with
        // any name counts as a change.
        builder.define(ANIMATION, "undefined");
        builder.define(TEXTURE, "texture_ioprey");
    }

    public void setTexture(String texture) {
        this.entityData.set(TEXTURE, texture);
    }

    public String getTexture() {
        return this.entityData.get(TEXTURE);
    }

    /**
     * Goals with lower numbers win, so chasing through MeleeAttackGoal (1) overrides strolling (3)
     * and looking around (5).
     */
    @Override
    protected void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, false) {
            // Reach compares squared distance with this mob's width squared plus the target's
            // width, which is not squared. With width 1.0 and a target 0.6 wide, the limit is 1.6
            // squared, about 1.26 blocks.
            protected boolean canPerformAttack(LivingEntity entity) {
                return this.isTimeToAttack() &&
                       this.mob.distanceToSqr(entity) < this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth() &&
                       this.mob.getSensing().hasLineOfSight(entity);
            }
        });

        // Players are targeted at priority 1 and the listed animals and mobs at 2, so a visible
        // player is preferred.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Pig.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Wolf.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Sheep.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Skeleton.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Rabbit.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Spider.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Fox.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Villager.class, true, false));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, AptonothEntity.class, true, false));
        this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 1.0D));
        // Retaliates against whatever hurt it and alerts nearby mobs of the same type.
        this.targetSelector.addGoal(4, (new HurtByTargetGoal(this)).setAlertOthers());
        this.goalSelector.addGoal(5, new TargetAwareRandomLookAroundGoal(this));
        this.goalSelector.addGoal(6, new FloatGoal(this));
    }

    // ========== MÉTODOS DE CONTROL ==========
    public void stopMovement(int ticks) {
        this.stopMovementTicks = ticks;
        this.rotationLockTicks = ticks;
    }

    /**
     * Each sound helper looks the event up in the registry by id and plays nothing when the lookup
     * yields null.
     */
    private void playVelocipreyAttackSound() {
        ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:soundattackvelociprey");
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }
    private void playVelocipreyHurtSound() {
        ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:sounddemagevelociprey");
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }
  
    private void playVelocipreyDeathSound() {
        ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:sounddeathvelociprey");
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }
   
    private void playVelocipreyJumpSound() {
        ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:jumpsoundlateral");
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }

    /**
     * Checks run in a fixed order, each with its own roll. Venom goes first, then the side jump,
     * then the close-range choice. At distance 4 on the ground with the projectile ready, venom
     * has a 30% chance, the side jump 0.7 × 0.12 = 8.4%, and the star jump 0.7 × 0.88 × 0.3 ≈
     * 18.5%, leaving about 43% with no move this tick.
     */
    private void tryAttack() {
        if (this.isDeadOrDying()) return;
        // The pattern binds target only when it is a living entity, so a null target also returns
        // here.
        if (this.attackCooldown > 0 || !(this.getTarget() instanceof LivingEntity target)) return;
        if (this.currentAttackTimer > 0) return;

        double distance = this.distanceTo(target);

        // SmallMonsterProjectileCooldown is checked here and again when the shot fires, and it is
        // only marked as used once a projectile actually spawns.
        if (SmallMonsterProjectileCooldown.ready(this)
            && distance >= VENOM_MIN_RANGE
            && distance <= VENOM_ATTACK_RANGE
            && this.random.nextFloat() < 0.30F) {
            startVenomAttack();
            return;
        }

        if (distance >= 2.0D && distance < 6.0D && this.onGround() && this.random.nextFloat() < 0.12F) {
            startRepositionJump(target);
            return;
        }
        
        // At 2.5 blocks, after the 12% side-jump roll fails, the bite is chosen 60% of the time
        // and the star jump 40%. At exactly 3.0, neither branch below matches.
        if (distance < 3.0D) {
            if (this.random.nextFloat() < 0.6F) {
                startAttack();
            } else {
                startStarJump();
            }
        } else if (distance < 6.0D && distance > 3.0D && this.random.nextFloat() < 0.3F) {
            startStarJump();
        }
    }

    /**
     * Leaps sideways relative to the target with a little forward drift. If the target is due +X,
     * flatToward is (1,0,0) and the right-hand side is (0,0,1), giving motion (0.10, 0.36, 0.48).
     */
    private void startRepositionJump(LivingEntity target) {
        boolean right = this.random.nextBoolean();
        Vec3 toward = target.position().subtract(this.position());
        // Vec3.normalize returns zero for a near-zero vector, so a target straight above or below
        // produces a purely vertical hop.
        Vec3 flatToward = new Vec3(toward.x, 0, toward.z).normalize();
        Vec3 side = new Vec3(-flatToward.z, 0, flatToward.x).scale(right ? 1.0D : -1.0D);
        Vec3 motion = side.scale(0.48D).add(flatToward.scale(0.10D));

        // JumpD and JumpA have no case in processAttackDamage, so they only run out their 20
        // ticks, and aiStep exempts them from the horizontal stop so the sideways launch keeps its
        // speed.
        this.currentAttack = right ? "JumpD" : "JumpA";
        this.currentAttackTimer = 20;
        this.attackCooldown = 38;
        this.setAnimation(this.currentAttack);
        this.setDeltaMovement(motion.x, 0.36D, motion.z);
        this.stopMovement(20);
        this.rotationLockTicks = 20;
    }
    
    /**
     * Winds up for 20 ticks and fires at remaining tick 10. The 100-tick cooldown keeps the venom
     * shot from being rolled again soon after.
     */
    private void startVenomAttack() {
        this.currentAttack = "AttackShoot";
        this.currentAttackTimer = VENOM_ATTACK_DURATION;
        this.attackCooldown = VENOM_COOLDOWN;
        this.setAnimation("AttackShoot");
        this.stopMovement(VENOM_ATTACK_DURATION);
        playVelocipreyAttackSound();
    }

    private void shootVenomBall() {
        // If the shared projectile cooldown became unavailable during the wind-up, the move ends
        // without a shot.
        if (!SmallMonsterProjectileCooldown.ready(this)) return;
        LivingEntity target = this.getTarget();
        if (target == null || !(this.level() instanceof ServerLevel server)) return;
        // create can return null, and then the shot is skipped.
        IodromePoisonBallEntity venomBall = MinehuntercraftgnModEntities.IODROME_POISON_BALL.get().create(server);
        if (venomBall == null) return;
        venomBall.configure(VENOM_ATTACK_DAMAGE, POISON_DURATION);
        venomBall.setOwner(this);
        // The spawn point sits 1.2 blocks ahead along the horizontal look direction and 1.2 blocks
        // up.
        double mouthX = this.getX() + this.getLookAngle().x * 1.2D;
        double mouthY = this.getY() + 1.2D;
        double mouthZ = this.getZ() + this.getLookAngle().z * 1.2D;
        venomBall.setPos(mouthX, mouthY, mouthZ);
        double dx = target.getX() - mouthX;
        double dz = target.getZ() - mouthZ;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Aims at 55% of the target's height and adds 0.12 of rise per horizontal block to offset
        // the drop. A target 10 blocks away gets 1.2 extra blocks of aim height.
        double dy = target.getY(0.55D) - mouthY + horizontal * 0.12D;
        venomBall.shoot(dx, dy, dz, 1.35F, 2.0F);
        if (server.addFreshEntity(venomBall)) {
            SmallMonsterProjectileCooldown.fired(this);
        }
        // Particles and sound play even if the projectile was not added to the level.
        server.sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), mouthX, mouthY, mouthZ, 8, 0.18D, 0.18D, 0.18D, 0.025D);
        this.playSound(SoundEvents.SPIDER_HURT, 1.0F, 0.8F);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        // Both vanilla poison and the mod's poison effect are refused.
        if (effect.getEffect().equals(MobEffects.POISON) || effect.getEffect().equals(MinehuntercraftgnModMobEffects.IODROME_POISON)) return false;
        return super.canBeAffected(effect);
    }

    private void startAttack() {
        this.currentAttack = "Attack";
        this.currentAttackTimer = ATTACK_DURATION;
        // The 30-tick cooldown outlasts the 20-tick bite, leaving 10 idle ticks before the next
        // roll.
        this.attackCooldown = 30;
        this.setAnimation("Attack");
        this.stopMovement(ATTACK_DURATION);
        playVelocipreyAttackSound();
    }

    /**
     * Wind-up only, with no launch velocity. At remaining tick 1, processAttackDamage starts the
     * Jump, 15 ticks after this call.
     */
    private void startStarJump() {
        this.currentAttack = "StarJump";
        this.currentAttackTimer = STARJUMP_DURATION;
        this.attackCooldown = 80;
        this.setAnimation("StarJump");
        this.stopMovement(STARJUMP_DURATION);
        playVelocipreyJumpSound();
        
        LivingEntity target = this.getTarget();
        if (target != null) {
            // The flattened direction is stored at wind-up time, so the later leap heads where the
            // target stood then. If no target exists, the values from an earlier star jump stay in
            // place.
            Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D).normalize();
            this.getPersistentData().putDouble("JumpDirX", toTarget.x);
            this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
        }
    }

    /**
     * Sets no cooldown of its own, so the 80 ticks from startStarJump still govern the next roll.
     */
    private void startJump() {
        this.currentAttack = "Jump";
        this.currentAttackTimer = JUMP_DURATION;
        this.setAnimation("Jump");
        playVelocipreyJumpSound();
        
        double dirX = this.getPersistentData().getDouble("JumpDirX");
        double dirZ = this.getPersistentData().getDouble("JumpDirZ");
        // Both values read as zero when no direction was ever stored, which gives a straight-up
        // jump.
        if (dirX == 0 && dirZ == 0) {
            this.setDeltaMovement(0, JUMP_UP_SPEED, 0);
        } else {
            this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
        }
        this.stopMovement(JUMP_DURATION);
    }

    /**
     * Keeps the horizontal momentum from the leap and forces a 1.4 downward speed for the slam.
     */
    private void startJumpAttack() {
        this.currentAttack = "JumpPoseAttack";
        this.currentAttackTimer = JUMP_ATTACK_DURATION;
        this.setAnimation("JumpPoseAttack");
        playVelocipreyAttackSound();
        this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
        this.stopMovement(JUMP_ATTACK_DURATION);
    }

    /**
     * Range is checked again at the hit tick, so a target that backed off to 3 blocks or more
     * takes nothing. The hit deals the fixed 7 rather than the ATTACK_DAMAGE attribute.
     */
    private void applyDamage() {
        LivingEntity target = this.getTarget();
        if (target == null) return;
        double distance = this.distanceTo(target);
        if (distance < 3.0D) {
            target.hurt(this.damageSources().mobAttack(this), ATTACK_DAMAGE);
            Vec3 knockback = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D).normalize().scale(1.2D);
            // Knockback is set even if hurt refused the damage. hurtMarked makes the server send
            // the new velocity to the client.
            target.setDeltaMovement(knockback.x, 0.3D, knockback.z);
            target.hurtMarked = true;
        }
    }

    private void applyJumpDamage() {
        LivingEntity target = this.getTarget();
        if (target == null) return;
        double distance = this.distanceTo(target);
        // Hits only while the mob is still moving downward and within 3.5 blocks, so a slam that
        // has already stopped falling deals no damage.
        if (distance < 3.5 && this.getDeltaMovement().y < 0) {
            target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE);
            Vec3 knockback = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D).normalize().scale(2.5D);
            target.setDeltaMovement(knockback.x, 0.5D, knockback.z);
            target.hurtMarked = true;
            if (this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY(), this.getZ(), 1, 0, 0, 0, 0);
                serverLevel.sendParticles(ParticleTypes.CLOUD, this.getX(), this.getY(), this.getZ(), 10, 1.0, 0.5, 1.0, 0.1);
            }
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Fall damage is dropped entirely, since the leaps and the slam would otherwise hurt the
        // mob on landing.
        if (source.is(DamageTypes.FALL)) return false;
        return super.hurt(source, amount);
    }

    /**
     * A null return makes the base class play no vanilla hurt sound, and the custom hurt sound
     * comes from setAnimation instead.
     */
    public SoundEvent getHurtSound(DamageSource ds) {

        return null;
    }

    /**
     * Null here leaves the death sound to playVelocipreyDeathSound in die.
     */
    public SoundEvent getDeathSound() { 

        return null; 
    }
    
    // ========== PROCESAMIENTO DE ATAQUES ==========
    private void processAttackDamage() {
        if (this.currentAttackTimer <= 0) return;
        switch (this.currentAttack) {
            case "Attack" -> {
                if (this.currentAttackTimer == ATTACK_DAMAGE_TICK) applyDamage();
            }
            case "StarJump" -> {
                if (this.currentAttackTimer == 1) startJump();
            }
            case "Jump" -> {
                if (this.currentAttackTimer == 1) startJumpAttack();
            }
            case "JumpPoseAttack" -> {
                if (this.currentAttackTimer == JUMP_ATTACK_TICK) applyJumpDamage();
            }
            case "AttackShoot" -> {
                if (this.currentAttackTimer == VENOM_ATTACK_TICK) shootVenomBall();
            }
            case "Dano" -> {
                // No hay acción en el tick
            }
        }
    }

    /**
     * Clears every attack counter first so no queued action fires during the death animation, then
     * spawns the corpse after super.die has run.
     */
    @Override
    public void die(DamageSource source) {
        this.currentAttack = "";
        this.currentAttackTimer = 0;
        this.stopMovementTicks = 0;
        this.rotationLockTicks = 0;
        this.attackCooldown = 0;
        this.setAnimation("Death");
        this.animationprocedure = "Death";
        playVelocipreyDeathSound();
        super.die(source);
        CorpseIopreyProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
    }
    
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putString("Texture", this.getTexture());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A save without the key keeps the default texture_ioprey.
        if (compound.contains("Texture")) {
            this.setTexture(compound.getString("Texture"));
        }
    }
    
    @Override
    public void baseTick() {
        super.baseTick();
        // Recomputes the bounding box every tick so it follows whatever getDefaultDimensions
        // returns.
        this.refreshDimensions();
    }
    
    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // ESCALA: 1.0 = tamaño normal, 2.0 = doble de grande, 0.5 = mitad de pequeño
        float SCALE = 1.0f;
        EntityDimensions base = super.getDefaultDimensions(pose);
        return base.scale(SCALE);
    }

    /**
     * Order matters. Timers drop first, then the due action fires, then horizontal motion is
     * zeroed before super.aiStep moves the mob, and a new move is rolled last so its countdown
     * starts on the next tick.
     */
    @Override
    public void aiStep() {
        // ========== ACTUALIZAR TIMERS ==========
        if (this.rotationLockTicks > 0) this.rotationLockTicks--;
        if (this.attackCooldown > 0) this.attackCooldown--;
        
        if (this.currentAttackTimer > 0) {
            this.currentAttackTimer--;
        }
        
        // Procesar daño en tick específico
        if (this.currentAttackTimer > 0) {
            processAttackDamage();
        } else if (!this.currentAttack.isEmpty()) {
            this.currentAttack = "";
            // Volver a idle después de atacar
            if (!this.isDeadOrDying()) this.setAnimation("empty");
        }
        
        // Detener movimiento durante ataques
        if (this.stopMovementTicks > 0) {
            this.stopMovementTicks--;
            // FORZAR detención de velocidad
            if (!this.currentAttack.equals("Jump") && !this.currentAttack.equals("JumpPoseAttack") && !this.currentAttack.equals("JumpA") && !this.currentAttack.equals("JumpD")) {
                this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
            }
            // Stops any path so MeleeAttackGoal cannot walk the mob while a move is locked.
            this.getNavigation().stop();
        }
        
        // Llamar al comportamiento base (movimiento normal)
        super.aiStep();
        
        // ========== SISTEMA DE ATAQUE MANUAL ==========
        if (!this.level().isClientSide && this.currentAttackTimer <= 0 && this.attackCooldown <= 0 && !this.isDeadOrDying()) {
            tryAttack();
        }
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }

    /**
     * KNOCKBACK_RESISTANCE 1 is full resistance, so hits do not push the mob around mid-move.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.createMobAttributes();
        builder = builder.add(Attributes.MOVEMENT_SPEED, 0.28);
        builder = builder.add(Attributes.MAX_HEALTH, 100);
        builder = builder.add(Attributes.ARMOR, 0.3);
        builder = builder.add(Attributes.ATTACK_DAMAGE, 9);
        builder = builder.add(Attributes.FOLLOW_RANGE, 15);
        builder = builder.add(Attributes.STEP_HEIGHT, 1);
        builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
        builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.4);
        return builder;
    }
    /**
     * Acts only when no procedure animation is set. A limb swing within ±0.15 while not moving
     * counts as standing, and standing plays Idle, or Death once dying. Otherwise STOP lets the
     * other controllers take over.
     */
    private PlayState movementPredicate(AnimationState event) {
        if (this.animationprocedure.equals("empty")) {
            if (!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F) {
                if (this.isDeadOrDying()) {
                    return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
                }
                return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
        }
        return PlayState.STOP;
    }

    /**
     * Plays the move named by currentAttack once, so each attack and reaction needs an animation
     * of the same name.
     */
    private PlayState attackingPredicate(AnimationState event) {
        if (!this.currentAttack.isEmpty()) {
            return event.setAndContinue(RawAnimation.begin().thenPlay(this.currentAttack));
        }
        return PlayState.STOP;
    }
    
    /**
     * Restarts the controller when the name changes from prevAnim and replays it if the controller
     * has stopped. Once the animation finishes, the name goes back to "empty" so movementPredicate
     * resumes.
     */
    private PlayState procedurePredicate(AnimationState event) {
        if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
            if (!this.animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationprocedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (this.animationprocedure.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }
        prevAnim = this.animationprocedure;
        return PlayState.CONTINUE;
    }
    /**
     * Last procedure name seen by procedurePredicate, used to detect a new request.
     */
    String prevAnim = "empty";
    
    @Override
    protected void tickDeath() {
        // Super is not called, so removal happens only here, when the counter reaches 48.
        ++this.deathTime;
        // Removal waits 48 ticks, 2.4 seconds at 20 ticks per second, to give the Death animation
        // time.
        if (this.deathTime == 48) {
            this.remove(Entity.RemovalReason.KILLED);
        }
    }
    
    public String getSyncedAnimation() {
        return this.entityData.get(ANIMATION);
    }

    public void setAnimation(String animation) {
        // On the server, a reaction animation is refused unless DamageReactionSystem reports that
        // a reaction is starting.
        if (!this.level().isClientSide && HurtAnimationAudio.isReaction(animation) && !DamageReactionSystem.isStarting(this)) return;
        // The hurt sound plays only when the reaction name differs from the synced one, so the
        // same reaction does not repeat it.
        if (!this.level().isClientSide && HurtAnimationAudio.isReaction(animation) && !animation.equals(this.getSyncedAnimation())) playVelocipreyHurtSound();
        this.entityData.set(ANIMATION, animation);
        this.animationprocedure = animation;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Three layered controllers, each with a 4-tick blend between animations.
        data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController<>(this, "attacking", 4, this::attackingPredicate));
        data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean canStartDamageReaction() {
        // A running reaction cannot be replaced by another, but any attack can be interrupted.
        return !HurtAnimationAudio.isReaction(this.currentAttack);
    }

    @Override
    public void startDamageReaction(String animation, int ticks) {
        this.stopTriggeredAnim("procedure", null);
        this.currentAttack = animation;
        this.currentAttackTimer = ticks;
        this.attackCooldown = Math.max(this.attackCooldown, ticks);
        this.setAnimation(animation);
        this.stopMovement(ticks);
    }
}
