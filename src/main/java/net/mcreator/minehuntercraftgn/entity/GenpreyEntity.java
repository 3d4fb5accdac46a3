/*
 * A hostile GeckoLib-animated mob whose combat runs as a tick-driven state machine keyed by the
 * currentAttack string. Each server tick, aiStep counts the timers down and calls
 * processAttackDamage, which lands hits at fixed timer values and chains StarJump into Jump and
 * then JumpPoseAttack. When the mob is idle, tryAttack picks a melee strike, a star jump or a
 * sideways hop from the distance to its target. setAnimation writes the chosen name to synced data
 * and to animationprocedure, which the three animation controllers read. Damage reactions come in
 * through startDamageReaction and reuse the same timers.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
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
 * Goals handle targeting and chasing, but the strikes, jumps and their damage are timed here in
 * aiStep rather than by the melee goal's own attack.
 */
public class GenpreyEntity extends ManualAttackMonster
        implements GeoEntity, DamageReactionMob {
    public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(GenpreyEntity.class,
            EntityDataSerializers.BOOLEAN);
    /**
     * Name of the animation last passed to setAnimation, synced to clients through entity data.
     */
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(GenpreyEntity.class,
            EntityDataSerializers.STRING);
    /**
     * Texture name kept in synced data and saved under the "Texture" key, so a chosen texture
     * survives reloads.
     */
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(GenpreyEntity.class,
            EntityDataSerializers.STRING);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private boolean swinging;
    private boolean lastloop;
    private long lastSwing;
    /**
     * Name of the one-shot animation for the "procedure" controller; "empty" means none is
     * playing, and the movement controller only runs while this holds "empty".
     */
    public String animationprocedure = "empty";

    /**
     * Ticks left during which aiStep stops navigation and, for non-jump actions, cancels
     * horizontal velocity.
     */
    private int stopMovementTicks = 0;
    private int rotationLockTicks = 0;
    /**
     * Ticks before tryAttack may start another action; it keeps counting down while an action's
     * own timer runs.
     */
    private int attackCooldown = 0;
    /**
     * Ticks left in the current action; processAttackDamage compares the value after aiStep's
     * decrement against fixed trigger values.
     */
    private int currentAttackTimer = 0;
    /**
     * Key of the running action ("Attack", "StarJump", "Jump", "JumpPoseAttack", "JumpA", "JumpD"
     * or a reaction name); empty when idle.
     */
    private String currentAttack = "";

    private static final int DAMAGE_DURATION = 25;
    private static final int DAMAGE_THRESHOLD = 25;
    private static final int ATTACK_DURATION = 25;
    private static final int ATTACK_DAMAGE = 5;
    /**
     * Timer value at which the melee hit lands: starting from 25 and decrementing once per tick,
     * the hit comes 13 ticks after startAttack.
     */
    private static final int ATTACK_DAMAGE_TICK = 12;

    private static final int STARJUMP_DURATION = 17;
    private static final double STARJUMP_UP_SPEED = 1.2;
    private static final double STARJUMP_FORWARD_SPEED = 1.0;

    private static final int JUMP_DURATION = 11;
    private static final double JUMP_UP_SPEED = 0.7;

    private static final int JUMP_ATTACK_DURATION = 10;
    private static final int JUMP_ATTACK_DAMAGE = 6;
    /**
     * The slam checks for damage when the timer reads 10 - 5 = 5, that is five ticks after
     * startJumpAttack.
     */
    private static final int JUMP_ATTACK_TICK = 5;
    private static final double JUMP_ATTACK_FALL_SPEED = 1.4;

    private static final int PARALYSIS_DURATION = 60;
    /**
     * Base chance passed to ArmorSkillSystem.paralysisChance, which returns the per-hit chance
     * actually rolled for a player.
     */
    private static final float PARALYSIS_CHANCE = 0.2f;

    public GenpreyEntity(EntityType<GenpreyEntity> type, Level world) {
        super(type, world);
        xpReward = 15;
        setNoAi(false);
    }

    /**
     * Registers this class's synced keys after the parent's, with "undefined" as the first
     * animation and the default texture name.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SHOOT, false);
        builder.define(ANIMATION, "undefined");
        builder.define(TEXTURE, "texture_genprey");
    }

    public void setTexture(String texture) {
        this.entityData.set(TEXTURE, texture);
    }

    public String getTexture() {
        return this.entityData.get(TEXTURE);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // Chases the target at 1.2 times base movement speed; as priority 1, it wins over
        // strolling and looking around.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, false) {
            @Override
            protected boolean canPerformAttack(LivingEntity entity) {
                // Reach compares a squared distance with the mob's squared width plus the target's
                // plain width: with widths 1.0 and 0.6, the limit is 1.6, so the attack fires
                // within about 1.26 blocks when in line of sight.
                return this.isTimeToAttack()
                        && this.mob.distanceToSqr(entity) < this.mob.getBbWidth() * this.mob.getBbWidth()
                                + entity.getBbWidth()
                        && this.mob.getSensing().hasLineOfSight(entity);
            }
        });
        // Players are sought at priority 1; the listed animals, monsters and villagers share
        // priority 2, so they are picked only when no player target is taken.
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
        this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 1.0));
        // Retaliates against whatever hurt it and, through setAlertOthers, also sets that attacker
        // as the target of nearby mobs of the same type.
        this.targetSelector.addGoal(4, new HurtByTargetGoal(this).setAlertOthers());
        this.goalSelector.addGoal(5, new TargetAwareRandomLookAroundGoal(this));
        this.goalSelector.addGoal(6, new FloatGoal(this));
    }

    /**
     * Both counters get the same length; aiStep counts each down once per tick.
     */
    public void stopMovement(int ticks) {
        this.stopMovementTicks = ticks;
        this.rotationLockTicks = ticks;
    }

    /**
     * Each sound helper looks its sound up in the registry by name and plays nothing if the lookup
     * returns null.
     */
    private void playVelocipreyAttackSound() {
        net.minecraft.resources.ResourceLocation soundLocation = net.minecraft.resources.ResourceLocation
                .parse("minehuntercraftgn:soundattackvelociprey");
        net.minecraft.sounds.SoundEvent soundEvent = net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
                .get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }

    private void playVelocipreyHurtSound() {
        net.minecraft.resources.ResourceLocation soundLocation = net.minecraft.resources.ResourceLocation
                .parse("minehuntercraftgn:sounddemagevelociprey");
        net.minecraft.sounds.SoundEvent soundEvent = net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
                .get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }

    private void playVelocipreyDeathSound() {
        net.minecraft.resources.ResourceLocation soundLocation = net.minecraft.resources.ResourceLocation
                .parse("minehuntercraftgn:sounddeathvelociprey");
        net.minecraft.sounds.SoundEvent soundEvent = net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
                .get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }

    private void playVelocipreyJumpSound() {
        net.minecraft.resources.ResourceLocation soundLocation = net.minecraft.resources.ResourceLocation
                .parse("minehuntercraftgn:jumpsoundlateral");
        net.minecraft.sounds.SoundEvent soundEvent = net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
                .get(soundLocation);
        if (soundEvent != null) {
            this.playSound(soundEvent, 1.0F, 1.0F);
        }
    }

    /**
     * Guards run in order: dying, cooldown, a living target, and an action already in progress;
     * any of them ends the call without changes.
     */
    private void tryAttack() {
        // Verificar se a entidade está morta
        if (this.isDeadOrDying()) {
            return;
        }

        if (attackCooldown > 0)
            return;
        if (!(this.getTarget() instanceof LivingEntity target))
            return;

        // Se já está em um timer de ataque, não iniciar novo ataque
        if (currentAttackTimer > 0)
            return;

        double distance = this.distanceTo(target);

        // A sideways hop has priority inside 2 to 6 blocks on the ground; at a distance of 4.5, a
        // tick gives 12% hop, then 0.88 × 0.4 ≈ 35% star jump, and about 53% nothing, retried next
        // tick.
        if (distance >= 2.0 && distance < 6.0 && this.onGround() && this.random.nextFloat() < 0.12f) {
            startRepositionJump(target);
            return;
        }

        // Close in, 80% of rolls start the melee strike and 20% the star jump, so at distance 2.5,
        // with the hop roll failing, one of the two always starts.
        if (distance < 3.0) {
            if (this.random.nextFloat() < 0.8f) {
                startAttack();
            } else {
                startStarJump();
            }
        } else if (distance < 6.0 && distance > 3.0) {
            if (this.random.nextFloat() < 0.4f) {
                startStarJump();
            }
        }
    }

    /**
     * Hops to a random side of the target while drifting slightly toward it; no damage is dealt,
     * and the 20-tick timer just clears the state.
     */
    private void startRepositionJump(LivingEntity target) {
        boolean right = this.random.nextBoolean();
        Vec3 toward = target.position().subtract(this.position());
        Vec3 flatToward = new Vec3(toward.x, 0.0, toward.z).normalize();
        // Rotating the flat direction (x, z) to (-z, x) gives the perpendicular; with the target
        // due +X, flatToward is (1,0,0) and side is (0,0,±1).
        Vec3 side = new Vec3(-flatToward.z, 0.0, flatToward.x).scale(right ? 1.0 : -1.0);
        // Continuing the +X example with right = true, the motion is (0.1, 0, 0.48); the vertical
        // 0.36 is set separately below.
        Vec3 motion = side.scale(0.48).add(flatToward.scale(0.1));

        currentAttack = right ? "JumpD" : "JumpA";
        currentAttackTimer = 20;
        attackCooldown = 38;
        setAnimation(currentAttack);
        // This velocity survives the movement stop because aiStep leaves horizontal speed alone
        // for "JumpA" and "JumpD".
        this.setDeltaMovement(motion.x, 0.36, motion.z);
        stopMovement(20);
        rotationLockTicks = 20;
    }

    /**
     * Sound plays at wind-up; damage is applied later by processAttackDamage at timer 12, and the
     * 30-tick cooldown leaves 5 idle ticks after the 25-tick action ends.
     */
    private void startAttack() {
        currentAttack = "Attack";
        currentAttackTimer = ATTACK_DURATION;
        attackCooldown = 30;
        setAnimation("Attack");
        stopMovement(ATTACK_DURATION);
        playVelocipreyAttackSound();
    }

    /**
     * Starts a three-stage chain: StarJump (horizontal motion frozen) for 16 ticks, then Jump for
     * 10, then JumpPoseAttack, which hits at its fifth tick and ends on its tenth. The chain lasts
     * 36 ticks, leaving 44 of the 80 cooldown ticks.
     */
    private void startStarJump() {
        currentAttack = "StarJump";
        currentAttackTimer = STARJUMP_DURATION;
        attackCooldown = 80;
        setAnimation("StarJump");
        stopMovement(STARJUMP_DURATION);
        playVelocipreyJumpSound();
        LivingEntity target = this.getTarget();
        if (target != null) {
            // The direction is taken on the horizontal plane, so a target above or below does not
            // shorten it. With no target, the previously stored direction is kept.
            Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
            this.getPersistentData().putDouble("JumpDirX", toTarget.x);
            this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
        }
    }

    /**
     * Launched by processAttackDamage when StarJump's timer reaches 1; it does not touch
     * attackCooldown, so StarJump's cooldown covers the whole chain.
     */
    private void startJump() {
        currentAttack = "Jump";
        currentAttackTimer = JUMP_DURATION;
        setAnimation("Jump");
        playVelocipreyJumpSound();
        double dirX = this.getPersistentData().getDouble("JumpDirX");
        double dirZ = this.getPersistentData().getDouble("JumpDirZ");
        // A missing key reads as 0, so if no direction was ever stored, the mob leaps straight up
        // instead of forward.
        if (dirX == 0 && dirZ == 0) {
            this.setDeltaMovement(0.0, JUMP_UP_SPEED, 0.0);
        } else {
            this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
        }
        stopMovement(JUMP_DURATION);
    }

    /**
     * Started when Jump's timer reaches 1; the action name is kept in the movement-stop exception
     * list, so horizontal drift carries over.
     */
    private void startJumpAttack() {
        currentAttack = "JumpPoseAttack";
        currentAttackTimer = JUMP_ATTACK_DURATION;
        setAnimation("JumpPoseAttack");
        playVelocipreyAttackSound();
        // Horizontal speed from the jump is kept, and the vertical speed is replaced with a 1.4
        // downward slam.
        this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
        stopMovement(JUMP_ATTACK_DURATION);
    }

    /**
     * Lands only if the target is still within 3 blocks at the trigger tick; otherwise the swing
     * does nothing.
     */
    private void applyDamage() {
        LivingEntity target = this.getTarget();
        if (target == null)
            return;
        double distance = this.distanceTo(target);
        if (distance < 3.0) {
            target.hurt(this.damageSources().mobAttack(this), ATTACK_DAMAGE);
            // Knockback is the flat unit vector from this mob to the target scaled to 0.3 and
            // replaces the target's velocity, so a running target is stopped and pushed away.
            Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(0.3);
            target.setDeltaMovement(knockback.x, 0.0, knockback.z);
            // Setting hurtMarked makes the server send the new velocity to the client.
            target.hurtMarked = true;

            // Paralysis is rolled on the server only, and only against players.
            if (target instanceof Player player) {
                if (!player.level().isClientSide
                        && this.random.nextFloat() < ArmorSkillSystem.paralysisChance(player, PARALYSIS_CHANCE)) {
                    applyParalysis(player);
                }
            }
        }
    }

    /**
     * Reaches slightly farther than the ground strike (3.5 blocks) and requires the mob to still
     * be moving downward at the check tick.
     */
    private void applyJumpDamage() {
        LivingEntity target = this.getTarget();
        if (target != null) {
            double distance = this.distanceTo(target);
            // A negative vertical speed stands for the slam still being in the air; if the fall
            // was already stopped, no damage or effects occur.
            if (distance < 3.5 && this.getDeltaMovement().y < 0) {
                target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE);
                Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(0.5);
                target.setDeltaMovement(knockback.x, 0.1, knockback.z);
                target.hurtMarked = true;

                if (target instanceof Player player) {
                    if (!player.level().isClientSide
                            && this.random.nextFloat() < ArmorSkillSystem.paralysisChance(player, PARALYSIS_CHANCE)) {
                        applyParalysis(player);
                    }
                }

                // Particles are sent only from the server level, which relays them to nearby
                // clients.
                if (this.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.EXPLOSION, this.getX(),
                            this.getY(), this.getZ(), 1, 0.0, 0.0, 0.0, 0.0);
                    serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.CLOUD, this.getX(),
                            this.getY(), this.getZ(), 10, 1.0, 0.5, 1.0, 0.1);
                }
            }
        }
    }

    /**
     * Players carrying the EFFECTVAZIO effect get a status-bar message instead of being paralyzed;
     * everyone else is stunned for 60 ticks through PlayerStunProcedure.
     */
    private void applyParalysis(Player player) {
        net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> emptyEffect = net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects.EFFECTVAZIO;
        if (player.hasEffect(emptyEffect)) {
            player.displayClientMessage(
                    net.minecraft.network.chat.Component.translatable("message.minehuntercraftgn.genprey_armor_protected"), true);
            return;
        }
        net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure.applyParalysis(player, PARALYSIS_DURATION);
    }

    private void removeParalysis(Player player) {
        // Remover paralysis entity se existir
        if (!player.level().isClientSide) {
            int entityId = player.getPersistentData().getInt("ParalysisEntityId");
            if (entityId != 0) {
                net.minecraft.world.entity.Entity entity = player.level().getEntity(entityId);
                if (entity instanceof net.mcreator.minehuntercraftgn.entity.ParalysEntity) {
                    entity.discard();
                }
            }
        }

        player.getPersistentData().remove("GenpreyParalyzed");
        player.getPersistentData().remove("GenpreyParalysisTimer");
        player.getPersistentData().remove("GenpreyParalysisYaw");
        player.getPersistentData().remove("ParalysisEntityId");
        player.setNoGravity(false);
        player.setSprinting(false);
        player.removeEffect(net.minecraft.world.effect.MobEffects.MOVEMENT_SLOWDOWN);
        player.removeEffect(net.minecraft.world.effect.MobEffects.WEAKNESS);
        player.displayClientMessage(
                net.minecraft.network.chat.Component.translatable("message.minehuntercraftgn.genprey_paralysis_recovered"), true);
        System.out.println("Jogador " + player.getName().getString() + " se recuperou da paralisia!");
    }

    private void updateParalysis(Player player) {
        if (!player.getPersistentData().getBoolean("GenpreyParalyzed"))
            return;

        // Verificar se jogador tem GLOWING - se sim, remover paralysis
        if (player.hasEffect(net.minecraft.world.effect.MobEffects.GLOWING)) {
            removeParalysis(player);
            player.displayClientMessage(
                    net.minecraft.network.chat.Component.translatable("message.minehuntercraftgn.genprey_armor_cancelled"), true);
            return;
        }

        int timer = player.getPersistentData().getInt("GenpreyParalysisTimer");
        if (timer > 0) {
            // Manter paralisado
            player.setDeltaMovement(0, 0, 0);
            player.setSprinting(false);
            player.xxa = 0;
            player.zza = 0;
            if (player.hurtMarked)
                player.hurtMarked = false;

            // Manter rotação travada
            float lockedYaw = player.getPersistentData().getFloat("GenpreyParalysisYaw");
            player.setYRot(lockedYaw);
            player.yBodyRot = lockedYaw;
            player.yHeadRot = lockedYaw;
            player.setXRot(0.0F);

            // Remover apenas efeitos de velocidade, não os de status genéricos
            player.removeEffect(net.minecraft.world.effect.MobEffects.MOVEMENT_SPEED);
            player.removeEffect(net.minecraft.world.effect.MobEffects.JUMP);

            timer--;
            player.getPersistentData().putInt("GenpreyParalysisTimer", timer);

            // Seguir o jogador se houver ParalysEntity
            if (!player.level().isClientSide) {
                int entityId = player.getPersistentData().getInt("ParalysisEntityId");
                if (entityId != 0) {
                    net.minecraft.world.entity.Entity entity = player.level().getEntity(entityId);
                    if (entity instanceof net.mcreator.minehuntercraftgn.entity.ParalysEntity) {
                        entity.setPos(player.getX(), player.getY() + 0.5, player.getZ());
                    }
                }
            }
        } else {
            removeParalysis(player);
        }
    }

    /**
     * Fall damage is ignored entirely, so the high jumps and the downward slam never hurt the mob
     * itself.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.is(DamageTypes.FALL))
            return false;
        return super.hurt(source, amount);
    }

    // Sons padrão desativados; os sons são tocados manualmente
    @Override
    public SoundEvent getHurtSound(DamageSource ds) {
        return null;
    }

    @Override
    public SoundEvent getDeathSound() {
        // die plays the death sound, so nothing is played here.
        return null;
    }

    /**
     * Each action type has one trigger value, so an action does its effect once, on the tick its
     * timer equals that value.
     */
    private void processAttackDamage() {
        if (currentAttackTimer <= 0)
            return;

        switch (currentAttack) {
            case "Attack":
                if (currentAttackTimer == ATTACK_DAMAGE_TICK) {
                    applyDamage();
                }
                break;

            case "StarJump":
                // Timer 1 is the last tick before aiStep would clear the state, so the next stage
                // is started here and currentAttack never goes empty between stages.
                if (currentAttackTimer == 1) {
                    startJump();
                }
                break;

            case "Jump":
                if (currentAttackTimer == 1) {
                    startJumpAttack();
                }
                break;

            case "JumpPoseAttack":
                // Reaction ("Dano") and "Death" entries only let their timers run out.
                if (currentAttackTimer == (JUMP_ATTACK_DURATION - JUMP_ATTACK_TICK)) {
                    applyJumpDamage();
                }
                break;

            case "Dano":
                break;

            case "Death":
                break;
        }
    }

    /**
     * Clearing every timer first stops aiStep from finishing an action or calling tryAttack after
     * death.
     */
    @Override
    public void die(DamageSource source) {
        currentAttack = "";
        currentAttackTimer = 0;
        stopMovementTicks = 0;
        rotationLockTicks = 0;
        attackCooldown = 0;
        setAnimation("Death");
        animationprocedure = "Death";
        playVelocipreyDeathSound();
        // The corpse procedure runs after super.die, using the mob's position at that moment.
        super.die(source);
        net.mcreator.minehuntercraftgn.procedures.CorpseGenpreyProcedure.execute(this.level(), this.getX(),
                this.getY(), this.getZ(), this);
    }

    /**
     * Only the texture is added to the saved data; the parent saves the rest.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putString("Texture", this.getTexture());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Older saves without the key keep the default "texture_genprey".
        if (compound.contains("Texture")) {
            this.setTexture(compound.getString("Texture"));
        }
    }

    /**
     * Dimensions are recomputed every tick.
     */
    @Override
    public void baseTick() {
        super.baseTick();
        this.refreshDimensions();
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return super.getDefaultDimensions(pose).scale(1.0F);
    }

    /**
     * Order matters: the timers are decremented before processAttackDamage, so the trigger values
     * refer to post-decrement counts. The movement stop is applied before super.aiStep, so the
     * zeroed velocity is what physics uses this tick.
     */
    @Override
    public void aiStep() {
        if (rotationLockTicks > 0)
            rotationLockTicks--;
        if (attackCooldown > 0)
            attackCooldown--;

        if (currentAttackTimer > 0)
            currentAttackTimer--;

        // When the timer reaches 0, the action ends here; the "empty" reset is skipped while dying
        // so the Death animation is not overwritten.
        if (currentAttackTimer > 0) {
            processAttackDamage();
        } else if (!currentAttack.isEmpty()) {
            currentAttack = "";
            if (!this.isDeadOrDying())
                setAnimation("empty");
        }

        if (stopMovementTicks > 0) {
            stopMovementTicks--;
            // Jumps and hops keep their horizontal momentum; every other action freezes the mob in
            // place while still letting gravity act.
            if (!currentAttack.equals("Jump") && !currentAttack.equals("JumpPoseAttack") && !currentAttack.equals("JumpA") && !currentAttack.equals("JumpD"))
                this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
            this.getNavigation().stop();
        }

        super.aiStep();

        // New actions are chosen only on the server and only once both the action timer and the
        // cooldown are used up.
        if (!this.level().isClientSide && currentAttackTimer <= 0 && attackCooldown <= 0 && !this.isDeadOrDying()) {
            tryAttack();
        }
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }

    /**
     * Base movement speed 0.4 is what the chase goal's 1.2 and the stroll goal's 1.0 multipliers
     * scale. Knockback resistance 1 makes the mob ignore knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        AttributeSupplier.Builder builder = Mob.createMobAttributes();
        builder = builder.add(Attributes.MOVEMENT_SPEED, 0.4);
        builder = builder.add(Attributes.MAX_HEALTH, 70);
        builder = builder.add(Attributes.ARMOR, 0.3);
        builder = builder.add(Attributes.ATTACK_DAMAGE, 4);
        builder = builder.add(Attributes.FOLLOW_RANGE, 25);
        builder = builder.add(Attributes.STEP_HEIGHT, 1);
        builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
        builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.3);
        return builder;
    }

    /**
     * Drives walk and idle loops only while no procedure animation is set; otherwise it stops, so
     * it does not fight the procedure controller.
     */
    private PlayState movementPredicate(AnimationState event) {
        if (animationprocedure.equals("empty")) {
            // Limb swing outside the range -0.15 to 0.15 counts as walking even when isMoving
            // reports false.
            if (event.isMoving()
                    || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F)) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
            }
            if (this.isDeadOrDying()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));

        }
        return PlayState.STOP;
    }

    /**
     * Plays the running action's animation once under the same name as currentAttack, and stops
     * when that string is empty.
     */
    private PlayState attackingPredicate(AnimationState event) {
        if (!currentAttack.isEmpty()) {
            return event.setAndContinue(RawAnimation.begin().thenPlay(currentAttack));
        }
        return PlayState.STOP;
    }

    /**
     * Starts the procedure animation when it changes, or restarts it when the controller has
     * stopped while a name is still set. When the controller reports STOPPED after the restart,
     * the name falls back to "empty".
     */
    private PlayState procedurePredicate(AnimationState event) {
        // Example: after setAnimation("Attack") with prevAnim "empty", the second clause is true,
        // so the animation resets and plays; on later frames prevAnim equals "Attack" and the
        // controller is running, so the branch is skipped.
        if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !(animationprocedure.equals(this.prevAnim)) && !animationprocedure.equals("empty")) {
            // A reset is forced only when the name changes, so a new animation starts from its
            // first frame instead of blending from the old one.
            if (!(animationprocedure.equals(this.prevAnim)))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                // Voltar para "empty" quando a animação termina
                this.animationprocedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (animationprocedure.equals("empty")) {
            this.prevAnim = "empty";
            return PlayState.STOP;
        }
        this.prevAnim = this.animationprocedure;
        return PlayState.CONTINUE;
    }

    /**
     * Last procedure name seen by procedurePredicate, used to detect a change between animation
     * frames.
     */
    String prevAnim = "empty";

    @Override
    protected void tickDeath() {
        ++this.deathTime;
        // The body stays for 48 ticks so the Death animation can play, then it is removed.
        if (this.deathTime == 48) {
            this.remove(RemovalReason.KILLED);
        }
    }

    public String getSyncedAnimation() {
        return this.entityData.get(ANIMATION);
    }

    /**
     * Writes both the synced name and the local field that the procedure controller reads.
     */
    public void setAnimation(String animation) {
        // On the server, reaction animations are accepted only while DamageReactionSystem reports
        // that it is starting a reaction for this mob; other callers are ignored.
        if (!this.level().isClientSide && HurtAnimationAudio.isReaction(animation) && !DamageReactionSystem.isStarting(this)) {
            return;
        }
        // The hurt sound plays only when the reaction differs from the synced name, so repeating
        // the same reaction does not replay it.
        if (!this.level().isClientSide && HurtAnimationAudio.isReaction(animation) && !animation.equals(this.getSyncedAnimation())) {
            playVelocipreyHurtSound();
        }
        this.entityData.set(ANIMATION, animation);
        this.animationprocedure = animation;
    }

    /**
     * All three controllers use a 4-tick transition; movement, attack and procedure animations are
     * chosen independently by their predicates.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController(this, "movement",
                4, this::movementPredicate));
        data.add(new AnimationController(this, "attacking",
                4, this::attackingPredicate));
        data.add(new AnimationController(this, "procedure",
                4, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Refuses a new reaction while one is already running, so reactions cannot stack or restart
     * each other.
     */
    @Override
    public boolean canStartDamageReaction() {
        return !HurtAnimationAudio.isReaction(this.currentAttack);
    }

    /**
     * Must be entered through DamageReactionSystem, because setAnimation drops reaction names
     * unless the system is starting one.
     */
    @Override
    public void startDamageReaction(String animation, int ticks) {
        this.stopTriggeredAnim("procedure", null);
        // Storing the reaction as currentAttack makes aiStep run it like an action: the timer
        // blocks tryAttack, and when it runs out the mob returns to "empty".
        this.currentAttack = animation;
        this.currentAttackTimer = ticks;
        // The cooldown is only raised, never shortened, so a reaction during the 80-tick star-jump
        // cooldown does not allow an early attack.
        this.attackCooldown = Math.max(this.attackCooldown, ticks);
        this.setAnimation(animation);
        this.stopMovement(ticks);
    }
}
