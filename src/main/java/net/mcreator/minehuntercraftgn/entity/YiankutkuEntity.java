/*
 * Runs a large boss monster entirely from a server-side state machine. Each server tick refreshes
 * timers and target memory, may start a flight (water, low health, pit, relocation), then lets the
 * current state move, turn, attack or count down. Incoming damage passes through hurt into
 * onDamageReceived, which adds to stun, stagger and rage totals and switches to stun, knockdown or
 * rage when a threshold is crossed. Attacks are picked by a utility selector and advanced one tick
 * at a time, testing pose-based hitboxes or spawning fireballs. Flights climb, cruise and descend
 * onto a landing spot found by random column sampling. The animation name, texture and rage flag
 * are synced to the client for GeckoLib, and separate beak and body-part entities are re-created
 * or reconfigured every 40 ticks.
 */
package net.mcreator.minehuntercraftgn.entity;

import com.mojang.serialization.Dynamic;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.entity.ai.YianKutkuAttack;
import net.mcreator.minehuntercraftgn.entity.ai.YianKutkuBrain;
import net.mcreator.minehuntercraftgn.entity.ai.YianKutkuCombatAction;
import net.mcreator.minehuntercraftgn.entity.ai.YianKutkuCombatContext;
import net.mcreator.minehuntercraftgn.entity.ai.YianKutkuState;
import net.mcreator.minehuntercraftgn.entity.ai.YianKutkuUtilitySelector;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.mcreator.minehuntercraftgn.procedures.SpawnYianKutKuProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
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
 * Server behaviour starts from aiStep through tickServer. On the client, tick only advances
 * animation timing and turning visuals for the renderer.
 */
public class YiankutkuEntity extends ManualAttackMonster implements GeoEntity {
    /**
     * Mobility is sampled once every 20 ticks, and each stuck sample adds 20, so the 80-tick
     * escape threshold needs at least four stuck samples in a row.
     */
    private static final int PIT_CHECK_INTERVAL = 20;
    private static final int PIT_ESCAPE_STUCK_TICKS = 80;
    /**
     * 600 ticks, which is 30 seconds: how long a target that has dropped out of getTarget is still
     * resolved by UUID for pit checks and relocation.
     */
    private static final int COMBAT_MEMORY_TICKS = 600;
    /**
     * Net count of stalled climb ticks before an emergency landing. Each tick of real climbing
     * subtracts 2, so a climb that stalls only now and then never reaches 12.
     */
    private static final int BLOCKED_ASCENT_LIMIT = 12;
    /**
     * The first relocation comes after 1200 to 2400 remembered-target ticks (constructor). Every
     * later one comes after 3600 to 6000 (beginAreaRelocation).
     */
    private static final int AREA_RELOCATION_MIN_TICKS = 1200;
    private static final int AREA_RELOCATION_VARIANCE_TICKS = 1200;
    /**
     * Rage lasts 600 ticks after RAGE_START ends, unless sleep or the low-health landing clears it
     * first.
     */
    private static final int RAGE_DURATION_TICKS = 600;

    /**
     * Chooses the landing search parameters and what happens on touchdown. NONE means no flight is
     * running, and pit escape, relocation and low-health flight can only start from NONE.
     */
    private enum FlightPurpose { NONE, LOW_HEALTH, WATER, PIT_ESCAPE, AREA_RELOCATION }

    /**
     * Synced animation name. The client animation controller plays it, and setAnimation resets the
     * hitbox animation clock whenever it changes.
     */
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(YiankutkuEntity.class, EntityDataSerializers.STRING);
    /**
     * Texture key read by the renderer. It switches to the broken-beak variant once the beak
     * breaks, and again on load if the beak was already broken.
     */
    public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(YiankutkuEntity.class, EntityDataSerializers.STRING);
    public static final EntityDataAccessor<Boolean> SHOOT =
            SynchedEntityData.defineId(YiankutkuEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Set true when a tail attack finishes and false when any new attack starts. The renderer
     * reads it through shouldWrapTailSpinVisual.
     */
    public static final EntityDataAccessor<Boolean> TAIL_SPIN_WRAP =
            SynchedEntityData.defineId(YiankutkuEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Client-visible copy of the server-only enraged field. isRageMode and the animation speed
     * handler read this copy so both sides agree.
     */
    public static final EntityDataAccessor<Boolean> ENRAGED =
            SynchedEntityData.defineId(YiankutkuEntity.class, EntityDataSerializers.BOOLEAN);
    // Only the fireball cough has a chance to fail. Physical attacks always execute their full movement.
    private static final float TIRED_FIREBALL_FAILURE_CHANCE = 0.45F;
    /**
     * Player hits are scaled by ArmorSkillSystem.stunMultiplier before they count here. Ordinary
     * stun sums hits up to 250, and one scaled hit of 520 or more goes straight to a critical
     * stun.
     */
    private static final float STUN_DAMAGE_THRESHOLD = 250.0F;
    private static final float CRITICAL_STUN_DAMAGE_THRESHOLD = 520.0F;
    /**
     * Stagger uses raw damage and is cleared by any stun, so a knockdown needs 280 raw damage
     * taken without a stun in between.
     */
    private static final float KNOCKDOWN_STAGGER_THRESHOLD = 280.0F;
    /**
     * Damage taken by the beak entity is tracked apart from body health. Dropping it from 350 to 0
     * breaks the beak once.
     */
    private static final float BEAK_MAX_HEALTH = 350.0F;
    private static final float BEAK_BREAK_BONUS_DAMAGE = 120.0F;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * State and stateTicks go together. stateTicks is the countdown for timed states such as
     * ALERT, STUN or KNOCKDOWN, and the takeoff animation countdown during RECOVERY_ASCENT.
     */
    private YianKutkuState state = YianKutkuState.IDLE;
    private int stateTicks;
    private boolean enraged;
    /**
     * Counts down from 600 while enraged. When it reaches zero, clearRage ends the rage.
     */
    private int rageTicks;
    /**
     * Recomputed every server tick: true at or below 35% health, which is 472.5 of 1350. It slows
     * walking, swaps idle and walk animations, and lets fireballs fizzle unless enraged.
     */
    private boolean tired;
    /**
     * Damage totals used by onDamageReceived. recentDamage decays by 0.35 per tick, so 70 damage
     * fades after 200 ticks.
     */
    private float rageDamage, staggerDamage, stunDamage, recentDamage;
    /**
     * UUIDs of players already shown the name title. The set lives only as long as this entity and
     * is not saved.
     */
    private final Set<UUID> discoveredPlayers = new HashSet<>();
    /**
     * False until the first part refresh, so parts are created on the very first server tick
     * instead of waiting for a 40-tick boundary.
     */
    private boolean headSpawned;
    private boolean beakBroken;
    private float beakHealth = BEAK_MAX_HEALTH;
    private YianKutkuAttack activeAttack = YianKutkuAttack.NONE;
    private YianKutkuAttack lastAttack = YianKutkuAttack.NONE;
    /**
     * Together these feed YianKutkuUtilitySelector. The history keeps the last four actions
     * chosen, and actionReadyAt holds the absolute tick at which each action's cooldown ends.
     */
    private YianKutkuCombatAction lastCombatAction;
    private final ArrayDeque<YianKutkuCombatAction> combatHistory = new ArrayDeque<>();
    private final EnumMap<YianKutkuCombatAction, Integer> actionReadyAt = new EnumMap<>(YianKutkuCombatAction.class);
    /**
     * attackTicks counts ticks inside the current attack, starting at 1. hitboxAnimationTicks
     * counts ticks since the animation last changed. attackCooldown is the pause after an attack
     * before a new one may start.
     */
    private int attackTicks, hitboxAnimationTicks, attackCooldown;
    private boolean attackConnected;
    private boolean dashStopped;
    private boolean dashFirstHit;
    private boolean dashFinalHit;
    /**
     * Horizontal unit vector fixed at the end of the dash wind-up. Both the charge and the final
     * slide follow it.
     */
    private Vec3 dashDirection = Vec3.ZERO;
    /**
     * Forward vector captured when an attack starts, so all three spread shots are aimed relative
     * to the same heading.
     */
    private Vec3 fireballSpreadDirection = Vec3.ZERO;
    /**
     * Slide speed starts at 0.95 and is multiplied by 0.90 each tick. The distance travelled is
     * capped at 10 blocks.
     */
    private double dashSlideSpeed;
    private double dashSlideTravelled;
    private float dashLockedYaw;
    /**
     * Keeps the retreat push from being applied more than once within a single attack.
     */
    private boolean retreatLaunched;
    /**
     * Turning speed carried between ticks by smoothYawTowards, so turns speed up and slow down
     * instead of snapping.
     */
    private float yawVelocity;
    private float idleTurnTargetYaw;
    private int idleTurnTicks;
    private int idleTurnCooldown = 45;
    /**
     * Saved with the entity, so the low-health flight can happen at most once, even across
     * reloads.
     */
    private boolean recoveryFlightUsed;
    /**
     * Target altitude for the climb. During cruise it also pulls the height back toward this
     * value.
     */
    private double recoveryCeilingY;
    private double recoveryTravelled;
    private Vec3 recoveryDirection = Vec3.ZERO;
    /**
     * Chosen landing point with feet at the surface height. Null means no spot has been found yet.
     */
    private Vec3 recoveryLanding;
    private int recoveryLandingSearchCooldown;
    private int recoveryAscentTicks;
    private FlightPurpose flightPurpose = FlightPurpose.NONE;
    /**
     * recoveryTargetUuid is captured when a flight starts and is given back as the target after
     * landing. combatTargetUuid is refreshed every tick that a target resolves.
     */
    private UUID recoveryTargetUuid;
    private UUID combatTargetUuid;
    private int combatMemoryTicks;
    /**
     * Position at the previous 20-tick mobility sample, used to measure how far the monster moved
     * since then.
     */
    private Vec3 mobilityCheckPosition;
    private int stuckCombatTicks;
    /**
     * Grows by one each tick a target is remembered and falls by two otherwise. Relocation starts
     * once it reaches the threshold derived from nextAreaRelocationTicks.
     */
    private int areaRelocationTicks;
    private int nextAreaRelocationTicks = AREA_RELOCATION_MIN_TICKS;
    private double lastRecoveryY;
    private int recoveryBlockedTicks;
    /**
     * Client-only smoothing values for the renderer. The server never writes them.
     */
    private float clientYawVelocity;
    private float clientYawVelocityO;
    private float clientTailDragVelocity;

    /**
     * Sets a randomized first relocation interval of 1200 to 2400 ticks inclusive. Because
     * persistence is required, this mob does not despawn on distance.
     */
    public YiankutkuEntity(EntityType<YiankutkuEntity> type, Level world) {
        super(type, world);
        xpReward = 50;
        nextAreaRelocationTicks = AREA_RELOCATION_MIN_TICKS + getRandom().nextInt(AREA_RELOCATION_VARIANCE_TICKS + 1);
        setPersistenceRequired();
    }

    /**
     * Default synced values: the Idle animation, the unbroken texture, and all flags false.
     */
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); builder.define(ANIMATION,"Idle"); builder.define(TEXTURE,"texture_kut_ku"); builder.define(SHOOT, false); builder.define(TAIL_SPIN_WRAP, false); builder.define(ENRAGED, false); }
    @Override protected Brain.Provider<YiankutkuEntity> brainProvider() { return YianKutkuBrain.provider(); }
    @Override protected Brain<YiankutkuEntity> makeBrain(Dynamic<?> dynamic) { return YianKutkuBrain.makeBrain(dynamic); }
    /**
     * Unchecked cast of the inherited brain to the type that makeBrain builds.
     */
    private Brain<YiankutkuEntity> brain() { return (Brain<YiankutkuEntity>) getBrain(); }

