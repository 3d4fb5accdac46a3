/*
 * A hostile mob whose combat runs through one synced ACTION string. On the server, aiStep picks an
 * action (spotting, ice throw, melee, jump attack or evasive jump) and starts it with begin. It
 * then counts the action down with actionTicks, freezing goal-driven movement and applying hits or
 * leaps at fixed elapsed ticks. On the client, animate reads ACTION to play the matching GeckoLib
 * animation. Damage reactions from DamageReactionMob start through begin as well. Dying starts a
 * Death action, and after 50 ticks tickDeath spawns a BlangoDeathEntity and removes the mob. A
 * saved version flag marks older saves so recoverSurface can move buried, unnamed Blangos back
 * onto habitat surface.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.world.BlangoSpawnRules;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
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

public class BlangoEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
    /**
     * Name of the action animation in progress. An empty string means no action, and animate then
     * falls back to looping Walk or Idle.
     */
    private static final EntityDataAccessor<String> ACTION =
            SynchedEntityData.defineId(BlangoEntity.class, EntityDataSerializers.STRING);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks left in the current action. While nonzero, the stroll goal is blocked and aiStep skips
     * choosing a new action.
     */
    private int actionTicks;
    /**
     * Ticks since begin. Hits, leaps and the throw are keyed to exact values of this counter.
     */
    private int elapsed;
    /**
     * Ticks before another action may be chosen. The end of each action raises it to at least 16.
     */
    private int cooldown;
    /**
     * Set to 120 after an evasive jump, so only one evasion can start per 120 ticks.
     */
    private int evadeCooldown;
    /**
     * The last target the spotting animation played for. A different target replays it.
     */
    private LivingEntity noticed;
    /**
     * Horizontal unit vector picked in begin for Jump_ actions and applied as the leap impulse.
     */
    private Vec3 leapDirection = Vec3.ZERO;
    /**
     * Limits each action to at most one damage application, even across the multi-tick Jump_Attack
     * window.
     */
    private boolean hit;
    /**
     * tickDeath runs every tick after the delay, so this stops a second corpse from spawning.
     */
    private boolean corpseCreated;
    /**
     * True for entities loaded from saves without the current surface version. It is cleared once
     * the mob is on the surface or has been relocated.
     */
    private boolean recoverLegacySurface;

    public BlangoEntity(EntityType<BlangoEntity> type, Level level) {
        super(type, level);
        this.xpReward = 8;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ACTION, "");
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(4, new TargetAwareRandomStrollGoal(this, 0.8) {
            // Random strolling runs only between actions, so it can't fight the frozen movement an
            // action imposes.
            @Override public boolean canUse() { return BlangoEntity.this.actionTicks == 0 && super.canUse(); }
            @Override public boolean canContinueToUse() { return BlangoEntity.this.actionTicks == 0 && super.canContinueToUse(); }
        });
        // Retaliation is at priority 1, ahead of the player search at priority 2.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Stops pathing and zeroes horizontal velocity while keeping vertical velocity, so an action
     * started mid-air still falls. It resets elapsed and hit so per-action events fire again.
     */
    private void begin(String name, int ticks) {
        getNavigation().stop();
        getMoveControl().setWantedPosition(getX(), getY(), getZ(), 0.0);
        setSpeed(0.0F);
        setXxa(0.0F);
        setZza(0.0F);
        setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
        entityData.set(ACTION, name);
        actionTicks = ticks;
        elapsed = 0;
        hit = false;
        // Reaction animation names also play the hurt sound through HurtAnimationAudio.
        if (HurtAnimationAudio.isReaction(name)) HurtAnimationAudio.play(this, () -> getHurtSound(damageSources().generic()));
        if (name.startsWith("Jump_")) {
            // Yaw 0 gives forward (0,0,1). Back is then (0,0,-1), Left is (1,0,0) and Right is
            // (-1,0,0), so each vector stays horizontal and unit length.
            double yaw = Math.toRadians(getYRot());
            Vec3 forward = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
            leapDirection = switch (name) {
                case "Jump_Back" -> forward.scale(-1);
                case "Jump_Left" -> new Vec3(forward.z, 0, -forward.x);
                case "Jump_Right" -> new Vec3(-forward.z, 0, forward.x);
                default -> forward;
            };
            playSound(MinehuntercraftgnModSounds.BLANGO_JUMP.get(), 1.0F, 1.0F);
        }
    }

    /**
     * A max yaw change of 360 snaps the head to the target in one tick. Copying it to yBodyRot
     * keeps the body aligned with the head.
     */
    private void face(LivingEntity target) {
        lookAt(target, 360, 40);
        yBodyRot = getYRot();
        getLookControl().setLookAt(target, 30, 30);
    }

    /**
     * Null, dead, creative and spectator targets all count as invalid.
     */
    private boolean valid(LivingEntity target) {
        return target != null && target.isAlive()
                && (!(target instanceof Player player) || (!player.isCreative() && !player.isSpectator()));
    }

    /**
     * Hits only the first time in an action, and only a valid target in line of sight whose
     * squared distance is within reach squared (reach 2.2 allows up to 4.84).
     */
    private void hitTarget(LivingEntity target, float damage, double reach) {
        if (!hit && valid(target) && distanceToSqr(target) <= reach * reach && getSensing().hasLineOfSight(target)) {
            hit = true;
            target.hurt(damageSources().mobAttack(this), damage);
        }
    }

    private void throwIce(LivingEntity target) {
        // Returns without firing or using the shared cooldown when the target is invalid, hidden
        // or the cooldown isn't ready.
        if (!valid(target) || !getSensing().hasLineOfSight(target) || !SmallMonsterProjectileCooldown.ready(this)) return;
        BlangoIceProjectileEntity ice = new BlangoIceProjectileEntity(
                MinehuntercraftgnModEntities.BLANGO_ICE_PROJECTILE.get(), level());
        ice.setOwner(this);
        // Starts 0.85 above the mob's feet.
        ice.setPos(getX(), getY() + 0.85, getZ());
        Vec3 aim = target.getEyePosition().subtract(ice.position());
        // Adds 12% of the horizontal distance to the aim height to offset the arc's drop. At 10
        // blocks away that is 1.2 blocks higher. The cooldown is recorded only if the entity was
        // actually added.
        ice.shoot(aim.x, aim.y + aim.horizontalDistance() * 0.12, aim.z, 1.15F, 1.5F);
        if (level().addFreshEntity(ice)) SmallMonsterProjectileCooldown.fired(this);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // All decision logic runs on the server only. The client learns the result through ACTION.
        if (level().isClientSide || !isAlive()) return;
        // The surface check runs once every 20 ticks and waits while a damage reaction plays.
        if (recoverLegacySurface && tickCount % 20 == 0 && !DamageReactionSystem.isReacting(this)) recoverSurface();
        if (cooldown > 0) cooldown--;
        if (evadeCooldown > 0) evadeCooldown--;
        LivingEntity target = getTarget();
        // Clearing noticed along with the target makes a later reacquisition play the spotting
        // animation again.
        if (!valid(target)) { setTarget(null); target = null; noticed = null; }

        // While an action plays, it owns the mob's movement.
        if (actionTicks > 0) {
            String action = entityData.get(ACTION);
            elapsed++;
            getNavigation().stop();
            setSpeed(0);
            setXxa(0);
            setZza(0);
            // The leap fires only at elapsed 10 and only on the ground: 0.48 horizontal for
            // Jump_Attack, 0.30 for evasions, 0.42 upward. If the mob is airborne at that tick, no
            // leap happens.
            if (action.startsWith("Jump_") && elapsed == 10 && onGround()) {
                double speed = action.equals("Jump_Attack") ? 0.48 : 0.30;
                setDeltaMovement(leapDirection.scale(speed).add(0, 0.42, 0));
                hasImpulse = true;
            } else if (!action.startsWith("Jump_") || onGround()) {
                setDeltaMovement(0, getDeltaMovement().y, 0);
            }
            // Attack checks once, at tick 10, for 5 damage within 2.2 blocks. Jump_Attack checks
            // every tick from 12 through 32 for 6 damage within 2.0 blocks, and the hit flag caps
            // it at one hit.
            if (action.equals("Attack") && elapsed == 10) hitTarget(target, 5, 2.2);
            if (action.equals("Jump_Attack") && elapsed >= 12 && elapsed <= 32) hitTarget(target, 6, 2.0);
            if (action.equals("Attack_snow_ball")) {
                if (target != null) face(target);
                // The mob keeps facing the target for the whole throw and releases the ice at tick
                // 24 of 40.
                if (elapsed == 24) throwIce(target);
            }
            // Ending the action clears ACTION so animate returns to Walk or Idle, and it enforces
            // at least a 16-tick gap before the next choice.
            if (--actionTicks == 0) {
                entityData.set(ACTION, "");
                cooldown = Math.max(cooldown, 16);
            }
            // Returning here means no new action can be picked in a tick where one is still
            // running.
            return;
        }

        if (target == null) return;
        face(target);
        // A new target triggers a 50-tick spotting action with the alert sound before any attack.
        if (noticed != target) {
            noticed = target;
            begin("Entity_spots_player", 50);
            playSound(MinehuntercraftgnModSounds.BLANGO_ALERT.get(), 1.0F, 1.0F);
            return;
        }
        // These distances are squared: 9 is 3 blocks, 256 is 16, 36 is 6, and 5 is about 2.24.
        double distance = distanceToSqr(target);
        // During cooldown or without line of sight, the mob only chases at 1.2 speed.
        if (cooldown != 0 || !getSensing().hasLineOfSight(target)) {
            getNavigation().moveTo(target, 1.2);
            return;
        }
        // The throw is checked first. So from 3 to 16 blocks with the projectile ready, the mob
        // always throws, and Jump_Attack (3 to 6 blocks, on ground) is chosen only when it isn't
        // ready. Between about 2.24 and 3 blocks, no branch fires and the mob closes in.
        if (distance >= 9 && distance <= 256 && SmallMonsterProjectileCooldown.ready(this)) begin("Attack_snow_ball", 40);
        else if (distance <= 5) {
            // Within about 2.24 blocks with evasion off cooldown, there is a 1-in-4 chance to jump
            // back, left or right (each one third). Otherwise the mob strikes.
            if (evadeCooldown == 0 && random.nextInt(4) == 0) {
                String action = switch (random.nextInt(3)) {
                    case 0 -> "Jump_Back";
                    case 1 -> "Jump_Left";
                    default -> "Jump_Right";
                };
                begin(action, 50);
                evadeCooldown = 120;
            } else begin("Attack", 20);
        }
        else if (distance >= 9 && distance <= 36 && onGround()) begin("Jump_Attack", 50);
        else getNavigation().moveTo(target, 1.2);
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MinehuntercraftgnModSounds.BLANGO_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MinehuntercraftgnModSounds.BLANGO_DEATH.get();
    }

    /** Initiate the one-shot death animation, then leave it on its final frame. */
    @Override
    public void die(DamageSource source) {
        // begin runs before super.die so ACTION already holds Death when the death sound and state
        // changes happen.
        begin("Death", 50);
        super.die(source);
    }

    /** Spawns the corpse once the death animation has played out. */
    @Override
    protected void tickDeath() {
        // deathTime counts up every tick. Before 50, or on the client, nothing else happens. On
        // the server at 50 or later, the corpse is made once with the mob's yaw and zero pitch,
        // then the mob is removed.
        if (++this.deathTime < 50 || level().isClientSide) return;
        if (!corpseCreated) {
            corpseCreated = true;
            BlangoDeathEntity corpse = MinehuntercraftgnModEntities.BLANGO_DEATH.get().create(level());
            if (corpse != null) {
                corpse.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
                level().addFreshEntity(corpse);
            }
        }
        remove(RemovalReason.KILLED);
    }

    @Override public boolean canStartDamageReaction() {
        // Refuses a new reaction while a reaction animation is already playing, so reactions don't
        // restart each other.
        return isAlive() && !HurtAnimationAudio.isReaction(entityData.get(ACTION));
    }

    @Override public void startDamageReaction(String animation, int ticks) {
        begin(animation, ticks);
        cooldown = Math.max(cooldown, ticks);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Writes 0 while recovery is still pending and 1 once it is done.
        tag.putInt("BlangoSurfaceVersion", recoverLegacySurface ? 0 : 1);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // getInt returns 0 for a missing key, so saves without this key are flagged for recovery.
        recoverLegacySurface = tag.getInt("BlangoSurfaceVersion") < 1;
    }

    private void recoverSurface() {
        if (!(level() instanceof ServerLevel server)) return;
        int top = server.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, getBlockX(), getBlockZ());
        // Recovery is needed only for an unnamed mob more than 4 blocks below the top: with a
        // surface at 70, y 65 qualifies (65 < 66) and y 66 doesn't.
        if (!BlangoRules.needsSurfaceRecovery(hasCustomName(), getY(), top)) {
            recoverLegacySurface = false;
            return;
        }
        // Attempt 0 tries the mob's own column. Integer division then widens the radius in rings:
        // attempts 1–7 at 16 blocks, 8–15 at 20, and so on up to 40 blocks at attempt 48.
        for (int attempt = 0; attempt < 49; attempt++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            double radius = attempt == 0 ? 0.0 : 16 + (attempt / 8) * 4;
            int x = (int) Math.floor(getX() + Math.cos(angle) * radius);
            int z = (int) Math.floor(getZ() + Math.sin(angle) * radius);
            // Skips columns in unloaded chunks instead of loading them.
            if (!server.hasChunkAt(new BlockPos(x, 0, z))) continue;
            BlockPos pos = new BlockPos(x, server.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
            if (!BlangoSpawnRules.habitat(server, pos) || !BlangoSpawnRules.hasSpace(server, pos, getType())) continue;
            Vec3 destination = Vec3.atBottomCenterOf(pos);
            // The spot needs room for the mob's current bounding box and no non-spectator player
            // within 32 blocks, so the move isn't seen.
            if (!server.noCollision(this, getDimensions(getPose()).makeBoundingBox(destination))
                    || server.players().stream().filter(player -> !player.isSpectator())
                    .anyMatch(player -> player.distanceToSqr(destination) < 32.0 * 32.0)) continue;
            // Clears combat state so the mob doesn't resume an action at its new spot. If all 49
            // attempts fail, the flag stays set and the search repeats 20 ticks later.
            getNavigation().stop();
            setTarget(null);
            noticed = null;
            actionTicks = 0;
            entityData.set(ACTION, "");
            moveTo(destination.x, destination.y, destination.z, getYRot(), 0);
            setDeltaMovement(Vec3.ZERO);
            fallDistance = 0;
            recoverLegacySurface = false;
            return;
        }
    }

    /** Registers the surface habitat spawn rules, replacing any existing placement. */
    public static void init(RegisterSpawnPlacementsEvent event) {
        // Natural spawns need habitat, open sky and room. Every other spawn reason passes
        // unchecked. REPLACE overrides any placement already registered for the type.
        event.register(MinehuntercraftgnModEntities.BLANGO.get(), BlangoSpawnRules.PLACEMENT,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, world, reason, pos, random) ->
                        reason != MobSpawnType.NATURAL || (BlangoSpawnRules.habitat(world, pos) && world.canSeeSky(pos)
                                && BlangoSpawnRules.hasSpace(world, pos, type)),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 100)
                .add(Attributes.MOVEMENT_SPEED, 0.26)
                .add(Attributes.ATTACK_DAMAGE, 5)
                .add(Attributes.ARMOR, 0)
                .add(Attributes.FOLLOW_RANGE, 28)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2)
                .add(Attributes.STEP_HEIGHT, 1);
    }

    private PlayState animate(AnimationState<BlangoEntity> state) {
        String action = entityData.get(ACTION);
        // A non-empty action plays once and holds its last frame, which keeps the Death pose until
        // removal.
        if (!action.isEmpty()) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(action));
        return state.setAndContinue(RawAnimation.begin().thenLoop(state.isMoving() ? "Walk" : "Idle"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Two transition ticks blend between animations when ACTION changes.
        data.add(new AnimationController<>(this, "blango", 2, this::animate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