    /**
     * The float goal keeps it swimming and the stroll goal drives idle wandering; the IDLE state
     * checks that wandering through navigation progress. The target goals pick whoever hurt it, or
     * else a nearby player.
     */
    @Override protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(5, new RandomStrollGoal(this, 0.8, 35));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Rechecks targets with a random interval of 10, requires line of sight, does not require
        // a reachable path, and skips creative and spectator players.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                entity -> entity instanceof Player player && player.isAlive() && !player.isCreative() && !player.isSpectator()));
    }

    /**
     * The server logic runs before super.aiStep, so the velocity set by state handlers this tick
     * is applied by the inherited movement step.
     */
    @Override public void aiStep() {
        if (!level().isClientSide) tickServer();
        super.aiStep();
    }

    /**
     * On the client only the animation clock and turn smoothing advance. All behaviour stays on
     * the server.
     */
    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide) {
            hitboxAnimationTicks++;
            tickClientRotationVisuals();
        }
    }

    /**
     * Body turn this tick, doubled, is eased in with factor 0.25. Example: a 10-degree body turn
     * gives a target of 20, so a velocity of 0 becomes 5.
     */
    private void tickClientRotationVisuals() {
        clientYawVelocityO = clientYawVelocity;
        // wrapDegrees keeps a turn across the ±180 seam small. For example, 179 to -179 counts as
        // 2 degrees, not -358.
        float bodyDelta = Mth.wrapDegrees(yBodyRot - yBodyRotO) * 2.0F;
        clientYawVelocity = Mth.lerp(0.25F, clientYawVelocity, bodyDelta);
    }

    /**
     * Interpolates between the previous and current smoothed velocity so rendering between ticks
     * stays smooth.
     */
    public float getRenderYawVelocity(float partialTicks) {
        return Mth.lerp(partialTicks, clientYawVelocityO, clientYawVelocity);
    }

    /**
     * Each call moves 15% of the way toward the target, and the value persists between calls.
     * Example: from 0 toward 10 it returns 1.5. How often the renderer calls it sets how fast it
     * settles.
     */
    public float smoothTailDrag(float target) {
        clientTailDragVelocity = Mth.lerp(0.15F, clientTailDragVelocity, target);
        return clientTailDragVelocity;
    }

    /**
     * Order matters here. Death returns early; timers and cooldowns update before any decision; at
     * most one flight starts, with water first; and the brain and state machine run only after the
     * flight state is settled.
     */
    private void tickServer() {
        hitboxAnimationTicks++;
        DromeHabitatAbilities.tickKutKu(this);
        // A dying monster only holds the Death animation. Nothing else runs.
        if (isDeadOrDying()) { setState(YianKutkuState.DEAD,0,"Death"); return; }
        tired = getHealth() <= getMaxHealth() * 0.35F;
        // Sleeping clears rage at once. Otherwise rageTicks is counted down, and rage ends on the
        // tick it reaches zero.
        if (isSleeping()) clearRage();
        else if (rageTicks > 0 && --rageTicks == 0) clearRage();
        if (attackCooldown > 0) attackCooldown--;
        // Never drops below zero, so a quiet period does not build up credit against later damage.
        recentDamage = Math.max(0, recentDamage - 0.35F);
        // Re-running every 40 ticks re-attaches parts that were lost or left behind, for example
        // after a reload or a long flight.
        if (!headSpawned || tickCount % 40 == 0) spawnHead();
        tickCombatMobility();
        // The else-if chain starts at most one flight per tick, in priority order: water, low
        // health, pit, then relocation.
        if (shouldEscapeWater()) beginWaterEscape();
        else if (shouldStartRecoveryFlight()) beginRecoveryFlight();
        else if (shouldEscapePit()) beginPitEscape();
        else if (shouldRelocateArea()) beginAreaRelocation();
        YianKutkuBrain.tick((ServerLevel) level(), this, brain());
        tickState();
        emitAmbientParticles((ServerLevel) level());
        announceDiscovery((ServerLevel) level());
    }

    /**
     * Moves from IDLE to a 60-tick ALERT when a visible target exists, and from COMBAT back to
     * IDLE once no target remains.
     */
    public void tickBrainDecision() {
        LivingEntity target = getTarget();
        if (state == YianKutkuState.IDLE && target != null && canSee(target)) setState(YianKutkuState.ALERT,60,"Avista");
        else if (state == YianKutkuState.COMBAT && target == null) setState(YianKutkuState.IDLE,0,"Idle");
    }

    private void tickState() {
        LivingEntity target = getTarget();
        switch (state) {
            case IDLE -> {
                // While wandering with a path, the idle turn is cancelled so the random turn does
                // not fight the path's steering.
                if (getNavigation().isInProgress()) {
                    idleTurnTicks = 0;
                    setAnimation(locomotionAnimation());
                } else {
                    tickIdleTurn();
                    setAnimation(idleAnimation());
                }
            }
            // ALERT stands still and turns toward the target until the 60 ticks run out, then
            // enters COMBAT.
            case ALERT -> { stopMotion(); lookAtTarget(target); if (--stateTicks <= 0) setState(YianKutkuState.COMBAT,0,"Idle"); }
            case COMBAT -> {
                if (target != null && canSee(target)) {
                    // Rage turns faster, 8 instead of 6 degrees per tick, so it is harder to
                    // circle behind the monster.
                    smoothFace(target, enraged ? 8.0F : 6.0F);
                    // Returning once an attack starts skips the chase below, so no path is set on
                    // the first attack tick.
                    if (attackCooldown == 0 && startBestAttack(target)) {
                        return;
                    }
                    // Chase the target when no attack starts.
                    getNavigation().moveTo(target, enraged ? 1.45 : tired ? 0.55 : 0.95);
                    setAnimation(locomotionAnimation());
                } else setState(YianKutkuState.IDLE,0,"Idle");
            }
            case ATTACK -> tickAttack(target);
            case RECOVERY_ASCENT -> tickRecoveryAscent();
            case RECOVERY_CRUISE -> tickRecoveryCruise();
            case RECOVERY_DESCENT -> tickRecoveryDescent();
            // Stun lasts 60 ticks. Once 40 ticks of the hit animation have played it switches to
            // the Idle pose, but it stays locked until the count ends.
            case STUN, CRITICAL_STUN -> { stopMotion(); if (hitboxAnimationTicks >= 40 && !getSyncedAnimation().equals("Idle")) setAnimation("Idle"); if (--stateTicks <= 0) finishTimedState(); }
            // Fixed-length states stand still until their count ends, then finishTimedState picks
            // the next state.
            case RECOVERY_LANDING, RAGE_START, SLEEP_ENTER, WAKE, KNOCKDOWN_FALL, KNOCKDOWN_GETUP -> { stopMotion(); if (--stateTicks <= 0) finishTimedState(); }
            // The knockdown sequence is 30 ticks falling, 100 ticks on the ground, then 30 ticks
            // getting up.
            case KNOCKDOWN_GROUND -> { stopMotion(); if (--stateTicks <= 0) setState(YianKutkuState.KNOCKDOWN_GETUP,30,"Levanta"); }
            // Sleep heals 1 health per second, up to half of max health (675 of 1350). A sleeper
            // above half (a weapon's sleep) keeps its health.
            case SLEEP -> { stopMotion(); setTarget(null); setNoGravity(false); if(tickCount % 20 == 0 && getHealth() < getMaxHealth()*0.5F) setHealth(Math.min(getHealth()+1,getMaxHealth()*0.5F)); }
            default -> {}
        }
    }

    /**
     * The slow walk is used only when tired and not enraged. Rage restores the normal gait.
     */
    private String locomotionAnimation() {
        return !enraged && tired ? "WalkLento" : "Walk";
    }

    private String idleAnimation() {
        return !enraged && tired ? "IdleLento" : "Idle";
    }
    /**
     * Fires once at or below 10% health (135 of 1350), on the ground, with no other flight running
     * and not locked, asleep or dead.
     */
    private boolean shouldStartRecoveryFlight() {
        return flightPurpose == FlightPurpose.NONE && !recoveryFlightUsed && getHealth() <= getMaxHealth() * 0.10F
                && onGround() && !isLocked() && !isRecoveryFlight()
                && state != YianKutkuState.SLEEP && state != YianKutkuState.DEAD;
    }

    /**
     * Checks no state and accepts any purpose except WATER. A water escape therefore takes over
     * from any other flight, or from any non-dying state, whenever the body is in water.
     */
    private boolean shouldEscapeWater() {
        return isInWaterOrBubble() && !isDeadOrDying()
                && flightPurpose != FlightPurpose.WATER;
    }

    /**
     * Needs four stuck samples (80 ticks) and solid footing. It never starts during an attack, so
     * a committed move finishes first.
     */
    private boolean shouldEscapePit() {
        return flightPurpose == FlightPurpose.NONE
                && stuckCombatTicks >= PIT_ESCAPE_STUCK_TICKS
                && onGround()
                && !isLocked()
                && !isRecoveryFlight()
                && !isInWaterOrBubble()
                && state != YianKutkuState.ATTACK && state != YianKutkuState.SLEEP && state != YianKutkuState.DEAD;
    }

    /**
     * Requires a remembered living target and a calm state (COMBAT or IDLE), and health above 10%
     * so it cannot replace the low-health flight.
     */
    private boolean shouldRelocateArea() {
        LivingEntity rememberedTarget = resolveCombatTarget(getTarget());
        return flightPurpose == FlightPurpose.NONE
                && areaRelocationTicks >= DromeHabitatAbilities.kutKuRelocationThreshold(this, nextAreaRelocationTicks)
                && rememberedTarget != null
                && (state == YianKutkuState.COMBAT || state == YianKutkuState.IDLE)
                && onGround()
                && !isLocked()
                && getHealth() > getMaxHealth() * 0.10F;
    }

    /**
     * Keeps target memory, the relocation counter and the stuck counter. Every path that does not
     * take a sample resets the sample origin so the next comparison starts fresh.
     */
    private void tickCombatMobility() {
        LivingEntity target = resolveCombatTarget(getTarget());
        // Any resolved target, live or remembered, refreshes memory to the full 600 ticks.
        if (target != null) {
            combatTargetUuid = target.getUUID();
            combatMemoryTicks = COMBAT_MEMORY_TICKS;
        } else if (combatMemoryTicks > 0) {
            combatMemoryTicks--;
        }

        // Flying resets stuck tracking. Otherwise a long flight could look like standing still
        // relative to the target.
        if (isRecoveryFlight()) {
            stuckCombatTicks = 0;
            mobilityCheckPosition = position();
            return;
        }

        // When target is non-null the memory was just set to 600, so this branch runs exactly when
        // some target resolves.
        if (target != null && combatMemoryTicks > 0) {
            areaRelocationTicks++;
            boolean canCheckPit = state == YianKutkuState.COMBAT
                    || state == YianKutkuState.IDLE
                    || state == YianKutkuState.ALERT;
            // In attack, stun, knockdown and similar states the monster stands still on purpose,
            // so that time must not count as being stuck.
            if (!canCheckPit) {
                stuckCombatTicks = 0;
                mobilityCheckPosition = position();
                return;
            }
            if (tickCount % PIT_CHECK_INTERVAL != 0) {
                return;
            }
            if (mobilityCheckPosition == null) {
                mobilityCheckPosition = position();
                return;
            }

            // This is a squared distance: 0.36 means less than 0.6 blocks moved in 20 ticks.
            double moved = position().subtract(mobilityCheckPosition).horizontalDistanceSqr();
            mobilityCheckPosition = position();
            // Squared horizontal distance, so 9.0 means more than 3 blocks. The vertical limit of
            // 2.5 is in plain blocks.
            double horizontalDistance = target.position().subtract(position()).horizontalDistanceSqr();
            double verticalDistance = target.getY() - getY();
            boolean targetIsOutOfReach = horizontalDistance > 9.0 || Math.abs(verticalDistance) > 2.5;
            // No navigation in progress is treated as having no path to the target.
            boolean pathIsBlocked = !getNavigation().isInProgress();
            // Example: target 4 blocks away and 2 blocks higher, monster moved 0.3 blocks. The
            // target is out of reach, 0.09 is below 0.36, and 2 is above 1.5, so 20 is added.
            if (onGround() && targetIsOutOfReach && moved < 0.36
                    && (verticalDistance > 1.5 || pathIsBlocked || isSurroundedByHigherGround())) {
                stuckCombatTicks += PIT_CHECK_INTERVAL;
            } else {
                // Unstuck samples drain twice as fast as stuck ones add, so a brief stall soon
                // clears.
                stuckCombatTicks = Math.max(0, stuckCombatTicks - PIT_CHECK_INTERVAL * 2);
            }
        } else {
            // Without a target the relocation count decays by 2 per tick instead of resetting, so
            // a short loss of contact keeps most of the progress.
            areaRelocationTicks = Math.max(0, areaRelocationTicks - 2);
            stuckCombatTicks = 0;
            mobilityCheckPosition = position();
        }
    }

    /**
     * Prefers the live current target. Otherwise, while memory lasts, it looks up the remembered
     * UUID on the server and keeps it only if that entity is alive and living.
     */
    private LivingEntity resolveCombatTarget(LivingEntity currentTarget) {
        if (currentTarget != null && currentTarget.isAlive()) {
            return currentTarget;
        }
        if (combatMemoryTicks <= 0 || combatTargetUuid == null || !(level() instanceof ServerLevel server)) {
            return null;
        }
        Entity remembered = server.getEntity(combatTargetUuid);
        return remembered instanceof LivingEntity living && living.isAlive() ? living : null;
    }

    /**
     * Samples four columns 4 blocks away along the axes. If at least two have their top surface 2
     * or more blocks above the monster's feet, it counts as being in a pit. Example: feet at y 64,
     * two surfaces at 66, so true.
     */
    private boolean isSurroundedByHigherGround() {
        int baseY = Mth.floor(getY());
        int centerX = Mth.floor(getX());
        int centerZ = Mth.floor(getZ());
        int higherSides = 0;
        int[][] offsets = {{4, 0}, {-4, 0}, {0, 4}, {0, -4}};
        for (int[] offset : offsets) {
            int surfaceY = level().getHeight(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    centerX + offset[0],
                    centerZ + offset[1]
            );
            if (surfaceY >= baseY + 2) {
                higherSides++;
            }
        }
        return higherSides >= 2;
    }

    /**
     * The low-health flight keeps no target to come back to. It climbs 60 blocks, cruises in a
     * random direction, and on landing goes to sleep instead of fighting.
     */
    private void beginRecoveryFlight() {
        flightPurpose = FlightPurpose.LOW_HEALTH;
        recoveryTargetUuid = null;
        recoveryFlightUsed = true;
        activeAttack = YianKutkuAttack.NONE;
        attackTicks = 0;
        setTarget(null);
        getNavigation().stop();
        // The landing stays null here. For this purpose a search only begins after 300 blocks of
        // cruising.
        recoveryCeilingY = getY() + 60.0;
        recoveryTravelled = 0;
        recoveryDirection = randomFlightDirection();
        recoveryLanding = null;
        recoveryLandingSearchCooldown = 0;
        recoveryAscentTicks = 0;
        recoveryBlockedTicks = 0;
        lastRecoveryY = getY();
        // With gravity off, vertical motion comes only from the velocity the flight states set
        // each tick.
        setNoGravity(true);
        // The 24-tick countdown is the length of the takeoff animation. The climb itself goes on
        // until the ceiling is reached.
        setState(YianKutkuState.RECOVERY_ASCENT, 24, "FlyStar");
    }

    /**
     * The ceiling is set first by beginUtilityFlight, then raised to at least 10 blocks above sea
     * level. Swapping the two lines would undo the raise.
     */
    private void beginWaterEscape() {
        beginUtilityFlight(FlightPurpose.WATER, 16.0, 14);
        recoveryCeilingY = Math.max(recoveryCeilingY, level().getSeaLevel() + 10.0);
    }

    /**
     * Clears the stuck counter so landing next to the same pit does not trigger another escape at
     * once.
     */
    private void beginPitEscape() {
        beginUtilityFlight(FlightPurpose.PIT_ESCAPE, 12.0, 16);
        stuckCombatTicks = 0;
    }

    /**
     * Later relocations wait 3600 to 6000 ticks, three times longer than the first.
     */
    private void beginAreaRelocation() {
        beginUtilityFlight(FlightPurpose.AREA_RELOCATION, 18.0, 20);
        areaRelocationTicks = 0;
        nextAreaRelocationTicks = AREA_RELOCATION_MIN_TICKS * 3
                + getRandom().nextInt(AREA_RELOCATION_VARIANCE_TICKS * 2 + 1);
    }

    /**
     * Shared start for the utility flights. It drops the current attack and target, searches for a
     * landing at once, and heads toward it, or picks a random heading if none was found.
     */
    private void beginUtilityFlight(FlightPurpose purpose, double climbHeight, int takeoffTicks) {
        // Must run before setTarget(null), because it reads the current target to remember.
        rememberRecoveryTarget();
        flightPurpose = purpose;
        activeAttack = YianKutkuAttack.NONE;
        attackTicks = 0;
        setTarget(null);
        getNavigation().stop();
        recoveryCeilingY = getY() + climbHeight;
        recoveryTravelled = 0;
        // If the search fails, landing is searched again at the ceiling and every 12 ticks while
        // cruising.
        recoveryLanding = findLandingForPurpose();
        recoveryDirection = recoveryLanding != null
                ? directionTo(recoveryLanding)
                : randomFlightDirection();
        recoveryLandingSearchCooldown = 0;
        recoveryAscentTicks = 0;
        recoveryBlockedTicks = 0;
        lastRecoveryY = getY();
        setNoGravity(true);
        setState(YianKutkuState.RECOVERY_ASCENT, takeoffTicks, "FlyStar");
    }

    private void rememberRecoveryTarget() {
        LivingEntity target = resolveCombatTarget(getTarget());
        // Falls back to the last combat UUID, which may be null or point to a dead entity.
        // restoreRecoveryTarget checks that.
        recoveryTargetUuid = target != null && target.isAlive() ? target.getUUID() : combatTargetUuid;
    }

    /**
     * Gives the remembered entity back as target only if it still exists and is alive. The UUID is
     * always cleared, so it is used at most once.
     */
    private void restoreRecoveryTarget() {
        if (recoveryTargetUuid != null && level() instanceof ServerLevel server) {
            Entity candidate = server.getEntity(recoveryTargetUuid);
            if (candidate instanceof LivingEntity living && living.isAlive()) {
                setTarget(living);
            }
        }
        recoveryTargetUuid = null;
    }

    /**
     * Target and navigation are cleared every tick so the target goals cannot restart a chase in
     * mid-air.
     */
    private void tickRecoveryAscent() {
        setTarget(null);
        getNavigation().stop();
        setNoGravity(true);
        // The guard makes the switch to FlyLoop happen exactly once, when the takeoff count first
        // reaches zero.
        if (stateTicks > 0 && --stateTicks == 0) setAnimation("FlyLoop");

        // Count ticks where the climb stalls or a ceiling is directly above.
        if (recoveryAscentTicks > 4) {
            // This measurement is skipped while recoveryAscentTicks is 4 or less, the first five
            // ticks, when climb speed is still ramping up.
            double climbed = getY() - lastRecoveryY;
            // Tests a box 0.65 blocks above the body, so a ceiling counts as blocking before the
            // climb fully stops.
            boolean ceilingBlocked = !level().noCollision(this,
                    getBoundingBox().move(0.0, 0.65, 0.0));
            if (climbed < 0.015 || ceilingBlocked) {
                recoveryBlockedTicks++;
            } else {
                recoveryBlockedTicks = Math.max(0, recoveryBlockedTicks - 2);
            }
        }
        lastRecoveryY = getY();
        // Checked before this tick's climb, so the emergency landing replaces the movement rather
        // than following it.
        if (recoveryBlockedTicks >= BLOCKED_ASCENT_LIMIT) {
            recoverFromBlockedAscent();
            return;
        }

        faceDirection(recoveryDirection, 7.0F);
        // Speed rises by 0.01 per tick from 0.09 on the first counted tick and reaches the 0.20
        // cap on the 12th.
        double ascentSpeed = Math.min(0.20, 0.08 + (++recoveryAscentTicks * 0.01));
        setDeltaMovement(0.0, ascentSpeed, 0.0);
        // At the ceiling, utility flights retry the landing search. Low-health flight always turns
        // to a random heading because it has no landing yet.
        if (getY() >= recoveryCeilingY) {
            if (flightPurpose != FlightPurpose.LOW_HEALTH && recoveryLanding == null) {
                recoveryLanding = findLandingForPurpose();
            }
            if (recoveryLanding != null) {
                recoveryDirection = directionTo(recoveryLanding);
            } else {
                recoveryDirection = randomFlightDirection();
            }
            setState(YianKutkuState.RECOVERY_CRUISE, 0, "FlyLinear");
        }
    }

    /**
     * Used when the climb is stuck. It prefers a spot at least 36 blocks away for relocation or 10
     * otherwise, then any spot within 160. If none exists, it cancels the flight and walks again.
     */
    private void recoverFromBlockedAscent() {
        Vec3 oldPosition = position();
        Vec3 emergencyLanding = findSafeLanding(
                flightPurpose == FlightPurpose.AREA_RELOCATION ? 36.0 : 10.0,
                128
        );
        if (emergencyLanding == null) {
            emergencyLanding = findSafeLanding(0.0, 160);
        }
        if (emergencyLanding == null) {
            setNoGravity(false);
            flightPurpose = FlightPurpose.NONE;
            restoreRecoveryTarget();
            setState(getTarget() != null ? YianKutkuState.COMBAT : YianKutkuState.IDLE,
                    0, "Idle");
            return;
        }
        // Clouds at the old spot and at the new one hide the jump in position.
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.CLOUD, oldPosition.x,
                    oldPosition.y + getBbHeight() * 0.5, oldPosition.z,
                    32, 1.2, 1.0, 1.2, 0.08);
        }

        // Reposition just above the emergency landing spot and descend from there.
        recoveryLanding = emergencyLanding;
        // Moves to 4 blocks above the chosen pad, so the normal descent handles the final approach
        // and touchdown.
        setPos(emergencyLanding.x, emergencyLanding.y + 4.0, emergencyLanding.z);
        setDeltaMovement(0.0, -0.08, 0.0);
        recoveryBlockedTicks = 0;
        lastRecoveryY = getY();
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.CLOUD, getX(), getY(), getZ(),
                    24, 1.0, 0.7, 1.0, 0.06);
        }
        setState(YianKutkuState.RECOVERY_DESCENT, 0, "FlyLoop");
    }

    /**
     * Cruising keeps a fixed height and picks a heading from the landing spot, or else from
     * obstacle avoidance.
     */
    private void tickRecoveryCruise() {
        setTarget(null);
        getNavigation().stop();
        setNoGravity(true);

        if (flightPurpose != FlightPurpose.LOW_HEALTH) {
            // Thanks to the short-circuit, the search cooldown only counts down while there is no
            // landing, retrying every 12 ticks.
            if (recoveryLanding == null && --recoveryLandingSearchCooldown <= 0) {
                recoveryLandingSearchCooldown = 12;
                recoveryLanding = findLandingForPurpose();
            }
            if (recoveryLanding != null) {
                double horizontalDistance = recoveryLanding.subtract(position())
                        .horizontalDistance();
                // Within 2.2 blocks horizontally, the descent takes over for the final alignment.
                if (horizontalDistance <= 2.2) {
                    setState(YianKutkuState.RECOVERY_DESCENT, 0, "FlyLoop");
                    return;
                }
                recoveryDirection = directionTo(recoveryLanding);
            }
        }

        // A heading of zero length or a blocked 3-block lane forces a turn before any movement is
        // set.
        if (recoveryDirection.lengthSqr() < 0.001 || isFlightLaneBlocked(recoveryDirection)) {
            recoveryDirection = turnFlightDirection();
        }
        faceDirection(recoveryDirection, 10.0F);
        // Pulls the height back toward the ceiling. Example: 5 blocks low gives 0.4, clamped to
        // 0.10, and 0.5 blocks low gives 0.04.
        double heightCorrection = Mth.clamp((recoveryCeilingY - getY()) * 0.08, -0.10, 0.10);
        double cruiseSpeed = DromeHabitatAbilities.kutKuFlightSpeed(this);
        setDeltaMovement(recoveryDirection.x * cruiseSpeed, heightCorrection,
                recoveryDirection.z * cruiseSpeed);
        // Adds the speed set each tick, not the distance actually moved. Low-health routing uses
        // this sum as its distance.
        recoveryTravelled += cruiseSpeed;

        // Low-health flight only starts looking for a landing after a long route.
        if (flightPurpose == FlightPurpose.LOW_HEALTH
                && recoveryTravelled >= 300 && --recoveryLandingSearchCooldown <= 0) {
            // Past 300 blocks, low-health flight searches every 20 ticks for any flat spot within
            // 96 blocks and turns when none is found.
            recoveryLandingSearchCooldown = 20;
            recoveryLanding = findLandingForPurpose();
            if (recoveryLanding != null) setState(YianKutkuState.RECOVERY_DESCENT, 0, "FlyLoop");
            else recoveryDirection = turnFlightDirection();
        }
    }

    /**
     * Moves 0.18 blocks horizontally and 0.18 down per tick toward the landing. It re-searches
     * when the way is blocked, or when it touches ground more than 1.1 blocks from the spot.
     */
    private void tickRecoveryDescent() {
        setTarget(null);
        getNavigation().stop();
        setNoGravity(true);
        // Hitting water on the way down restarts as a water escape, which picks a new dry spot and
        // climbs again.
        if (isInWaterOrBubble()) {
            beginWaterEscape();
            return;
        }
        if (recoveryLanding == null) {
            recoveryLanding = findLandingForPurpose();
            if (recoveryLanding == null) {
                setState(YianKutkuState.RECOVERY_CRUISE, 0, "FlyLinear");
                return;
            }
        }
        double dx = recoveryLanding.x - getX();
        double dz = recoveryLanding.z - getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Inside 0.35 blocks it stops moving sideways and only drops, so it does not wobble around
        // the exact point.
        double horizontalSpeed = horizontal > 0.35 ? 0.18 : 0.0;
        if (horizontal > 0.001) faceDirection(new Vec3(dx / horizontal, 0, dz / horizontal), 7.0F);
        Vec3 horizontalMove = horizontal > 0.001
                ? new Vec3(dx / horizontal * horizontalSpeed, 0, dz / horizontal * horizontalSpeed)
                : Vec3.ZERO;
        // A side obstacle while still more than 1.1 blocks out makes the current spot unusable.
        // Without a replacement, it goes back to cruising.
        if (horizontal > 1.1 && !level().noCollision(this, getBoundingBox().move(horizontalMove))) {
            recoveryLanding = findLandingForPurpose();
            if (recoveryLanding == null) setState(YianKutkuState.RECOVERY_CRUISE, 0, "FlyLinear");
            return;
        }
        // Touching ground short of the pad, for example on a ledge, counts as a failed approach.
        if (onGround() && horizontal >= 1.1) {
            recoveryLanding = findLandingForPurpose();
            if (recoveryLanding == null) setState(YianKutkuState.RECOVERY_CRUISE, 0, "FlyLinear");
            return;
        }
        setDeltaMovement(horizontal > 0.001 ? dx / horizontal * horizontalSpeed : 0.0,
                -0.18, horizontal > 0.001 ? dz / horizontal * horizontalSpeed : 0.0);
        // A proper touchdown restores gravity and starts the 15-tick landing, after which
        // finishTimedState decides between sleeping and fighting.
        if (onGround() && horizontal < 1.1 && !isInWaterOrBubble()) {
            setNoGravity(false);
            setDeltaMovement(Vec3.ZERO);
            setState(YianKutkuState.RECOVERY_LANDING, 15, "FlyPouso");
        }
    }

    /**
     * Uses the game's yaw convention, where yaw 0 faces +Z and yaw 90 faces -X, matching
     * forwardDirection.
     */
    private Vec3 randomFlightDirection() {
        double radians = Math.toRadians(getRandom().nextInt(360));
        return new Vec3(-Math.sin(radians), 0, Math.cos(radians));
    }

    /**
     * Tries up to 12 random banks of 45 to 85 degrees to either side and takes the first lane that
     * is clear for 3 blocks.
     */
    private Vec3 turnFlightDirection() {
        // atan2(-x, z) inverts the direction formula to get back the current heading in radians.
        double currentAngle = recoveryDirection.lengthSqr() < 0.001
                ? Math.toRadians(getYRot())
                : Math.atan2(-recoveryDirection.x, recoveryDirection.z);
        for (int attempt = 0; attempt < 12; attempt++) {
            double bank = Math.toRadians(45 + getRandom().nextDouble() * 40.0)
                    * (getRandom().nextBoolean() ? 1.0 : -1.0);
            double radians = currentAngle + bank;
            Vec3 candidate = new Vec3(-Math.sin(radians), 0, Math.cos(radians));
            if (!isFlightLaneBlocked(candidate)) return candidate;
        }
        // If every bank is blocked, it keeps the current heading, or picks a random one when there
        // is none.
        return recoveryDirection.lengthSqr() < 0.001 ? randomFlightDirection() : recoveryDirection;
    }

    /**
     * Looks 3 blocks ahead with the whole bounding box, so wings and tail clearance are included.
     */
    private boolean isFlightLaneBlocked(Vec3 direction) {
        return !level().noCollision(this, getBoundingBox().move(direction.scale(3.0)));
    }

    /**
     * Horizontal unit vector to the destination. When it is already overhead, a random heading
     * avoids normalizing a zero vector.
     */
    private Vec3 directionTo(Vec3 destination) {
        Vec3 horizontal = new Vec3(destination.x - getX(), 0, destination.z - getZ());
        return horizontal.lengthSqr() < 0.001 ? randomFlightDirection() : horizontal.normalize();
    }

    /**
     * Minimum distance and search radius per purpose. Water 12 and 72, pit 10 and 48, relocation
     * 36 and 96, and low health any distance within 96.
     */
    private Vec3 findLandingForPurpose() {
        return switch (flightPurpose) {
            case WATER -> findSafeLanding(12.0, 72);
            case PIT_ESCAPE -> findSafeLanding(10.0, 48);
            case AREA_RELOCATION -> findSafeLanding(36.0, 96);
            default -> findSafeLanding(0.0, 96);
        };
    }

    /**
     * Samples 140 random columns in a square of ±searchRadius and keeps the nearest one that
     * passes every check. Returns null if none does. Example: radius 48 gives offsets from -48 to
     * 48 on each axis.
     */
    private Vec3 findSafeLanding(double minimumDistance, int searchRadius) {
        Vec3 closest = null;
        double closestDistance = Double.MAX_VALUE;
        double minimumDistanceSqr = minimumDistance * minimumDistance;
        for (int attempt = 0; attempt < 140; attempt++) {
            int x = Mth.floor(getX()) + getRandom().nextInt(searchRadius * 2 + 1) - searchRadius;
            int z = Mth.floor(getZ()) + getRandom().nextInt(searchRadius * 2 + 1) - searchRadius;
            double dx = x + 0.5 - getX();
            double dz = z + 0.5 - getZ();
            // Candidates inside the minimum distance are dropped, so a pit escape with 10 cannot
            // land back in the same hole.
            if (dx * dx + dz * dz < minimumDistanceSqr) continue;

            // The top of the heightmap is the first free block, so it is used as the feet position
            // and the block below it as the ground.
            int surfaceY = level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos feet = new BlockPos(x, surfaceY, z);
            BlockPos ground = feet.below();
            if (level().getFluidState(ground).isEmpty()
                    && level().getFluidState(feet).isEmpty()
                    && level().getBlockState(ground).isFaceSturdy(level(), ground, Direction.UP)
                    && hasFlatLandingPad(x, surfaceY, z)) {
                Vec3 landing = new Vec3(x + 0.5, surfaceY, z + 0.5);
                // Moves the whole current bounding box onto the candidate, so the full body size
                // is checked for room and dryness.
                AABB landingBox = getBoundingBox().move(
                        landing.x - getX(), landing.y - getY(), landing.z - getZ());
                if (level().noCollision(this, landingBox) && isBoxDry(landingBox)) {
                    double distance = landing.distanceToSqr(position());
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closest = landing;
                    }
                }
            }
        }
        return closest;
    }

    /**
     * All 49 columns of a 7 by 7 pad must share exactly the same surface height, be dry at feet
     * and ground, and have a sturdy top face. A single step or puddle rejects the spot.
     */
    private boolean hasFlatLandingPad(int centerX, int surfaceY, int centerZ) {
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                int x = centerX + dx;
                int z = centerZ + dz;
                if (level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z)
                        != surfaceY) {
                    return false;
                }
                BlockPos feet = new BlockPos(x, surfaceY, z);
                BlockPos ground = feet.below();
                if (!level().getFluidState(feet).isEmpty()
                        || !level().getFluidState(ground).isEmpty()) {
                    return false;
                }
                if (!level().getBlockState(ground).isFaceSturdy(level(), ground, Direction.UP)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isBoxDry(AABB box) {
        // The 0.001 shrink keeps blocks that only touch the box's faces from being counted.
        for (BlockPos pos : BlockPos.betweenClosed(
                Mth.floor(box.minX + 0.001), Mth.floor(box.minY + 0.001),
                Mth.floor(box.minZ + 0.001), Mth.floor(box.maxX - 0.001),
                Mth.floor(box.maxY - 0.001), Mth.floor(box.maxZ - 0.001))) {
            if (!level().getFluidState(pos).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void emitAmbientParticles(ServerLevel server) {
        // Below 35% health, one drip falls from the mouth every 7 ticks, except while asleep.
        if (getHealth() <= getMaxHealth() * 0.35F && !isSleeping() && tickCount % 7 == 0) {
            Vec3 mouth = fireBallMuzzle();
            server.sendParticles(ParticleTypes.DRIPPING_WATER,
                    mouth.x, mouth.y - 0.15, mouth.z,
                    1, 0.08, 0.03, 0.08, 0.0);
        }
        // Rage shows cloud, poof and angry-villager particles every 3 ticks at increasing heights
        // over the body.
        if (enraged && tickCount % 3 == 0) {
            server.sendParticles(ParticleTypes.CLOUD, getX(), getY() + getBbHeight() * 0.6,
                    getZ(), 4, 0.8, 0.55, 0.8, 0.012);
            server.sendParticles(ParticleTypes.POOF, getX(), getY() + getBbHeight() * 0.78,
                    getZ(), 1, 0.45, 0.30, 0.45, 0.01);
            server.sendParticles(ParticleTypes.ANGRY_VILLAGER, getX(), getY() + getBbHeight() * 1.05,
                    getZ(), 2, 0.65, 0.32, 0.65, 0.0);
        }
        if (isRecoveryFlight() && tickCount % 4 == 0) {
            Vec3 behind = forwardDirection().scale(-1.8);
            server.sendParticles(ParticleTypes.CLOUD, getX() + behind.x,
                    getY() + getBbHeight() * 0.45, getZ() + behind.z,
                    4, 0.35, 0.18, 0.35, 0.015);
        }
        emitActionWind(server);
    }

    /**
     * Adds wind rings around the spin animations and wing gusts during takeoff, backward flight
     * and the recovery flight states.
     */
    private void emitActionWind(ServerLevel server) {
        String animation = getSyncedAnimation();
        if ((animation.equals("AttackRaboGiroOne") || animation.equals("AttackRaboGiroDublo"))
                && attackTicks % 2 == 0) {
            float turns = animation.equals("AttackRaboGiroDublo") ? 2.0F : 1.0F;
            // The rings follow the spin angle. Example: duration 40, tick 10, one turn gives 90
            // degrees past the current yaw, at radii 1.8, 3.2 and 4.5.
            double angle = Math.toRadians(getYRot()
                    + attackTicks * 360.0F * turns / Math.max(1, attackDuration()));
            for (double radius : new double[]{1.8, 3.2, 4.5}) {
                double x = getX() - Math.sin(angle) * radius;
                double z = getZ() + Math.cos(angle) * radius;
                server.sendParticles(ParticleTypes.CLOUD, x, getY() + 1.15, z,
                        3, 0.16, 0.12, 0.16, 0.035);
                server.sendParticles(ParticleTypes.SWEEP_ATTACK, x, getY() + 1.15, z,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        if ((animation.equals("FlyStar") || animation.equals("FlyAtras")
                || isRecoveryFlight()) && tickCount % 2 == 0) {
            Vec3 forward = forwardDirection();
            // A horizontal vector perpendicular to forward. Puffs are placed 1.75 blocks to each
            // side at wing height.
            Vec3 side = new Vec3(forward.z, 0.0, -forward.x);
            for (double sign : new double[]{-1.0, 1.0}) {
                Vec3 wing = position().add(side.scale(sign * 1.75)).add(0.0, 1.05, 0.0);
                server.sendParticles(ParticleTypes.CLOUD, wing.x, wing.y, wing.z,
                        5, 0.45, 0.12, 0.45, 0.075);
                server.sendParticles(ParticleTypes.POOF,
                        wing.x - forward.x * 0.35, wing.y - 0.18, wing.z - forward.z * 0.35,
                        2, 0.20, 0.05, 0.20, 0.02);
            }
        }
    }

    /**
     * Turns toward a horizontal direction with the same smoothing as facing a target. A near-zero
     * vector leaves the yaw unchanged.
     */
    private void faceDirection(Vec3 direction, float degreesPerTick) {
        if (direction.lengthSqr() < 0.001) {
            return;
        }
        // atan2(z, x) minus 90 converts to game yaw. Example: (0, 0, 1) gives 0, and (-1, 0, 0)
        // gives 90.
        float wanted = (float) (Mth.atan2(direction.z, direction.x) * (180 / Math.PI)) - 90;
        smoothYawTowards(wanted, degreesPerTick);
    }

    /**
     * Counts recent uses, asks the selector for an action, records its cooldown and history,
     * resets all per-attack fields, and enters ATTACK with the attack's animation and sound.
     */
    private boolean startBestAttack(LivingEntity target) {
        EnumMap<YianKutkuCombatAction, Integer> recentUses = new EnumMap<>(YianKutkuCombatAction.class);
        for (YianKutkuCombatAction previous : combatHistory) {
            recentUses.merge(previous, 1, Integer::sum);
        }
        YianKutkuCombatAction action = YianKutkuUtilitySelector.choose(
                createCombatContext(target), lastCombatAction,
                recentUses, actionReadyAt, tickCount, getRandom());
        // Null means nothing is eligible right now. The caller then chases instead.
        if (action == null) return false;

        activeAttack = switch (action) {
            case BITE -> YianKutkuAttack.BITE;
            case PECK -> YianKutkuAttack.PECK;
            case SLOW_PECK -> YianKutkuAttack.SLOW_PECK;
            case TAIL -> YianKutkuAttack.TAIL;
            case TAIL_DOUBLE -> YianKutkuAttack.TAIL_DOUBLE;
            case FIREBALL -> YianKutkuAttack.FIREBALL;
            case FIREBALL_SPREAD -> YianKutkuAttack.FIREBALL_SPREAD;
            case DASH -> YianKutkuAttack.DASH;
            case RETREAT -> YianKutkuAttack.RETREAT;
        };
        lastCombatAction = action;
        // Stores an absolute tick: the selector compares it with tickCount.
        actionReadyAt.put(action, tickCount + action.cooldownTicks());
        combatHistory.addLast(action);
        // Only the last four choices stay in the history, so a repetition penalty fades after four
        // other attacks.
        while (combatHistory.size() > 4) {
            combatHistory.removeFirst();
        }
        attackTicks = 0;
        attackConnected = false;
        dashStopped = false;
        dashFirstHit = false;
        dashFinalHit = false;
        dashDirection = Vec3.ZERO;
        // Fixes the base heading for the spread volley and the locked yaw for tail spins and the
        // dash at the moment the attack starts.
        fireballSpreadDirection = forwardDirection();
        dashSlideSpeed = 0;
        dashSlideTravelled = 0;
        dashLockedYaw = getYRot();
        retreatLaunched = false;
        // Clears the wrap flag set by an earlier tail attack.
        entityData.set(TAIL_SPIN_WRAP, false);
        getNavigation().stop();
        setState(YianKutkuState.ATTACK, 0, activeAttack.animation());
        playAttackSound(activeAttack);
        return true;
    }

    /**
     * Expresses the target's position relative to the monster's facing. Example: yaw 0 faces +Z,
     * and a target at dx 2, dz 5 gives forward 5, side 2 and distance about 5.39.
     */
    private YianKutkuCombatContext createCombatContext(LivingEntity target) {
        double dx = target.getX() - getX();
        double dz = target.getZ() - getZ();
        double radians = Math.toRadians(getYRot());
        double forwardX = -Math.sin(radians);
        double forwardZ = Math.cos(radians);
        double forward = dx * forwardX + dz * forwardZ;
        double side = dx * forwardZ - dz * forwardX;
        double distance = Math.sqrt(dx * dx + dz * dz);
        double targetSpeed = target.getDeltaMovement().horizontalDistance();
        return new YianKutkuCombatContext(
                forward, side, distance, targetSpeed, enraged, tired,
                canSee(target), false, 0);
    }

    /**
     * Dash and retreat have their own tick logic. Other attacks turn or lock yaw, count a tick,
     * fire at their hit frames, and finish at the scaled duration.
     */
    private void tickAttack(LivingEntity target) {
        getNavigation().stop();
        if (activeAttack == YianKutkuAttack.DASH) {
            tickDashAttack(target);
            return;
        }
        if (activeAttack == YianKutkuAttack.RETREAT) {
            tickRetreatAttack(target);
            return;
        }
        if (activeAttack == YianKutkuAttack.FIREBALL_SPREAD) {
            // The volley holds the captured heading. The 360 limit leaves only the easing inside
            // smoothYawTowards.
            faceDirection(fireballSpreadDirection, 360.0F);
        } else if (activeAttack == YianKutkuAttack.TAIL
                || activeAttack == YianKutkuAttack.TAIL_DOUBLE) {
            // Tail spins keep the yaw locked, so the spin comes only from the animation and the
            // sweep angle.
            setYRot(dashLockedYaw);
            setYBodyRot(dashLockedYaw);
            setYHeadRot(dashLockedYaw);
        } else if (target != null && target.isAlive()) {
            smoothFace(target, 9.0F);
        }
        // Incremented before the checks, so the first attack tick is 1 and the frame numbers below
        // are 1-based.
        attackTicks++;
        // Five peck hits. Normal ticks 12, 22, 32, 42, 52, and enraged 10, 18, 26, 34, 42.
        if (activeAttack == YianKutkuAttack.PECK) {
            if (attackTicks == attackTick(12) || attackTicks == attackTick(22)
                    || attackTicks == attackTick(32) || attackTicks == attackTick(42)
                    || attackTicks == attackTick(52)) {
                hitTarget(target, activeAttack);
            }
        } else if (activeAttack == YianKutkuAttack.SLOW_PECK) {
            // Three slow pecks at 16, 34, 54, or 13, 28, 44 when enraged.
            if (attackTicks == attackTick(16) || attackTicks == attackTick(34)
                    || attackTicks == attackTick(54)) {
                hitTarget(target, activeAttack);
            }
        } else if (activeAttack == YianKutkuAttack.FIREBALL_SPREAD) {
            // Three shots: straight ahead first, then about 38 degrees to one side, then to the
            // other.
            if (attackTicks == attackTick(15)) {
                fireSpreadShot(fireballSpreadDirection);
            } else if (attackTicks == attackTick(43)) {
                fireSpreadShot(spreadDirection(-1.0));
            } else if (attackTicks == attackTick(70)) {
                fireSpreadShot(spreadDirection(1.0));
            }
        } else if (activeAttack == YianKutkuAttack.TAIL) {
            // The tail hits once as an area impact: radius 3, the attack's damage, knockback 3.
            if (attackTicks == attackTick(16)) {
                applyTailSpinImpact(3.0, activeAttack.damage(), 3.0);
            }
        } else if (activeAttack == YianKutkuAttack.TAIL_DOUBLE) {
            // The double spin hits twice, and the second impact knocks back harder, 4 instead of
            // 3.
            if (attackTicks == attackTick(20)) {
                applyTailSpinImpact(3.0, activeAttack.damage(), 3.0);
            } else if (attackTicks == attackTick(50)) {
                applyTailSpinImpact(3.0, activeAttack.damage(), 4.0);
            }
        } else if (attackTicks == attackTick(activeAttack.hitTick())) {
            if (activeAttack == YianKutkuAttack.FIREBALL) {
                shootFireball(target);
            } else {
                hitTarget(target, activeAttack);
            }
        }
        if (attackTicks >= attackDuration()) {
            finishAttack();
        }
    }

    /**
     * Three phases. The wind-up faces the target until tick 20 (16 enraged), the charge runs to 30
     * (24), and the final slide lasts until the attack's duration.
     */
    private void tickDashAttack(LivingEntity target) {
        attackTicks++;
        int prepareEnd = attackTick(20);
        int chargeEnd = attackTick(30);
        int finalStart = chargeEnd + 1;
        if (attackTicks <= prepareEnd) {
            if (target != null && target.isAlive()) {
                smoothFace(target, enraged ? 8.0F : 6.0F);
            }
            // Heading and yaw are fixed on the last wind-up tick, so the charge cannot be steered
            // after it starts.
            if (attackTicks == prepareEnd) {
                dashLockedYaw = getYRot();
                dashDirection = forwardDirection();
            }
        } else if (attackTicks <= chargeEnd) {
            if (attackTicks == prepareEnd + 1) {
                setAnimation("AttackDash1");
                playSound(sound("dashattack1", SoundEvents.RAVAGER_ATTACK), 1.35F, 1.0F);
            }
            if (!dashStopped) {
                // The charge moves 1.0 block per tick, or 1.25 enraged, until it hits a wall or a
                // victim.
                moveDash(enraged ? 1.25 : 1.0);
            }
            // The first hit ends the charge at once, so the charge phase damages at most one
            // entity.
            if (!dashFirstHit && hitDashTarget(16.0F, 2.6)) {
                dashFirstHit = true;
                dashStopped = true;
                setDeltaMovement(Vec3.ZERO);
            }
        } else {
            if (attackTicks == finalStart) {
                setAnimation("AttackDashFinal");
                playSound(sound("dashattackfinal", SoundEvents.RAVAGER_ATTACK), 1.45F, 1.0F);
                // The slide starts at 0.95 blocks per tick and decays in tickDashSlide.
                dashSlideSpeed = 0.95;
                dashSlideTravelled = 0;
            }
            tickDashSlide();
            // The final hit is checked on one tick only, 38, or 31 when enraged.
            if (attackTicks == attackTick(38) && !dashFinalHit) {
                dashFinalHit = hitDashTarget(18.0F, 1.65);
            }
        }
        if (attackTicks >= attackDuration()) {
            finishAttack();
        }
    }

    /**
     * Faces the target during the wind-up, pushes everything nearby away on tick 20 (16 enraged),
     * then backs up 0.30 blocks per tick through tick 40 (32).
     */
    private void tickRetreatAttack(LivingEntity target) {
        attackTicks++;
        if (attackTicks <= attackTick(20) && target != null && target.isAlive()) {
            smoothFace(target, enraged ? 7.0F : 5.0F);
        }
        if (attackTicks >= attackTick(20) && attackTicks <= attackTick(40)) {
            if (attackTicks == attackTick(20) && !retreatLaunched) {
                launchRetreatTargets();
                retreatLaunched = true;
            }
            // The backward step is taken only if the shifted box is clear. Otherwise the monster
            // stops instead of pushing into the wall.
            Vec3 back = forwardDirection().scale(-0.30);
            if (level().noCollision(this, getBoundingBox().move(back))) {
                setDeltaMovement(back.x, getDeltaMovement().y, back.z);
            } else {
                setDeltaMovement(Vec3.ZERO);
            }
        } else {
            setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
        }
        if (attackTicks >= attackDuration()) {
            finishAttack();
        }
    }

    /**
     * Rage makes attacks 1.25 times faster by dividing each frame and rounding up, never below 1.
     * Example: 20 becomes 16, and 1 stays 1.
     */
    private int attackTick(int normalTick) {
        return enraged ? Math.max(1, Mth.ceil(normalTick / 1.25F)) : normalTick;
    }

    private int attackDuration() {
        return attackTick(activeAttack.duration());
    }

    /**
     * Keeps the locked yaw, tries to break blocks in the way, then moves only if the path is clear
     * afterwards. Otherwise the charge stops for good.
     */
    private void moveDash(double speed) {
        if (dashDirection.lengthSqr() < 0.001) {
            dashDirection = forwardDirection();
        }
        setYRot(dashLockedYaw);
        setYBodyRot(dashLockedYaw);
        setYHeadRot(dashLockedYaw);
        Vec3 movement = dashDirection.scale(speed);

        // KUT-KU breaks normal blocks only while its dash is heading into them.
        if (!level().noCollision(this, getBoundingBox().move(movement))) {
            // If mobGriefing is off or a block cannot be broken, the second collision check stops
            // the dash.
            breakDashBlocks(movement);
        }
        if (level().noCollision(this, getBoundingBox().move(movement))) {
            setDeltaMovement(movement.x, getDeltaMovement().y, movement.z);
        } else {
            dashStopped = true;
            setDeltaMovement(Vec3.ZERO);
        }
    }

    private void tickDashSlide() {
        // Starting from 0.95 with a 0.90 decay, the speeds add up to less than 9.5 blocks. The
        // speed floor ends the slide after about 35 ticks.
        if (dashSlideSpeed < 0.025 || dashSlideTravelled >= 10.0) {
            setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
            return;
        }
        Vec3 movement = dashDirection.scale(dashSlideSpeed);
        if (!level().noCollision(this, getBoundingBox().move(movement))) {
            dashSlideSpeed = 0.0;
            setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
            return;
        }
        setYRot(dashLockedYaw);
        setYBodyRot(dashLockedYaw);
        setYHeadRot(dashLockedYaw);
        setDeltaMovement(movement.x, getDeltaMovement().y, movement.z);
        dashSlideTravelled += dashSlideSpeed;
        emitDashSlideParticles();
        // Decay comes after the move, so the first slide tick uses the full 0.95.
        dashSlideSpeed *= 0.90;
    }

    private void emitDashSlideParticles() {
        if (!(level() instanceof ServerLevel server) || dashSlideSpeed < 0.04) {
            return;
        }
        BlockPos floor = BlockPos.containing(getX(), getBoundingBox().minY - 0.05, getZ());
        BlockState ground = level().getBlockState(floor);
        // The particle count follows speed. 0.95 gives 12, and it never drops below 2. Slides
        // slower than 0.04 emit none.
        int count = Math.max(2, (int) Math.ceil(dashSlideSpeed * 12.0));
        server.sendParticles(
                ParticleTypes.CLOUD,
                getX(), getBoundingBox().minY + 0.08, getZ(),
                count, 0.75, 0.05, 0.75, 0.035
        );
        server.sendParticles(
                new BlockParticleOption(ParticleTypes.BLOCK, ground),
                getX(), getBoundingBox().minY + 0.12, getZ(),
                count, 0.65, 0.04, 0.65, 0.09
        );
    }

    /**
     * Breaks every block the next dash step would overlap, dropping items. It skips air, blocks
     * with block entities, and unbreakable blocks whose destroy speed is negative.
     */
    private void breakDashBlocks(Vec3 movement) {
        if (!level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) return;
        AABB nextBox = getBoundingBox().move(movement);
        int minX = Mth.floor(nextBox.minX + 0.001);
        int maxX = Mth.floor(nextBox.maxX - 0.001);
        // The 0.10 lift keeps the floor row under the feet out of the box, so the dash does not
        // dig down.
        int minY = Mth.floor(nextBox.minY + 0.10);
        int maxY = Mth.floor(nextBox.maxY - 0.001);
        int minZ = Mth.floor(nextBox.minZ + 0.001);
        int maxZ = Mth.floor(nextBox.maxZ - 0.001);
        for (BlockPos pos : BlockPos.betweenClosed(minX, minY, minZ, maxX, maxY, maxZ)) {
            BlockState block = level().getBlockState(pos);
            if (!block.isAir() && !block.hasBlockEntity() && block.getDestroySpeed(level(), pos) >= 0.0F) {
                level().destroyBlock(pos, true, this);
            }
        }
    }

    /**
     * Pushes every living entity within 4 blocks horizontally and 2 vertically, except beak
     * entities, 0.55 toward the monster's back and 0.80 upward, breaking guards first when
     * enraged.
     */
    private void launchRetreatTargets() {
        Vec3 back = forwardDirection().scale(-0.55);
        for (LivingEntity candidate : level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(4.0, 2.0, 4.0))) {
            if (candidate != this && !(candidate instanceof HeadkutEntity) && candidate.isAlive()) {
                breakRageGuard(candidate);
                candidate.push(back.x, 0.80, back.z);
            }
        }
    }

    private void emitTailSweepParticles() {
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.SWEEP_ATTACK, getX(), getY() + getBbHeight() * 0.45,
                    getZ(), 5, 2.4, 0.35, 2.4, 0.0);
        }
    }

    /**
     * Only an enraged monster breaks a raised shield. The player stops blocking and the shield
     * gets a 100-tick cooldown.
     */
    private void breakRageGuard(LivingEntity target) {
        if (!enraged || !(target instanceof Player player) || !player.isBlocking()) {
            return;
        }
        ItemStack shield = player.getUseItem();
        if (shield.isEmpty()) {
            return;
        }
        player.stopUsingItem();
        player.getCooldowns().addCooldown(shield.getItem(), 100);
        level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SHIELD_BREAK, SoundSource.PLAYERS, 1.25F, 0.8F);
        if (level() instanceof ServerLevel server) {
            server.sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 1.0,
                    player.getZ(), 14, 0.45, 0.55, 0.45, 0.12);
        }
        player.displayClientMessage(Component.literal("§cKut-Ku broke your guard!"), true);
    }

    /**
     * Hits every living entity in the inflated box around the body regardless of tail pose, after
     * trying to break guards. Knockback replaces the victim's velocity.
     */
    private void applyTailSpinImpact(double range, float damage, double knockback) {
        emitTailSweepParticles();
        for (LivingEntity candidate : level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(range, 2.5, range))) {
            if (candidate == this || candidate instanceof HeadkutEntity
                    || candidate instanceof YianKutkuBodyPartEntity || !candidate.isAlive()) {
                continue;
            }
            breakRageGuard(candidate);
            // Knockback is only applied when the damage lands.
            if (!candidate.hurt(damageSources().mobAttack(this), combatDamage(damage))) {
                continue;
            }
            Vec3 away = candidate.position().subtract(position());
            if (away.lengthSqr() < 0.001) away = forwardDirection();
            away = away.normalize().scale(knockback);
            // hurtMarked makes the server send the new velocity to a player client, so the launch
            // is felt at once.
            candidate.setDeltaMovement(away.x, 0.35, away.z);
            candidate.hurtMarked = true;
        }
    }

    /**
     * Unit vector the monster faces at its current yaw.
     */
    private Vec3 forwardDirection() {
        double radians = Math.toRadians(getYRot());
        return new Vec3(-Math.sin(radians), 0, Math.cos(radians));
    }

    /**
     * Hits the nearest entity inside the dash box. On success it sets the victim's velocity along
     * the dash with the given push and 0.70 upward.
     */
    private boolean hitDashTarget(float damage, double push) {
        LivingEntity target = findDashVictim();
        if (target == null) return false;
        breakRageGuard(target);
        if (!target.hurt(damageSources().mobAttack(this), combatDamage(damage))) return false;
        target.setDeltaMovement(dashDirection.x * push, 0.70, dashDirection.z * push);
        target.hurtMarked = true;
        return true;
    }

    /**
     * A cheap 5 by 3 by 5 query first, then the exact hitbox test on what it finds, keeping the
     * closest by squared distance.
     */
    private LivingEntity findDashVictim() {
        LivingEntity closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(5.0, 3.0, 5.0))) {
            if (candidate == this || candidate instanceof HeadkutEntity
                    || candidate instanceof YianKutkuBodyPartEntity
                    || !candidate.isAlive() || !isTargetInDashBox(candidate)) {
                continue;
            }
            double distance = candidate.distanceToSqr(this);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = candidate;
            }
        }
        return closest;
    }

    /**
     * Tests the chest and body hitboxes only. The head and tail do not count for dash hits.
     */
    private boolean isTargetInDashBox(LivingEntity target) {
        // This window matches the charge phase (ticks 21 to 30, or 17 to 24 enraged). During it
        // the dash box is stretched along dashDirection, so a target the monster is about to run
        // through this tick still counts.
        Vec3 travelThisTick = attackTicks > attackTick(20) && attackTicks <= attackTick(30) ? dashDirection : Vec3.ZERO;
        return touchesDashHitbox(target, YianKutkuHitboxSpec.CHEST, travelThisTick)
                || touchesDashHitbox(target, YianKutkuHitboxSpec.BODY, travelThisTick);
    }

    private boolean touchesDashHitbox(LivingEntity target, YianKutkuHitboxSpec spec, Vec3 movement) {
        // The box is stretched 1.35 times along the movement and inflated slightly. Example:
        // moving (0, 0, 1) extends the box 1.35 blocks forward.
        AABB box = authoredHitbox(spec, 0.0F)
                .minmax(authoredHitbox(spec, 0.0F).move(movement.scale(1.35)))
                .inflate(0.35, 0.20, 0.35);
        return box.intersects(target.getBoundingBox());
    }

    /**
     * Ends any attack. The monster returns to COMBAT after a 14-tick pause, or 8 when enraged, and
     * horizontal drift is stopped.
     */
    private void finishAttack() {
        if (activeAttack == YianKutkuAttack.TAIL || activeAttack == YianKutkuAttack.TAIL_DOUBLE) {
            entityData.set(TAIL_SPIN_WRAP, true);
        }
        lastAttack = activeAttack;
        activeAttack = YianKutkuAttack.NONE;
        attackCooldown = enraged ? 8 : 14;
        setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
        setState(YianKutkuState.COMBAT, 0, "Idle");
    }

    private boolean hitTarget(LivingEntity target, YianKutkuAttack attack) {
        // Melee hits need the target alive, in sight and touching the attack's hitbox on that
        // frame. Misses do nothing.
        if (target == null || !target.isAlive() || !canSee(target) || !isTargetInAttackBox(target, attack)) return false;
        boolean hit = target.hurt(damageSources().mobAttack(this), combatDamage(attack.damage()));
        // Tail hits also push the target 1.55 blocks away from the monster and 0.58 upward.
        if (hit && (attack == YianKutkuAttack.TAIL || attack == YianKutkuAttack.TAIL_DOUBLE)) {
            Vec3 away = target.position().subtract(position());
            if (away.lengthSqr() < 0.001) away = forwardDirection();
            away = away.normalize().scale(1.55);
            target.push(away.x, 0.58, away.z);
        }
        return hit;
    }

    /**
     * Rage doubles every hit and area impact that goes through this method.
     */
    private float combatDamage(float baseDamage) {
        return enraged ? baseDamage * 2.0F : baseDamage;
    }

    /**
     * Beak attacks test the posed beak box. Tail attacks test the three tail segments at the
     * current sweep angle. Any other attack never touches.
     */
    private boolean isTargetInAttackBox(LivingEntity target, YianKutkuAttack attack) {
        return switch (attack) {
            case BITE, PECK, SLOW_PECK -> touchesHitbox(target, YianKutkuHitboxSpec.BEAK, 0.0F, Vec3.ZERO);
            case TAIL, TAIL_DOUBLE -> touchesTailDuringSweep(target, attack);
            default -> false;
        };
    }

    /**
     * With no extra yaw the centre comes from the animated pose. With extra yaw it comes from the
     * spec's fixed offsets, rotated around the monster.
     */
    private AABB authoredHitbox(YianKutkuHitboxSpec spec, float additionalYaw) {
        double yaw = Math.toRadians(getYRot() + additionalYaw);
        Vec3 local = additionalYaw == 0.0F
                ? YianKutkuHitboxPose.localPosition(this, partName(spec), spec)
                : new Vec3(spec.right(), spec.bottom(), spec.forward());
        double centerX = getX() + local.x * Math.cos(yaw) - local.z * Math.sin(yaw);
        double centerZ = getZ() + local.x * Math.sin(yaw) + local.z * Math.cos(yaw);
        // The square uses the larger of width and depth, so the rotated part always fits in an
        // axis-aligned box. Example: width 2, depth 3 gives half-size 1.5.
        double halfSize = Math.max(spec.width(), spec.depth()) * 0.5;
        return new AABB(
                centerX - halfSize, getY() + local.y, centerZ - halfSize,
                centerX + halfSize, getY() + local.y + spec.height(), centerZ + halfSize);
    }


    /**
     * Maps specs to the part names used by the pose lookup. Any spec not listed falls through to
     * tail_tip.
     */
    private String partName(YianKutkuHitboxSpec spec) {
        if (spec == YianKutkuHitboxSpec.BEAK) return "beak";
        if (spec == YianKutkuHitboxSpec.CHEST) return "chest";
        if (spec == YianKutkuHitboxSpec.BODY) return "body";
        if (spec == YianKutkuHitboxSpec.TAIL_BASE) return "tail_base";
        if (spec == YianKutkuHitboxSpec.TAIL_MID) return "tail_mid";
        return "tail_tip";
    }

    /**
     * When movement is given, the box is widened to cover both its start and end positions.
     */
    private boolean touchesHitbox(LivingEntity target, YianKutkuHitboxSpec spec, float additionalYaw, Vec3 movement) {
        AABB box = authoredHitbox(spec, additionalYaw);
        if (movement.lengthSqr() > 0.0001) {
            box = box.minmax(box.move(movement));
        }
        return box.intersects(target.getBoundingBox());
    }

    private boolean touchesTailDuringSweep(LivingEntity target, YianKutkuAttack attack) {
        float turns = attack == YianKutkuAttack.TAIL_DOUBLE ? 2.0F : 1.0F;
        // The sweep angle grows linearly over the unscaled duration. Example: duration 40, tick
        // 10, a single spin gives 90 degrees.
        float spinDegrees = attackTicks * 360.0F * turns / attack.duration();
        return touchesHitbox(target, YianKutkuHitboxSpec.TAIL_BASE, spinDegrees, Vec3.ZERO)
                || touchesHitbox(target, YianKutkuHitboxSpec.TAIL_MID, spinDegrees, Vec3.ZERO)
                || touchesHitbox(target, YianKutkuHitboxSpec.TAIL_TIP, spinDegrees, Vec3.ZERO);
    }

    private boolean touchesTailSweepInterval(LivingEntity target, float previousDegrees, float currentDegrees) {
        for (YianKutkuHitboxSpec part : new YianKutkuHitboxSpec[]{
                YianKutkuHitboxSpec.TAIL_BASE, YianKutkuHitboxSpec.TAIL_MID, YianKutkuHitboxSpec.TAIL_TIP}) {
            AABB swept = authoredHitbox(part, previousDegrees)
                    .minmax(authoredHitbox(part, currentDegrees))
                    .inflate(0.10, 0.08, 0.10);
            if (swept.intersects(target.getBoundingBox())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tired, unenraged shots fizzle 45% of the time with only a sound. Otherwise the shot aims at
     * the target's eyes plus 6 ticks of its current velocity.
     */
    private void shootFireball(LivingEntity target) {
        if (target == null || !target.isAlive() || !(level() instanceof ServerLevel)) return;
        if (tired && !enraged && getRandom().nextFloat() < TIRED_FIREBALL_FAILURE_CHANCE) {
            playSound(SoundEvents.FIRE_EXTINGUISH, 0.8F, 1.4F);
            return;
        }
        Vec3 muzzle = fireBallMuzzle();
        Vec3 predictedTarget = target.getEyePosition().add(target.getDeltaMovement().scale(6.0));
        Vec3 direction = predictedTarget.subtract(muzzle).normalize();
        // Vec3.normalize returns zero for a near-zero vector, which this check catches.
        if (direction.lengthSqr() < 0.0001) return;
        shootFireballInDirection(direction);
    }

    /**
     * Spawns a new fireball owned by this monster, tagged with the rage state, 1.1 blocks ahead of
     * the mouth.
     */
    private void shootFireballInDirection(Vec3 direction) {
        if (direction.lengthSqr() < 0.0001 || !(level() instanceof ServerLevel)) return;
        direction = direction.normalize();
        Vec3 muzzle = fireBallMuzzle();
        YianKutkuFireballEntity fireball = MinehuntercraftgnModEntities.YIAN_KUTKU_FIREBALL.get().create(level());
        if (fireball == null) return;
        fireball.setOwner(this);
        fireball.setEnragedShot(enraged);
        fireball.setPos(muzzle.add(direction.scale(1.1)));
        // Adds 0.16 of lift for an arcing shot, with speed 0.82 and inaccuracy 0.10.
        fireball.shoot(direction.x, direction.y + 0.16, direction.z, 0.82F, 0.10F);
        level().addFreshEntity(fireball);
    }

    private void fireSpreadShot(Vec3 direction) {
        playSound(sound("fireballtri", SoundEvents.BLAZE_SHOOT), 1.35F, 1.0F);
        shootFireballInDirection(direction);
    }

    private Vec3 spreadDirection(double side) {
        Vec3 forward = fireballSpreadDirection.lengthSqr() < 0.001
                ? forwardDirection()
                : fireballSpreadDirection;
        Vec3 left = new Vec3(-forward.z, 0.0, forward.x);
        // 0.79 forward with 0.62 sideways is about 38 degrees off the base heading. Normalizing
        // keeps shot speed equal to the centre shot.
        return forward.scale(0.79)
                .add(left.scale(side * 0.62))
                .normalize();
    }

    /**
     * A fixed offset in front of the body along the current yaw. Fireballs and drool both start
     * here.
     */
    private Vec3 fireBallMuzzle() {
        double radians = Math.toRadians(getYRot());
        double forwardX = -Math.sin(radians);
        double forwardZ = Math.cos(radians);

        // Mouth position in front of the body, at beak height.
        double forward = 3.056;
        return new Vec3(getX() + forwardX * forward,
                getY() + 1.613,
                getZ() + forwardZ * forward);
    }

    /**
     * Plays once when an attack starts. Slow peck and spread fire are silent here; the spread
     * plays its sound on each shot instead.
     */
    private void playAttackSound(YianKutkuAttack attack) {
        switch (attack) {
            case BITE -> playSound(sound("soundattackmordidakutku", SoundEvents.ENDER_DRAGON_HURT), 1.4F, 1.0F);
            case PECK -> playSound(sound("soundattackbicadakutku", SoundEvents.ENDER_DRAGON_HURT), 1.25F, 1.0F);
            case TAIL -> playSound(sound("soundattackgiroonekutku", SoundEvents.ENDER_DRAGON_HURT), 1.4F, 1.0F);
            case TAIL_DOUBLE -> playSound(sound("soundattackgiroduolkutku", SoundEvents.ENDER_DRAGON_HURT), 1.45F, 0.95F);
            case FIREBALL -> playSound(sound("soundfireballattackkutku", SoundEvents.BLAZE_SHOOT), 1.35F, 1.0F);
            case DASH, RETREAT -> playSound(SoundEvents.ENDER_DRAGON_FLAP, 1.15F, 0.9F);
            default -> {}
        }
    }

    /**
     * Chooses the follow-up when a timed state ends. A low-health landing leads to sleep with rage
     * cleared. Other landings give the remembered target back.
     */
    private void finishTimedState() {
        switch (state) {
            case STUN, CRITICAL_STUN, WAKE, KNOCKDOWN_GETUP -> setState(YianKutkuState.COMBAT, 0, "Idle");
            case RECOVERY_LANDING -> {
                FlightPurpose completedPurpose = flightPurpose;
                flightPurpose = FlightPurpose.NONE;
                // Clearing the purpose first means nothing sees the landing as still inside a
                // flight.
                if (completedPurpose == FlightPurpose.LOW_HEALTH) {
                    clearRage();
                    setState(YianKutkuState.SLEEP_ENTER, 20, "IndoDormi");
                } else {
                    restoreRecoveryTarget();
                    setState(getTarget() != null
                            ? YianKutkuState.COMBAT : YianKutkuState.IDLE, 0, "Idle");
                }
            }
            // Rage begins only after the roar animation ends, then lasts 600 ticks.
            case RAGE_START -> { enraged = true; entityData.set(ENRAGED,true); rageTicks = RAGE_DURATION_TICKS; setState(YianKutkuState.COMBAT, 0, "Idle"); }
            case SLEEP_ENTER -> setState(YianKutkuState.SLEEP, 0, "Dormindo");
            case KNOCKDOWN_FALL -> setState(YianKutkuState.KNOCKDOWN_GROUND, 100, "Caindo2");
            default -> setState(YianKutkuState.IDLE, 0, "Idle");
        }
    }

    /**
     * Order decides the reaction. Sleep wakes without counting damage, flight ignores damage, a
     * slow peck counts it without reacting, locked states ignore it, and otherwise critical stun,
     * stun, knockdown and rage are tried in that order.
     */
    public void onDamageReceived(float amount, DamageSource source) {
        if (amount <= 0 || isDeadOrDying()) {
            return;
        }
        // Waking takes priority, and the hit that wakes the monster adds to no total.
        if (isSleeping()) {
            setNoGravity(false);
            setState(YianKutkuState.WAKE, 20, "Acordando");
            return;
        }
        // Damage during any recovery state is not counted, so flights cannot be cut short by
        // stuns.
        if (isRecoveryFlight()) {
            return;
        }
        // The slow peck cannot be interrupted, but its damage still counts
        // toward rage and future stagger.
        if (activeAttack == YianKutkuAttack.SLOW_PECK) {
            recentDamage += amount;
            rageDamage += amount;
            staggerDamage += amount;
            return;
        }
        if (isLocked()) {
            return;
        }
        recentDamage += amount;
        rageDamage += amount;
        staggerDamage += amount;
        // Example with multiplier 1: three player hits of 100. The third raises stun to 300, which
        // is at least 250, so STUN fires and stagger is cleared before its own 280 check runs.
        float stunAmount = source.getEntity() instanceof Player player
                ? amount * ArmorSkillSystem.stunMultiplier(player)
                : amount;
        // A critical hit clears both totals without adding to stun.
        if (stunAmount >= CRITICAL_STUN_DAMAGE_THRESHOLD) {
            stunDamage = 0;
            staggerDamage = 0;
            setState(YianKutkuState.CRITICAL_STUN, 60, "DanoCritico");
        } else if ((stunDamage += stunAmount) >= STUN_DAMAGE_THRESHOLD) {
            stunDamage = 0;
            staggerDamage = 0;
            setState(YianKutkuState.STUN, 60, "Dano");
        } else if (staggerDamage >= KNOCKDOWN_STAGGER_THRESHOLD) {
            staggerDamage = 0;
            setState(YianKutkuState.KNOCKDOWN_FALL, 30, "Caindo");
        } else if (!enraged && rageDamage >= 450.0F) {
            rageDamage = 0;
            setState(YianKutkuState.RAGE_START, 70, "Raiva");
        }
    }

    /**
     * Already calm returns early, so repeated calls while sleeping do no work.
     */
    private void clearRage() {
        if (!enraged && rageTicks <= 0) return;
        enraged = false;
        rageTicks = 0;
        rageDamage = 0;
        entityData.set(ENRAGED,false);
    }

    /**
     * Weapon sleep uses the monster's own sleep, entered as after the low-health flight and left
     * as when a sleeper is hit.
     */
    public void forceWeaponSleep() {
        // Any attack and flight in progress are dropped first, so sleep does not land or attack
        // afterwards.
        activeAttack = YianKutkuAttack.NONE;
        flightPurpose = FlightPurpose.NONE;
        clearRage();
        setNoGravity(false);
        stopMotion();
        setState(YianKutkuState.SLEEP_ENTER, 20, "IndoDormi");
    }

    /**
     * Uses the same 20-tick WAKE as being hit while asleep. It does nothing if the monster is not
     * sleeping.
     */
    public void wakeFromWeaponSleep() {
        if (isSleeping()) {
            setNoGravity(false);
            setState(YianKutkuState.WAKE, 20, "Acordando");
        }
    }

    /**
     * States in which damage does not add to totals and flights do not start. ATTACK and SLEEP are
     * not in this list.
     */
    private boolean isLocked() {
        return switch (state) {
            case STUN, CRITICAL_STUN, RAGE_START, SLEEP_ENTER, WAKE,
                    KNOCKDOWN_FALL, KNOCKDOWN_GETUP, KNOCKDOWN_GROUND, DEAD -> true;
            default -> false;
        };
    }
    /**
     * Counts the falling-asleep phase as sleep too, so a hit during it wakes the monster.
     */
    public boolean isSleeping() { return state == YianKutkuState.SLEEP || state == YianKutkuState.SLEEP_ENTER; }
    public boolean isKnockedDown() { return state == YianKutkuState.KNOCKDOWN_FALL || state == YianKutkuState.KNOCKDOWN_GROUND || state == YianKutkuState.KNOCKDOWN_GETUP; }
    public boolean isStunned() { return state == YianKutkuState.STUN; }
    public boolean isCriticallyStunned() { return state == YianKutkuState.CRITICAL_STUN; }
    /**
     * Covers both the FLEE state and every recovery flight stage.
     */
    public boolean isFleeing() { return state == YianKutkuState.FLEE || isRecoveryFlight(); }
    public boolean isRecoveryFlight() { return state == YianKutkuState.RECOVERY_ASCENT || state == YianKutkuState.RECOVERY_CRUISE || state == YianKutkuState.RECOVERY_DESCENT || state == YianKutkuState.RECOVERY_LANDING; }
    public boolean isFlyingBack() { return state == YianKutkuState.FLY_BACK; }
    public boolean isRageMode() { return entityData.get(ENRAGED); }

    /**
     * Sounds play only on a real change of state. The countdown and animation are reset on every
     * call, even when the state stays the same.
     */
    private void setState(YianKutkuState next, int ticks, String animation) {
        if (state != next) {
            if (next == YianKutkuState.ALERT) playSound(sound("soundgritokutku", SoundEvents.ENDER_DRAGON_GROWL),1.5F,1.0F);
            else if (next == YianKutkuState.RAGE_START) playSound(sound("soundraiva", SoundEvents.ENDER_DRAGON_GROWL),1.5F,1.0F);
        }
        state = next; stateTicks = ticks; setAnimation(animation);
    }
    /**
     * Cancels the path and horizontal motion but keeps vertical speed, so falling and landing
     * still work.
     */
    private void stopMotion() { getNavigation().stop(); setDeltaMovement(0.0, getDeltaMovement().y, 0.0); }
    /**
     * Requires a live target and a clear line of sight from the sensing cache.
     */
    private boolean canSee(LivingEntity target) { return target != null && target.isAlive() && getSensing().hasLineOfSight(target); }

    private void lookAtTarget(LivingEntity target) {
        smoothFace(target, 6.0F);
    }

    private void smoothFace(LivingEntity target, float degreesPerTick) {
        if (target == null) return;
        double dx = target.getX() - getX(), dz = target.getZ() - getZ();
        // Same yaw conversion as faceDirection, using the offset to the target.
        float wanted = (float)(Mth.atan2(dz,dx) * (180/Math.PI)) - 90.0F;
        smoothYawTowards(wanted, degreesPerTick);
    }

    /**
     * While idle and not pathing, it waits 70 to 159 ticks, then turns up to 55 degrees either way
     * over 30 to 65 ticks at most 2.2 degrees per tick.
     */
    private void tickIdleTurn() {
        if (idleTurnTicks > 0) {
            idleTurnTicks--;
            smoothYawTowards(idleTurnTargetYaw, 2.2F);
            return;
        }
        // The first idle turn starts after 45 ticks, from the initial cooldown.
        if (--idleTurnCooldown > 0) return;
        idleTurnTargetYaw = getYRot() + (getRandom().nextFloat() * 110.0F - 55.0F);
        idleTurnTicks = 30 + getRandom().nextInt(36);
        idleTurnCooldown = 70 + getRandom().nextInt(90);
    }

    /**
     * Eases the yaw toward the wanted angle and moves body and head with it, so hitboxes and
     * render stay aligned.
     */
    private void smoothYawTowards(float wanted, float degreesPerTick) {
        float remaining = Mth.wrapDegrees(wanted - getYRot());
        // Example: 40 degrees left to turn with a 6-degree limit. 40 times 0.18 is 7.2, clamped to
        // 6, and the velocity moves 30% of the way, from 0 to 1.8.
        float desiredVelocity = Mth.clamp(remaining * 0.18F, -degreesPerTick, degreesPerTick);
        yawVelocity = Mth.lerp(0.30F, yawVelocity, desiredVelocity);
        // Within 0.35 degrees the velocity is damped toward zero so it stops without overshooting.
        if (Math.abs(remaining) < 0.35F) yawVelocity = Mth.lerp(0.45F, yawVelocity, 0.0F);
        float rotation = getYRot() + yawVelocity;
        setYRot(rotation);
        setYBodyRot(rotation);
        setYHeadRot(rotation);
    }

    /**
     * Re-links or creates the beak entity while the beak is whole, and each of the 20 named body
     * hitbox parts, then removes any owned part named tail.
     */
    private void spawnHead() {
        if (!(level() instanceof ServerLevel server)) {
            headSpawned = true;
            return;
        }
        if (!beakBroken) {
            // Existing beaks are matched by owner within 16 blocks and reconfigured instead of
            // being duplicated.
            List<HeadkutEntity> existingBeak = server.getEntitiesOfClass(HeadkutEntity.class, getBoundingBox().inflate(16), head -> head.belongsTo(getUUID()));
            if (existingBeak.isEmpty()) {
                HeadkutEntity beak = MinehuntercraftgnModEntities.HEADKUT.get().create(server);
                if (beak != null) {
                    beak.configure(this);
                    server.addFreshEntity(beak);
                }
            } else {
                existingBeak.forEach(beak -> beak.configure(this));
            }
        }

        ensureBodyHitbox(server, "chest");
        ensureBodyHitbox(server, "body");
        ensureBodyHitbox(server, "tail_base");
        ensureBodyHitbox(server, "tail_mid");
        ensureBodyHitbox(server, "tail_tip");
        ensureBodyHitbox(server, "neck_base");
        ensureBodyHitbox(server, "neck_mid");
        ensureBodyHitbox(server, "neck_front");
        ensureBodyHitbox(server, "leg_left_top");
        ensureBodyHitbox(server, "leg_right_top");
        ensureBodyHitbox(server, "leg_left_mid");
        ensureBodyHitbox(server, "leg_right_mid");
        ensureBodyHitbox(server, "leg_left_down");
        ensureBodyHitbox(server, "leg_right_down");
        ensureBodyHitbox(server, "wing_left_base");
        ensureBodyHitbox(server, "wing_right_base");
        ensureBodyHitbox(server, "wing_left_mid");
        ensureBodyHitbox(server, "wing_right_mid");
        ensureBodyHitbox(server, "wing_left_tip");
        ensureBodyHitbox(server, "wing_right_tip");

        // Discard any owned part registered under the plain "tail" name, which is not one of the parts above.
        for (YianKutkuBodyPartEntity part : server.getEntitiesOfClass(YianKutkuBodyPartEntity.class,
                getBoundingBox().inflate(20), hitbox -> hitbox.belongsTo(getUUID(), "tail"))) {
            part.discard();
        }
        headSpawned = true;
    }

    /**
     * Looks for an owned part with this name within 16 blocks. It reconfigures what it finds, and
     * creates one only if none exists.
     */
    private void ensureBodyHitbox(ServerLevel server, String part) {
        List<YianKutkuBodyPartEntity> existing = server.getEntitiesOfClass(YianKutkuBodyPartEntity.class,
                getBoundingBox().inflate(16), hitbox -> hitbox.belongsTo(getUUID(), part));
        if (!existing.isEmpty()) {
            existing.forEach(hitbox -> hitbox.configure(this, part));
            return;
        }

        YianKutkuBodyPartEntity hitbox = MinehuntercraftgnModEntities.YIAN_KUTKU_BODY_PART.get().create(server);
        if (hitbox != null) {
            hitbox.configure(this, part);
            server.addFreshEntity(hitbox);
        }
    }

    /**
     * Broken beaks and zero or negative damage are ignored. When beak health reaches 0, the break
     * happens exactly once.
     */
    public void damageBeak(DamageSource source, float amount) {
        if (beakBroken || amount <= 0) return;
        beakHealth = Math.max(0.0F, beakHealth - amount);
        if (beakHealth > 0.0F) {
            return;
        }

        beakBroken = true;
        beakHealth = 0.0F;
        setTexture("texture_kut_kubrek");
        if (level() instanceof ServerLevel server) {
            server.playSound(null, getX(), getY() + getBbHeight() * 0.72, getZ(),
                    SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, getSoundSource(), 2.0F, 0.9F);
            server.sendParticles(ParticleTypes.ITEM_SLIME, getX(), getY() + getBbHeight() * 0.72,
                    getZ(), 18, 0.8, 0.45, 0.8, 0.05);

            // Break reward: mostly tears, sometimes ears or scales.
            float rewardRoll = getRandom().nextFloat();
            // One roll gives a tear below 0.75, an ear from 0.75 to 0.90, and a scale otherwise:
            // 75, 15 and 10 percent.
            ItemStack reward = rewardRoll < 0.75F
                    ? new ItemStack(MinehuntercraftgnModItems.WYVERN_TEAR.get())
                    : rewardRoll < 0.90F
                    ? new ItemStack(MinehuntercraftgnModItems.KUTKUEAR.get())
                    : new ItemStack(MinehuntercraftgnModItems.KUTKU_SCALE.get());
            spawnAtLocation(reward);
        }

        // Breaking the beak deals bonus damage to the body.
        if (isAlive()) {
            // invulnerableTime is cleared so the 120 bonus damage is not swallowed by the hit that
            // broke the beak.
            invulnerableTime = 0;
            hurt(source, BEAK_BREAK_BONUS_DAMAGE);
        }
        // Set after the bonus hurt, so this rage roar replaces any stun or knockdown that the
        // bonus damage started.
        if (!enraged && !isRecoveryFlight() && !isDeadOrDying()) {
            setState(YianKutkuState.RAGE_START, 70, "Raiva");
        }
    }

    public boolean isBeakBroken() { return beakBroken; }
    public float getBeakHealth() { return beakHealth; }

    /**
     * On death, removes every owned beak and body part within 20 blocks so none are left in the
     * world.
     */
    private void discardOwnedHitboxes() {
        if (!(level() instanceof ServerLevel server)) return;
        for (HeadkutEntity head : server.getEntitiesOfClass(HeadkutEntity.class, getBoundingBox().inflate(20),
                part -> part.belongsTo(getUUID()))) {
            head.discard();
        }
        for (YianKutkuBodyPartEntity part : server.getEntitiesOfClass(YianKutkuBodyPartEntity.class,
                getBoundingBox().inflate(20), hitbox -> hitbox.belongsTo(getUUID(), hitbox.getPart()))) {
            part.discard();
        }
    }

    public String getSyncedAnimation() { return entityData.get(ANIMATION); }
    public boolean shouldWrapTailSpinVisual() { return entityData.get(TAIL_SPIN_WRAP); }
    public int getHitboxAnimationTicks() { return hitboxAnimationTicks; }
    /**
     * Matches the 1.25 animation speed used in rage, so server hitbox poses stay in step with what
     * players see.
     */
    public float getHitboxAnimationSpeed() { return isRageAnimation() ? 1.25F : 1.0F; }

    /**
     * Only a real change resets the clock, so calling this every tick with the same name does not
     * restart the animation.
     */
    public void setAnimation(String animation) {
        if (!animation.equals(entityData.get(ANIMATION))) {
            entityData.set(ANIMATION,animation);
            hitboxAnimationTicks = 0;
        }
    }

    /**
     * The client resets its own clock when a new animation name arrives, keeping both sides'
     * timing in step.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (key == ANIMATION && level().isClientSide) {
            hitboxAnimationTicks = 0;
        }
    }
    public void setTexture(String texture) { entityData.set(TEXTURE, texture); }
    public String getTexture() { return entityData.get(TEXTURE); }

    private PlayState animationPredicate(AnimationState<YiankutkuEntity> event) {
        String animation = getSyncedAnimation();
        // Locomotion, flight, ground and sleep loops repeat. Every other animation plays once.
        boolean loop = animation.equals("Idle") || animation.equals("Walk")
                || animation.equals("IdleLento") || animation.equals("WalkLento")
                || animation.equals("FlyLoop") || animation.equals("FlyLinear")
                || animation.equals("Caindo2") || animation.equals("Dormindo");
        return event.setAndContinue(loop ? RawAnimation.begin().thenLoop(animation) : RawAnimation.begin().thenPlay(animation));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 2 ticks. During rage, attack, backward-flight, walk and idle animations play
        // 1.25 times faster.
        controllers.add(new AnimationController<>(this, "master", 2, this::animationPredicate)
                .setAnimationSpeedHandler(entity -> entity instanceof YiankutkuEntity kutKu
                        && kutKu.isRageAnimation() ? 1.25 : 1.0));
    }

    /**
     * Reads the synced flag instead of the server field, so client and server return the same
     * answer.
     */
    private boolean isRageAnimation() {
        if (!isRageMode()) {
            return false;
        }
        String animation = getSyncedAnimation();
        return animation.startsWith("Attack") || animation.equals("FlyAtras")
                || animation.equals("Walk") || animation.equals("Idle")
                || animation.equals("WalkLento") || animation.equals("IdleLento");
    }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
    }
    /**
     * Always immune to fire, and hurt also rejects in-fire damage, so the fireball cough cannot
     * burn the monster.
     */
    public boolean fireImmune() { return true; }
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Fire and fall damage never count, so landings and dropping from flight cost no health.
        if (source.is(DamageTypes.IN_FIRE) || source.is(DamageTypes.FALL)) return false;
        if (YianKutkuSharpness.isRicochetCooldown(source)) return false;
        amount = YianKutkuSharpness.applyRicochet(this, source, amount);
        // The amount passed on is whatever applyRicochet returns, and the same amount is reported
        // to onDamageReceived.
        boolean accepted = super.hurt(source, amount);
        // Only accepted damage on the server feeds the stun, stagger and rage logic.
        if (accepted && !level().isClientSide) onDamageReceived(amount, source);
        return accepted;
    }
    public SoundEvent getHurtSound(DamageSource source) { return sound("soundhurtkutku", SoundEvents.ENDER_DRAGON_HURT); }
    public SoundEvent getDeathSound() { return sound("sounddeathkutku", SoundEvents.ENDER_DRAGON_DEATH); }
    private SoundEvent sound(String id, SoundEvent fallback) {
        // Looks up the mod's sound by id and uses the vanilla fallback when it is not registered.
        SoundEvent value = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:" + id));
        return value == null ? fallback : value;
    }
    /**
     * Only texture, rage, the once-per-life flight flag, beak state and relocation timing persist.
     * State, damage totals and attack history start fresh.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("Texture", getTexture());
        tag.putBoolean("Enraged", enraged);
        tag.putInt("RageTicks", rageTicks);
        tag.putBoolean("RecoveryFlightUsed", recoveryFlightUsed);
        tag.putBoolean("BeakBroken", beakBroken);
        tag.putFloat("BeakHealth", beakHealth);
        tag.putInt("AreaRelocationTicks", areaRelocationTicks);
        tag.putInt("NextAreaRelocationTicks", nextAreaRelocationTicks);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Texture")) setTexture(tag.getString("Texture"));
        enraged = tag.getBoolean("Enraged");
        entityData.set(ENRAGED, enraged);
        // Capped at 600 so a bad saved value cannot make rage last longer than a normal rage.
        rageTicks = Math.min(tag.getInt("RageTicks"), RAGE_DURATION_TICKS);
        recoveryFlightUsed = tag.getBoolean("RecoveryFlightUsed");
        beakBroken = tag.getBoolean("BeakBroken");
        beakHealth = tag.contains("BeakHealth")
                ? tag.getFloat("BeakHealth") : BEAK_MAX_HEALTH;
        areaRelocationTicks = tag.getInt("AreaRelocationTicks");
        // A saved value is clamped to 1200..6000, and a missing one is drawn the same way as in
        // the constructor.
        nextAreaRelocationTicks = tag.contains("NextAreaRelocationTicks")
                ? Mth.clamp(tag.getInt("NextAreaRelocationTicks"), AREA_RELOCATION_MIN_TICKS,
                AREA_RELOCATION_MIN_TICKS * 3 + AREA_RELOCATION_VARIANCE_TICKS * 2) : AREA_RELOCATION_MIN_TICKS
                + getRandom().nextInt(AREA_RELOCATION_VARIANCE_TICKS + 1);
        if (beakBroken) {
            setTexture("texture_kut_kubrek");
        }
        // No flight survives a reload: purpose, remembered target and stuck tracking are reset and
        // gravity is restored.
        flightPurpose = FlightPurpose.NONE;
        recoveryTargetUuid = null;
        stuckCombatTicks = 0;
        mobilityCheckPosition = position();
        setNoGravity(false);
        if (isRecoveryFlight()) {
            setNoGravity(false);
            setState(YianKutkuState.IDLE, 0, "Idle");
        }
    }

    /**
     * Resets the spawn cooldown, removes owned parts, and sets the Death animation before the
     * inherited death handling.
     */
    @Override
    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) SpawnYianKutKuProcedure.resetCooldown(serverLevel);
        discardOwnedHitboxes();
        setState(YianKutkuState.DEAD,0,"Death");
        super.die(source);
    }
    /**
     * The body stays for 110 ticks so the death animation can play before the corpse takes its
     * place and the body is removed.
     */
    @Override protected void tickDeath() {
        // Uses the monster's yaw with pitch 0 for the corpse. The corpse is spawned only on the
        // server.
        if (++deathTime >= 110) {
            if (level() instanceof ServerLevel serverLevel) {
                YiankutkudeathEntity corpse = MinehuntercraftgnModEntities.YIANKUTKUDEATH.get().create(serverLevel);
                if (corpse != null) { corpse.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F); serverLevel.addFreshEntity(corpse); }
            }
            remove(RemovalReason.KILLED);
        }
    }
    /**
     * Full knockback resistance keeps hits from shoving the monster. Attack damage is 0 because
     * every hit passes its own damage value.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED,0.30).add(Attributes.MAX_HEALTH,1350.0)
                .add(Attributes.ARMOR,1.5).add(Attributes.ATTACK_DAMAGE,0.0)
                .add(Attributes.FOLLOW_RANGE,60.0).add(Attributes.KNOCKBACK_RESISTANCE,1.0);
    }
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty,
                                         MobSpawnType reason, SpawnGroupData spawnData) {
        SpawnGroupData result = super.finalizeSpawn(world, difficulty, reason, spawnData);
        // Only natural spawns send a chat message to every online player and play a growl at the
        // spawn point.
        if (reason == MobSpawnType.NATURAL && world instanceof ServerLevel server) {
            server.getServer().getPlayerList().getPlayers().forEach(player ->
                    player.sendSystemMessage(Component.translatable(
                            "message.minehuntercraftgn.creature_found")));
            server.playSound(null, getX(), getY(), getZ(), SoundEvents.ENDER_DRAGON_GROWL,
                    getSoundSource(), 1.2F, 1.15F);
        }
        return result;
    }
    /**
     * Every 10 ticks, each living player within 32 blocks who has not yet seen it gets the name as
     * a title, fading in over 8 ticks, staying 45 and fading out over 12.
     */
    private void announceDiscovery(ServerLevel server) {
        if (tickCount % 10 != 0) {
            return;
        }
        for (ServerPlayer player : server.getEntitiesOfClass(ServerPlayer.class,
                getBoundingBox().inflate(32.0), online -> online.isAlive())) {
            // Set.add returns false for a UUID already present, so each player sees the title
            // once.
            if (!discoveredPlayers.add(player.getUUID())) continue;
            player.connection.send(new ClientboundSetTitlesAnimationPacket(8, 45, 12));
            player.connection.send(new ClientboundSetTitleTextPacket(Component.literal("§6Yian Kut-Ku")));
        }
    }
    /**
     * REPLACE swaps in this placement rule instead of combining it with any rule already
     * registered.
     */
    public static void init(RegisterSpawnPlacementsEvent event) {
        event.register(MinehuntercraftgnModEntities.YIANKUTKU.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) -> canNaturallySpawn(world, reason, pos, random),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    private static boolean canNaturallySpawn(ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs, commands and other non-natural spawns skip all of these checks.
        if (reason != MobSpawnType.NATURAL) return true;
        if (!(world instanceof ServerLevel server)) return false;
        // Natural spawns happen only in plains or forest biomes.
        if (!(world.getBiome(pos).is(Biomes.PLAINS) || world.getBiome(pos).is(Biomes.FOREST))) return false;
        // The position must see the sky and be the top surface block of its column, so caves and
        // overhangs are excluded.
        if (!server.canSeeSky(pos) || pos.getY() != world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ())) return false;
        if (!world.getFluidState(pos).isEmpty() || !world.getBlockState(pos.below()).isSolidRender(world, pos.below())) return false;
        // No living monster of this kind may be within 192 blocks, so natural spawns never
        // overlap.
        if (!server.getEntitiesOfClass(YiankutkuEntity.class, new AABB(pos).inflate(192.0), YiankutkuEntity::isAlive).isEmpty()) return false;
        // One in four eligible natural spawn attempts succeeds.
        return random.nextInt(4) == 0;
    }
}
