/*
 * Runs a large boss monster whose server-side aiStep acts as a state machine: paralysis and flash
 * stun pre-empt everything, then retreat, sleep, knockdown, roaring and attack sequencing are
 * tried in a fixed priority order. Attacks are timed by counting currentAttackTimer down, and
 * processAttackDamage fires hits or chains the next move at set timer values. Animation is driven
 * by one GeckoLib controller that reads the synced ANIMATION string written by setAnimation.
 * Incoming damage passes through receiveMultipartHit, which feeds the damage stun, horn breakage
 * and retreat interruption. Separate head and body-part hitbox entities are recreated periodically
 * and discarded on death, and most long-lived state is saved to NBT while in-progress moves are
 * reset on load.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.minehuntercraftgn.GoalsVelociprey.GoalsAllVelociprey;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.mcreator.minehuntercraftgn.procedures.CorpseGendromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageGendromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DromeKnockdown;
import net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure;
import net.mcreator.minehuntercraftgn.procedures.SpawnGendromeWorldProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
 * Acts as a GeckoLib animatable and as a Drome for the knockdown system, on top of a monster base
 * whose attacks are started by hand in tryAttack rather than by a melee goal.
 */
public class GendromeEntity extends ManualAttackMonster implements GeoEntity, DromeKnockdown.Drome {

	/**
	 * Synced boolean that is only registered here with a default of false.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(GendromeEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Synced name of the current non-locomotion animation. The server writes it through
	 * setAnimation and resumeLocomotionAnimation, and each side reads it in
	 * unifiedAnimationPredicate and onSyncedDataUpdated. The values "undefined", "empty", "Idle"
	 * and "Walk" all mean plain locomotion.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(GendromeEntity.class, EntityDataSerializers.STRING);
	/**
	 * Synced texture key, saved to NBT. It is switched to the damaged variant when the horn
	 * breaks, both live and on load.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(GendromeEntity.class, EntityDataSerializers.STRING);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Local mirror of the procedural animation name, where "empty" means none. It is kept in step
	 * with ANIMATION by setAnimation, resumeLocomotionAnimation and onSyncedDataUpdated.
	 */
	public String animationprocedure = "empty";

	/**
	 * While positive, aiStep zeroes horizontal motion and stops navigation each tick, keeping any
	 * vertical motion so the mob can still fall.
	 */
	public int stopMovementTicks = 0;
	/**
	 * While positive, smoothFaceTarget does nothing, so the mob keeps the yaw it had when the lock
	 * began.
	 */
	private int rotationLockTicks = 0;
	private float yawVelocity = 0f;

	/**
	 * Gates the ranged StarJump roll in tryAttack. Melee uses the separate counter below, so the
	 * two never block each other.
	 */
	private int attackCooldown = 0;
	private int meleeAttackCooldown = 0;
	/**
	 * Ticks left in the active move named by currentAttack. A value above zero blocks facing, new
	 * attacks, retreat checks and the water-swim helper.
	 */
	public int currentAttackTimer = 0;
	private String currentAttack = "";
	/**
	 * Lets the downward jump attack land at most once even though its damage window spans several
	 * ticks.
	 */
	private boolean attackDamageApplied = false;
	private int repositionTicks = 0;
	/**
	 * Counts ticks since ANIMATION last changed: baseTick increments it and every animation change
	 * resets it. It is exposed through getHitboxAnimationTicks.
	 */
	private int hitboxAnimationTicks = 0;

	/**
	 * Durations are in ticks. DAMAGE_THRESHOLD is passed to the habitat helper that decides
	 * whether a hit staggers the mob into the "Dano" animation.
	 */
	private static final int DAMAGE_DURATION = 40;
	private static final int DAMAGE_THRESHOLD = 30;
	private static final int ATTACK_DURATION = 20;
	private static final int ATTACK_DAMAGE = 8;
	/**
	 * Melee damage lands when processAttackDamage sees the timer at 10. Processing sees 20 on the
	 * first aiStep after startAttack, so the blow lands on the eleventh.
	 */
	private static final int ATTACK_DAMAGE_TICK = 10;
	private static final int STARJUMP_DURATION = 15;
	private static final double STARJUMP_UP_SPEED = 1.2;
	/**
	 * Horizontal speed applied to the stored unit direction when the leap launches. With a
	 * direction of (0.6, 0.8), the launch velocity is (0.84, 0.6, 1.12).
	 */
	private static final double STARJUMP_FORWARD_SPEED = 1.4;
	private static final int JUMP_DURATION = 10;
	private static final double JUMP_UP_SPEED = 0.6;
	private static final int JUMP_ATTACK_DURATION = 10;
	private static final int JUMP_ATTACK_DAMAGE = 10;
	private static final int JUMP_ATTACK_TICK = 5;
	private static final double JUMP_ATTACK_FALL_SPEED = 1.4;
	/**
	 * A successful paralysis lasts 100 ticks and then blocks further attempts for 1200 ticks. The
	 * base chance of 0.35 is passed through ArmorSkillSystem, which can change it per player.
	 */
	private static final int PARALYSIS_DURATION = 100;
	private static final int PARALYSIS_COOLDOWN = 1200;
	private static final float PARALYSIS_CHANCE = 0.35f;
	private int paralysisCooldown = 0;
	/**
	 * Call state. isCalling freezes the mob for callTimer ticks. callSpawnsReinforcements tells a
	 * plain alert roar (false) apart from a reinforcement call (true), and only the latter spawns
	 * Genprey in finishCall.
	 */
	private boolean isCalling = false;
	private boolean callSpawnsReinforcements = false;
	/**
	 * True while a player fight is in progress, so the alert roar plays once per encounter.
	 * playerLostTicks counts ticks with no valid player nearby, and the encounter ends at 200.
	 */
	private boolean playerEncounterActive = false;
	private int playerLostTicks = 0;
	private int callTimer = 0;
	private int callCooldown = 0;
	/**
	 * A roar holds the mob still for 46 ticks. A reinforcement call then blocks another call for
	 * 3000 ticks, while an alert roar only guarantees at least 200.
	 */
	private static final int CALL_DURATION = 46;
	private static final int CALL_COOLDOWN_MAX = 3000;
	private boolean isRetreating = false;
	private boolean isSleeping = false;
	/**
	 * Set once the mob has slept or has had a retreat interrupted, and saved to NBT. While it is
	 * true, checkRetreat and startRetreat refuse to begin a new retreat.
	 */
	private boolean hasSleptOnce = false;
	private net.minecraft.core.BlockPos nestPosition = null;
	private net.minecraft.core.BlockPos retreatWaypoint = null;
	private boolean nestPositionSet = false;
	private int sleepTimer = 0;
	private int sleepPhaseTimer = 0;
	/**
	 * sleepPhase 0 is lying down ("IndoDormir"), 1 is asleep and regenerating ("Dormindo"), and 2
	 * is waking ("Acordando"). Loading clamps it to this 0..2 range.
	 */
	private int sleepPhase = 0;
	private int healthRegenTimer = 0;
	private int retreatTimer = 0;
	private int retreatRetryCooldown = 0;
	private float retreatDamageTaken = 0f;
	/**
	 * Retreat starts at 20% of max health, which is 230 of the default 1150. The tired walk and
	 * idle animations start at 30%, which is 345.
	 */
	private static final float RETREAT_HEALTH_THRESHOLD = 0.20f;
	private static final float TIRED_HEALTH_THRESHOLD = 0.30f;
	private static final int SLEEP_DURATION = 200;
	private static final int HEALTH_REGEN_AMOUNT = 1;
	private static final double RETREAT_DISTANCE = 200.0;
	private static final double RETREAT_SPEED = 1.15;
	private static final int RETREAT_MAX_TICKS = 800; // 40 segundos de fuga
	/**
	 * Health actually lost to players during one retreat is summed, and reaching 100 ends the
	 * retreat in a rage roar.
	 */
	private static final float RETREAT_INTERRUPT_DAMAGE = 100.0f;
	/**
	 * Squared distance to the nest sampled every 20 retreat ticks, used to detect that the mob is
	 * no longer getting closer.
	 */
	private double lastRetreatDistance = Double.MAX_VALUE;
	private int retreatStuckTicks = 0;
	private static final float TIRED_HEALTH = 0.20f;
	/**
	 * The horn absorbs 250 points of head damage. When it reaches zero it breaks, and the body
	 * also takes 250 extra damage.
	 */
	private static final float HORN_MAX_HEALTH = 250.0f;
	private static final float HORN_BREAK_DAMAGE = 250.0f;
	private float hornHealth = HORN_MAX_HEALTH;
	private boolean hornBroken = false;
	/**
	 * Each name gets its own helper hitbox entity, matched to this mob by UUID and part name in
	 * ensureHitboxes.
	 */
	private static final String[] BODY_PARTS = new String[] {"body", "tail_base", "tail_mid", "tail_tip"};

	/**
	 * Sets the entity up as persistent, makes water costly for pathfinding while still letting it
	 * float, and defaults the nest to the spawn block until onAddedToLevel finds ground.
	 */
	public GendromeEntity(EntityType<GendromeEntity> type, Level world) {
		super(type, world);
		xpReward = 28;
		setNoAi(false);
		setPersistenceRequired();
		setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER, 12.0f);
		setPathfindingMalus(net.minecraft.world.level.pathfinder.PathType.WATER_BORDER, 8.0f);
		if (this.getNavigation() instanceof GroundPathNavigation groundNavigation) {
			groundNavigation.setCanFloat(true);
		}
		nestPosition = this.blockPosition();
	}

	@Override
	public void tick() {
		super.tick();
		// The swim helper runs only while the mob is free to move, so it cannot drag the mob out
		// of an attack, a freeze, a retreat, sleep or knockdown. The push and title calls below
		// run on both sides.
		if (!this.level().isClientSide) {
			DromeHabitatAbilities.tickGendrome(this);
			if (!this.isRetreating && !this.isSleeping && this.currentAttackTimer <= 0
					&& this.stopMovementTicks <= 0 && !DamageGendromeProcedure.isInKnockdown(this)) {
				VelocipreyWaterBehavior.swimTowardTarget(this, 0.30);
			}
		}
		DromeCollisionPush.pushNearby(this);
		DromeDiscoveryTitle.announce(this, "Gendrome");
	}

	@Override
	public void onAddedToLevel() {
		super.onAddedToLevel();
		// The nest is fixed only once. If saved data has already restored nestPositionSet as true,
		// this leaves the saved nest alone.
		if (!this.level().isClientSide && !this.nestPositionSet) {
			BlockPos groundPos = findGroundPosition(this.blockPosition());
			if (groundPos != null) {
				this.nestPosition = groundPos;
				this.nestPositionSet = true;
				System.out.println("Gendrome: Ninho definido em " + this.nestPosition);
			} else {
				this.nestPosition = this.blockPosition();
				this.nestPositionSet = true;
				System.out.println("Gendrome: Ninho definido (fallback) em " + this.nestPosition);
			}
		}
	}

	/**
	 * Scans the start column downward to y = -63 for a solid block with air above and returns the
	 * air block on top. Failing that, it scans upward to 255. For example, standing on grass at
	 * y=69 from start y=70, the scan reaches 69 and returns y=70. It returns null when neither
	 * pass finds such a pair.
	 */
	private BlockPos findGroundPosition(BlockPos startPos) {
		net.minecraft.world.level.Level level = this.level();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		for (int y = startPos.getY(); y > -64; y--) {
			pos.set(startPos.getX(), y, startPos.getZ());
			if (level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).isAir()) {
				return pos.above();
			}
		}
		for (int y = startPos.getY(); y < 256; y++) {
			pos.set(startPos.getX(), y, startPos.getZ());
			if (level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).isAir()) {
				return pos.above();
			}
		}
		return null;
	}

	public boolean isRetreating() {
		return this.isRetreating;
	}

	public boolean isSleeping() {
		return this.isSleeping;
	}

	public boolean isCalling() {
		return this.isCalling;
	}

	/**
	 * Applies a priority of calling over sleeping over retreating. Whichever state wins clears the
	 * lower ones and any attack in progress, so processRetreat and processSleeping never run
	 * alongside an attack timer.
	 */
	private void enforceExclusiveBehaviorState() {
		if (this.isCalling) {
			this.isRetreating = false;
			this.isSleeping = false;
			this.retreatWaypoint = null;
			this.sleepPhase = 0;
			this.sleepPhaseTimer = 0;
			this.sleepTimer = 0;
			this.currentAttack = "";
			this.currentAttackTimer = 0;
			this.attackDamageApplied = false;
			return;
		}
		if (this.isSleeping) {
			this.isRetreating = false;
			this.retreatWaypoint = null;
			this.currentAttack = "";
			this.currentAttackTimer = 0;
			this.attackDamageApplied = false;
			return;
		}
		if (this.isRetreating) {
			this.isSleeping = false;
			this.currentAttack = "";
			this.currentAttackTimer = 0;
			this.attackDamageApplied = false;
		}
	}

	public void setNestPosition(net.minecraft.core.BlockPos pos) {
		this.nestPosition = pos;
	}

	public net.minecraft.core.BlockPos getNestPosition() {
		return this.nestPosition;
	}

	@Override
	public void aiStep() {
		// Clients only run the vanilla step. All behaviour below is server-side.
		if (this.level().isClientSide) {
			super.aiStep();
			return;
		}
		// Hitbox helpers are checked shortly after spawn and then every 40 ticks, which replaces
		// parts that were lost.
		if (!this.level().isClientSide && (this.tickCount == 5 || (this.tickCount % 40) == 0)) {
			this.ensureHitboxes();
		}
		// Paralisia bloqueia toda a IA: sem ir atrás do player, sem atacar, sem reposicionar.
		if (DromeElementalCombat.tickParalysis(this)) {
			return;
		}
		if (DromeElementalCombat.tickFlashStun(this)) {
			return;
		}
		this.enforceExclusiveBehaviorState();

		// Retreat is checked before the retreat and sleep branches below, so a retreat started
		// here is processed in the same tick.
		if (!this.isDeadOrDying() && !DamageGendromeProcedure.isInKnockdown(this)) {
			this.checkRetreat();
		}

		// The retreat and sleep branches still call super.aiStep for physics. They skip everything
		// further down, so no cooldown is counted down while the mob retreats or sleeps.
		if (this.isRetreating) {
			this.processRetreat();
			super.aiStep();
			return;
		}
		if (this.isSleeping) {
			this.processSleeping();
			super.aiStep();
			return;
		}
		// Knockdown zeroes base attack damage, freezes all motion including vertical and drops the
		// target each tick until the knockdown system releases it.
		if (DamageGendromeProcedure.isInKnockdown(this)) {
			if (this.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() != 0) {
				this.setAttackDamage(0f);
			}
			this.setDeltaMovement(0, 0, 0);
			this.getNavigation().stop();
			this.setTarget(null);
			super.aiStep();
			return;
		}
		if (!this.level().isClientSide) {
			this.updatePlayerFocusAndAlert();
		}
		DromePackAssist.rally(this, GenpreyEntity.class);
		// While roaring, only vertical motion survives, and it is capped at -0.08 in the air. For
		// example, an upward 0.3 becomes -0.08, so a mob that roars mid-jump drops instead of
		// rising.
		if (this.isCalling) {
			this.callTimer--;
			this.setNoGravity(false);
			double verticalMotion = this.onGround() ? 0.0 : Math.min(this.getDeltaMovement().y, -0.08);
			this.setDeltaMovement(0, verticalMotion, 0);
			this.getNavigation().stop();
			if (this.callTimer <= 0) {
				this.finishCall();
			}
			super.aiStep();
			return;
		}
		// The distraction helper is consulted only between attacks. When it takes over it returns
		// without super.aiStep, and the cooldowns below are not counted down for that tick.
		if (this.currentAttackTimer <= 0 && DromeCombatDistraction.tick(this)) {
			return;
		}
		if (this.callCooldown > 0)
			this.callCooldown--;
		if (this.retreatRetryCooldown > 0)
			this.retreatRetryCooldown--;
		// The reinforcement roll happens only on ticks divisible by 100, with a 5% chance. That
		// averages one call per about 2000 ticks of close combat, and callReinforcements repeats
		// its own checks.
		if (!this.level().isClientSide && !this.isCalling && this.callCooldown <= 0 && !this.isDeadOrDying()
				&& !DamageGendromeProcedure.isInKnockdown(this)) {
			net.minecraft.world.entity.LivingEntity combatTarget = this.getTarget();
			if (combatTarget != null && combatTarget.isAlive() && this.distanceTo(combatTarget) <= 30 && this.tickCount % 100 == 0) {
				if (this.random.nextFloat() < 0.05f) {
					this.callReinforcements();
				}
			}
		}
		if (this.rotationLockTicks > 0)
			this.rotationLockTicks--;
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		if (this.meleeAttackCooldown > 0)
			this.meleeAttackCooldown--;
		if (this.paralysisCooldown > 0)
			this.paralysisCooldown--;
		if (this.repositionTicks > 0)
			this.repositionTicks--;
		// processAttackDamage sees the timer before it is decremented, so a move started with N
		// ticks is processed at N, N-1, …, 1. Reaching 0 ends the move. The else branch clears a
		// move name left behind after the timer was zeroed elsewhere.
		if (this.currentAttackTimer > 0) {
			this.processAttackDamage();
			this.currentAttackTimer--;
			if (this.currentAttackTimer <= 0) {
				this.finishAttackAnimation();
			}
		} else if (!this.currentAttack.isEmpty()) {
			this.finishAttackAnimation();
		}
		if (this.stopMovementTicks > 0) {
			this.stopMovementTicks--;
			this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
			this.getNavigation().stop();
		}
		// Facing and attack starts come after the vanilla step, so the turn applied here is the
		// rotation the tick ends with.
		super.aiStep();
		if (!this.level().isClientSide && this.rotationLockTicks <= 0 && this.currentAttackTimer <= 0 && !this.isRetreating && !this.isSleeping) {
			net.minecraft.world.entity.LivingEntity facingTarget = this.getTarget();
			if (facingTarget != null && facingTarget.isAlive()) {
				this.smoothFaceTarget(facingTarget, 6.0F);
			}
		}
		if (!this.level().isClientSide && this.currentAttackTimer <= 0 && !this.isDeadOrDying()
				&& !DamageGendromeProcedure.isInKnockdown(this)) {
			this.tryAttack();
		}
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		// During knockdown, mob-attack and generic damage are ignored. Other damage types, such as
		// player attacks, still go through to the usual checks.
		if (DamageGendromeProcedure.isInKnockdown(this) && (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.GENERIC))) {
			return true;
		}
		return super.isInvulnerableTo(source);
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	private void setAttackDamage(float damage) {
		getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
	}

	/**
	 * Used by the knockdown system. Restoring sets the value back to 13, matching the base value
	 * in createAttributes.
	 */
	public void enableKnockdownMode() {
		setAttackDamage(0f);
		System.out.println("Knockdown ativado - Dano de ataque zerado!");
	}

	public void disableKnockdownMode() {
		setAttackDamage(13f);
		System.out.println("Knockdown desativado - Dano de ataque restaurado!");
	}

	/**
	 * The base movement speed of 0.38 is multiplied by goal speeds, such as 0.82 for strolling and
	 * 1.15 passed to the retreat speed helper.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.38D);
		builder = builder.add(Attributes.MAX_HEALTH, 1150D);
		builder = builder.add(Attributes.ARMOR, 0.38D);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 13D);
		builder = builder.add(Attributes.FOLLOW_RANGE, 60.0D);
		builder = builder.add(Attributes.STEP_HEIGHT, 0.6D);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.20D);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.70D);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		String syncedAnimation = this.entityData.get(ANIMATION);
		if ("Dormindo".equals(syncedAnimation)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
		}
		if ("IndoDormir".equals(syncedAnimation) || "Acordando".equals(syncedAnimation)) {
			return PlayState.STOP;
		}
		if (DamageGendromeProcedure.isInKnockdown(this)) {
			return PlayState.STOP;
		}
		if (this.isSleeping) {
			if (this.sleepPhase == 1) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
			}
			return PlayState.STOP;
		}
		if (this.animationprocedure.equals("empty")) {
			if (this.isDeadOrDying()) {
				return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
			}
			float healthPercentage = this.getHealth() / this.getMaxHealth();
			boolean isTired = healthPercentage <= TIRED_HEALTH_THRESHOLD;
			if (this.isRetreating) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			}
			if (event.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.01D) {
				if (isTired) {
					return event.setAndContinue(RawAnimation.begin().thenLoop("WalkTiredness"));
				} else {
					return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
				}
			}
			if (isTired) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("IdleTiredness"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
		}
		return PlayState.STOP;
	}

	private PlayState attackingPredicate(AnimationState event) {
		if (!this.currentAttack.isEmpty()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(this.currentAttack));
		}
		return PlayState.STOP;
	}

	public void setNestPosition(double x, double y, double z) {
		this.nestPosition = new net.minecraft.core.BlockPos((int) x, (int) y, (int) z);
	}

	private PlayState procedurePredicate(AnimationState event) {
		if (DamageGendromeProcedure.isInKnockdown(this)) {
			if (this.animationprocedure.equals("empty") || this.animationprocedure.equals("Idle")) {
				return PlayState.STOP;
			}
			if (!this.animationprocedure.equals("empty")) {
				if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
					event.getController().forceAnimationReset();
					event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
				}
				return PlayState.CONTINUE;
			}
			return PlayState.STOP;
		}
		if ((this.animationprocedure.equals("empty") == false && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(this.prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(this.prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		this.prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}
	String prevAnim = "empty";

	/**
	 * Replaces the vanilla death timer so removal happens at deathTime 48, which gives the held
	 * "Death" animation time to play.
	 */
	protected void tickDeath() {
		// Removal waits 48 ticks so the Death animation can play. Experience is dropped by the
		// normal death handling.
		++this.deathTime;
		if (this.deathTime == 48) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * These names are never triggered on the controller. Setting one of them hands the controller
	 * back to the locomotion logic in unifiedAnimationPredicate.
	 */
	private static boolean isLocomotionAnimation(String animation) {
		return animation.equals("undefined") || animation.equals("empty")
				|| animation.equals("Idle") || animation.equals("Walk");
	}

	/**
	 * On a real change, the server stops the previously triggered animation, publishes the new
	 * name and triggers it if it is not locomotion, and the hitbox animation counter restarts.
	 * animationprocedure is updated even when the name is unchanged.
	 */
	public void setAnimation(String animation) {
		String previous = this.entityData.get(ANIMATION);
		boolean changed = !animation.equals(previous);
		if (changed) {
			this.hitboxAnimationTicks = 0;
			if (!this.level().isClientSide && !isLocomotionAnimation(previous)) {
				this.stopTriggeredAnim("main", previous);
			}
			this.entityData.set(ANIMATION, animation);
			if (!this.level().isClientSide && !isLocomotionAnimation(animation)) {
				this.triggerAnim("main", animation);
			}
		}
		this.animationprocedure = animation;
	}

	/**
	 * Returns the controller to locomotion by publishing "empty" and stopping the previous
	 * triggered animation. It does nothing to the synced value if it is already "empty".
	 */
	private void resumeLocomotionAnimation() {
		String previous = this.entityData.get(ANIMATION);
		if (!"empty".equals(previous)) {
			this.hitboxAnimationTicks = 0;
			if (!this.level().isClientSide && !isLocomotionAnimation(previous)) {
				this.stopTriggeredAnim("main", previous);
			}
			this.entityData.set(ANIMATION, "empty");
		}
		this.animationprocedure = "empty";
		this.prevAnim = "empty";
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		// Runs wherever the synced value changes, so client and server mirrors stay aligned. Sleep
		// and locomotion names clear the procedural mirror, and any other name becomes the
		// procedural animation.
		if (accessor == ANIMATION) {
			this.hitboxAnimationTicks = 0;
			String syncedAnimation = this.entityData.get(ANIMATION);
			if (syncedAnimation.equals("Dormindo") || syncedAnimation.equals("empty")
					|| syncedAnimation.equals("Idle") || syncedAnimation.equals("Walk")) {
				this.animationprocedure = "empty";
				this.prevAnim = "empty";
			} else {
				this.animationprocedure = syncedAnimation;
				this.prevAnim = "empty";
			}
		}
	}

	/**
	 * A non-locomotion name wins: "Dormindo" loops and every other name plays once and holds its
	 * last frame. Otherwise the order is death, then knockdown (which yields nothing), then idle
	 * or walk. Walk is chosen when the horizontal squared speed exceeds 0.01, which is 0.1 blocks
	 * per tick, and the tired variants are used at 30% health or below.
	 */
	private PlayState unifiedAnimationPredicate(AnimationState event) {
		String syncedAnimation = this.entityData.get(ANIMATION);
		boolean locomotion = syncedAnimation.equals("undefined") || syncedAnimation.equals("empty")
				|| syncedAnimation.equals("Idle") || syncedAnimation.equals("Walk");
		if (!locomotion) {
			if (syncedAnimation.equals("Dormindo")) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
			}
			return event.setAndContinue(RawAnimation.begin().thenPlayAndHold(syncedAnimation));
		}
		if (this.isDeadOrDying()) {
			return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("Death"));
		}
		if (this.isInKnockdown()) {
			return PlayState.STOP;
		}
		float healthPercentage = this.getHealth() / this.getMaxHealth();
		boolean tired = healthPercentage <= TIRED_HEALTH_THRESHOLD;
		if (!event.isMoving() && !(this.getDeltaMovement().horizontalDistanceSqr() > 0.01D)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "IdleTiredness" : "Idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "WalkTiredness" : "Walk"));
	}

	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// A single controller named "main" with a 2-tick blend. Each triggerable name matches a
		// string passed to setAnimation. Paralysis, flash stun, lying fallen and sleep loop, while
		// the rest hold on their final frame until replaced.
		AnimationController controller = new AnimationController(this, "main", 2, this::unifiedAnimationPredicate)
				.triggerableAnim("Attack", RawAnimation.begin().thenPlayAndHold("Attack"))
				.triggerableAnim("AttackShoot", RawAnimation.begin().thenPlayAndHold("AttackShoot"))
				.triggerableAnim("Dano", RawAnimation.begin().thenPlayAndHold("Dano"))
				.triggerableAnim("Paralizy", RawAnimation.begin().thenLoop("Paralizy"))
				.triggerableAnim("StunFlash", RawAnimation.begin().thenLoop("StunFlash"))
				.triggerableAnim("Grito", RawAnimation.begin().thenPlayAndHold("Grito"))
				.triggerableAnim("StarJump", RawAnimation.begin().thenPlayAndHold("StarJump"))
				.triggerableAnim("Jump", RawAnimation.begin().thenPlayAndHold("Jump"))
				.triggerableAnim("JumpPoseAttack", RawAnimation.begin().thenPlayAndHold("JumpPoseAttack"))
				.triggerableAnim("JumpA", RawAnimation.begin().thenPlayAndHold("JumpA"))
				.triggerableAnim("JumpD", RawAnimation.begin().thenPlayAndHold("JumpD"))
				.triggerableAnim("Caindo", RawAnimation.begin().thenPlayAndHold("Caindo"))
				.triggerableAnim("Caidochao", RawAnimation.begin().thenLoop("Caidochao"))
				.triggerableAnim("Levanta", RawAnimation.begin().thenPlayAndHold("Levanta"))
				.triggerableAnim("IndoDormir", RawAnimation.begin().thenPlayAndHold("IndoDormir"))
				.triggerableAnim("Dormindo", RawAnimation.begin().thenLoop("Dormindo"))
				.triggerableAnim("Acordando", RawAnimation.begin().thenPlayAndHold("Acordando"))
				.triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death"));
		data.add(controller);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHOOT, false);
		// "undefined" counts as locomotion, so a fresh entity starts in idle or walk.
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_gendrome");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public boolean isInKnockdown() {
		return DamageGendromeProcedure.isInKnockdown(this);
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	protected void registerGoals() {
		// The goal at priority 0 holds the MOVE flag while retreating, so the strolling and
		// movement goals cannot fight the retreat steering.
		super.registerGoals();
		// Durante a fuga este goal ocupa a flag MOVE, impedindo que outros
		// goals de movimento assumam o controle.
		this.goalSelector.addGoal(0, new Goal() {
			{
				this.setFlags(EnumSet.of(Goal.Flag.MOVE));
			}
			@Override
			public boolean canUse() {
				return isRetreating;
			}
			@Override
			public boolean canContinueToUse() {
				return isRetreating;
			}
		});
		this.goalSelector.addGoal(2, new GoalsAllVelociprey.GendromeMovementGoal(this));
		// Players are targeted first, excluding creative and spectator players. Passive prey and
		// the listed mob types share priority 3 below revenge targeting.
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, 10, true, false,
				entity -> (entity instanceof Player player
						&& ((player.isAlive() && !player.isCreative() && !player.isSpectator())))));
		this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
				DromePreyTargets::isPassivePrey));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Pig.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Wolf.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Sheep.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Skeleton.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Rabbit.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Spider.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Fox.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Villager.class, false, false));
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(3, new RandomStrollGoal(this, 0.82, 25));
		this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
	}

	/**
	 * The movement freeze and the rotation lock run for the same number of ticks. Clearing
	 * yawVelocity stops any leftover turn.
	 */
	public void stopMovement(int ticks) {
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
		this.yawVelocity = 0f;
	}

	private void smoothFaceTarget(net.minecraft.world.entity.LivingEntity target, float degreesPerTick) {
		if (target == null || this.rotationLockTicks > 0) {
			return;
		}
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		if (dx * dx + dz * dz < 1.0E-4D) {
			return;
		}
		// Converts the atan2 angle to Minecraft yaw, where 0 faces +Z, hence the 90-degree offset.
		float wanted = (float) (Mth.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
		float remaining = Mth.wrapDegrees(wanted - this.getYRot());
		// Turns 24% of the remaining angle per tick, capped at degreesPerTick. With a cap of 6 and
		// 40° left, the turn is 6°; with 10° left it is 2.4°. Within 0.5° it snaps straight to the
		// wanted yaw.
		float turn = Mth.clamp(remaining * 0.24F, -degreesPerTick, degreesPerTick);
		float rotation = Math.abs(remaining) < 0.5F ? wanted : this.getYRot() + turn;
		this.yawVelocity = 0f;
		this.setYRot(rotation);
		this.setYBodyRot(rotation);
		this.setYHeadRot(rotation);
	}

	/**
	 * Performs a short hop with the given horizontal motion and 0.32 upward. It is refused in the
	 * air, mid-attack, or within 12 ticks of the previous hop. Setting hurtMarked sends the new
	 * velocity to clients.
	 */
	public void beginRepositionHop(String animation, Vec3 movement) {
		if (!this.onGround() || this.currentAttackTimer > 0 || this.repositionTicks > 0) {
			return;
		}
		this.repositionTicks = 12;
		this.getNavigation().stop();
		this.setAnimation(animation);
		this.setDeltaMovement(movement.x, 0.32, movement.z);
		this.hurtMarked = true;
	}

	// ==================== SISTEMA DE ALERTA/CHAMADOS ====================
	private void updatePlayerFocusAndAlert() {
		if (this.level().isClientSide || this.isDeadOrDying() || this.isRetreating || this.isSleeping
				|| DamageGendromeProcedure.isInKnockdown(this)) {
			return;
		}
		// A current player target is kept up to 64 blocks away (4096 squared). Otherwise the
		// nearest valid player in line of sight within 50 blocks (2500 squared) is chosen.
		Player combatPlayer = this.getTarget() instanceof Player player
				&& this.isValidCombatPlayer(player) && this.distanceToSqr(player) <= 64.0D * 64.0D ? player : null;
		if (combatPlayer == null) {
			double bestDistance = 50.0D * 50.0D;
			for (Player candidate : this.level().players()) {
				if (!this.isValidCombatPlayer(candidate)) {
					continue;
				}
				double distance = this.distanceToSqr(candidate);
				if (distance < bestDistance && this.getSensing().hasLineOfSight(candidate)) {
					combatPlayer = candidate;
					bestDistance = distance;
				}
			}
		}
		if (combatPlayer != null) {
			this.setTarget(combatPlayer);
			this.playerLostTicks = 0;
			// The alert roar plays once per encounter. It is deferred while an attack or hop is
			// running, and the check repeats next tick.
			if (!this.playerEncounterActive) {
				if (this.isCalling) {
					// Já está gritando: apenas marca o encontro como ativo.
					this.playerEncounterActive = true;
				} else if (this.currentAttackTimer <= 0 && this.repositionTicks <= 0) {
					this.playerEncounterActive = true;
					this.startAlertRoar();
				}
			}
			return;
		}
		// The encounter ends after 200 consecutive ticks without a qualifying player, so the next
		// sighting roars again.
		if (this.playerEncounterActive && ++this.playerLostTicks >= 200) {
			this.playerEncounterActive = false;
			this.playerLostTicks = 0;
		}
	}

	private boolean isValidCombatPlayer(Player player) {
		return player != null && player.isAlive() && !player.isCreative() && !player.isSpectator();
	}

	/**
	 * Plays the alert roar without reinforcements. Raising the call cooldown to at least 200 keeps
	 * the random reinforcement roll from firing right after it.
	 */
	private void startAlertRoar() {
		if (this.level().isClientSide || this.isCalling || this.isDeadOrDying()) {
			return;
		}
		this.callSpawnsReinforcements = false;
		this.isCalling = true;
		this.callTimer = CALL_DURATION;
		this.callCooldown = Math.max(this.callCooldown, 200);
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		this.playCallSound();
	}

	private void callReinforcements() {
		if (this.level().isClientSide || this.isCalling || this.callCooldown > 0 || this.isDeadOrDying()) {
			return;
		}
		if (DamageGendromeProcedure.isInKnockdown(this) || this.isRetreating || this.isSleeping) {
			return;
		}
		LivingEntity combatTarget = this.getTarget();
		if (combatTarget == null || !combatTarget.isAlive() || this.distanceTo(combatTarget) > 30.0D) {
			return;
		}
		List<GenpreyEntity> nearbyGenprey = this.level().getEntitiesOfClass(GenpreyEntity.class, this.getBoundingBox().inflate(50.0D));
		// Genprey already within 50 blocks are counted, and three or more cancel the call before
		// it starts.
		if (nearbyGenprey.size() >= 3) {
			return;
		}
		this.callSpawnsReinforcements = true;
		this.isCalling = true;
		this.callTimer = CALL_DURATION;
		this.callCooldown = CALL_COOLDOWN_MAX;
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		this.playCallSound();
	}

	/**
	 * Spawning happens at the end of the roar, not at its start, so a flash cancel during the roar
	 * prevents it.
	 */
	private void finishCall() {
		if (this.callSpawnsReinforcements) {
			this.spawnGenpreyReinforcements();
		}
		this.callSpawnsReinforcements = false;
		this.isCalling = false;
		this.callTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.resumeLocomotionAnimation();
	}

	/**
	 * Only reinforcement calls can be cancelled this way. Alert roars return false. On success it
	 * clears every move and freeze and returns to locomotion.
	 */
	public boolean cancelReinforcementCallByFlash() {
		if (!this.isCalling || !this.callSpawnsReinforcements) {
			return false;
		}
		this.callSpawnsReinforcements = false;
		this.isCalling = false;
		this.callTimer = 0;
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.attackDamageApplied = false;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.repositionTicks = 0;
		this.getNavigation().stop();
		this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
		this.setAnimation("empty");
		return true;
	}

	private void spawnGenpreyReinforcements() {
		if (this.level() instanceof ServerLevel serverLevel) {
			int spawned = 0;
			int maxToSpawn = 3;
			List<GenpreyEntity> existing = serverLevel.getEntitiesOfClass(GenpreyEntity.class, this.getBoundingBox().inflate(50.0D));
			int currentCount = existing.size();
			// With one Genprey already nearby, up to two are spawned, using at most ten random
			// tries. The count is re-read here because Genprey may have arrived during the 46-tick
			// roar.
			maxToSpawn = Math.min(3, 3 - currentCount);
			if (maxToSpawn <= 0) {
				return;
			}
			for (int i = 0; i < maxToSpawn * 5 && spawned < maxToSpawn; i++) {
				double angle = this.random.nextDouble() * 2.0D * Math.PI;
				// Each spawn point is on a ring 4 to 8 blocks from the mob, at the motion-blocking
				// height of that column. The point is used only when that block and the one above
				// it are air.
				double distance = 4.0D + this.random.nextDouble() * 4.0D;
				double spawnX = this.getX() + Math.cos(angle) * distance;
				double spawnZ = this.getZ() + Math.sin(angle) * distance;
				int groundY = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, (int) spawnX, (int) spawnZ);
				BlockPos spawnPos = new BlockPos((int) spawnX, groundY, (int) spawnZ);
				if (serverLevel.getBlockState(spawnPos).isAir() && serverLevel.getBlockState(spawnPos.above()).isAir()) {
					try {
						GenpreyEntity genprey = MinehuntercraftgnModEntities.GENPREY.get().spawn(serverLevel, spawnPos, net.minecraft.world.entity.MobSpawnType.NATURAL);
						if (genprey != null) {
							spawned++;
							// New Genprey take over the boss's current target.
							if (this.getTarget() != null) {
								genprey.setTarget(this.getTarget());
							}
						}
					} catch (Exception e) {
						System.out.println("Erro ao spawnar Genprey: " + e.getMessage());
					}
				}
			}
		}
	}

	private void playGendromeAttackSound() {
		this.playSound(MinehuntercraftgnModSounds.SOUNDATTACKVELOCIPREY.get(), 1.0f, 1.0f);
	}

	private void playCallSound() {
		this.playSound(MinehuntercraftgnModSounds.SOUNDVELOCIDROMEGRITO.get(), 1.5f, 1.0f);
	}

	private void playGendromeHurtSound() {
		this.playSound(MinehuntercraftgnModSounds.SOUNDDEMAGEVELOCIPREY.get(), 1.0f, 1.0f);
	}

	private void playGendromeDeathSound() {
		this.playSound(MinehuntercraftgnModSounds.SOUNDDEATHVELOCIPREY.get(), 1.0f, 1.0f);
	}

	private void playGendromeJumpSound() {
		this.playSound(MinehuntercraftgnModSounds.SOUNDLIFEVELOCIPREY.get(), 1.0f, 1.0f);
	}

	/**
	 * Within 3.75 blocks the mob uses melee. Between 3.75 and 12 blocks with line of sight, each
	 * roll has a 70% chance to begin the leap; a miss waits 12 ticks before rolling again.
	 */
	public void tryAttack() {
		if (this.isDeadOrDying() || this.isRetreating || this.isSleeping || this.isCalling || this.repositionTicks > 0) {
			return;
		}
		LivingEntity target = this.getTarget();
		if (target == null || this.currentAttackTimer > 0) {
			return;
		}
		if (DamageGendromeProcedure.isInKnockdown(this)) {
			return;
		}
		double distance = this.distanceTo(target);
		// Perto: golpe melee. Mais longe (até 12 blocos, com linha de visão): chance de investida com salto.
		if (distance <= 3.75) {
			if (this.meleeAttackCooldown <= 0) {
				this.startAttack();
			}
		} else if (this.attackCooldown <= 0 && distance <= 12.0
				&& this.getSensing().hasLineOfSight(target)) {
			if (this.random.nextFloat() < 0.7f) {
				this.startStarJump();
			} else {
				this.attackCooldown = 12;
			}
		}
	}

	private void startAttack() {
		this.currentAttack = "Attack";
		this.currentAttackTimer = ATTACK_DURATION;
		// Cooldown do golpe menor no modo fúria.
		this.meleeAttackCooldown = DromeElementalCombat.isRageMode(this) ? 15 : 25;
		this.attackDamageApplied = false;
		this.setAnimation("Attack");
		this.stopMovement(ATTACK_DURATION);
		this.playGendromeAttackSound();
	}

	/**
	 * Begins a three-stage sequence: a 15-tick "StarJump" wind-up, a 10-tick "Jump" launch and a
	 * 10-tick "JumpPoseAttack" dive. The horizontal direction to the target is stored now, so the
	 * launch follows where the target was during the wind-up. The leap cooldown is 85 to 115
	 * ticks.
	 */
	private void startStarJump() {
		this.currentAttack = "StarJump";
		this.currentAttackTimer = STARJUMP_DURATION;
		this.attackCooldown = 85 + this.random.nextInt(31);
		this.attackDamageApplied = false;
		this.setAnimation("StarJump");
		this.stopMovement(STARJUMP_DURATION);
		this.playGendromeJumpSound();
		LivingEntity target = this.getTarget();
		if (target != null) {
			Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
			this.getPersistentData().putDouble("JumpDirX", toTarget.x);
			this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
		}
	}

	private void startJump() {
		this.currentAttack = "Jump";
		this.currentAttackTimer = JUMP_DURATION;
		// The wind-up freeze still has one tick left at this point. Clearing it keeps aiStep from
		// zeroing the launch velocity later in the same tick. The 20-tick rotation lock stops the
		// mob turning in the air.
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 20;
		this.setAnimation("Jump");
		this.playGendromeJumpSound();
		double dirX = this.getPersistentData().getDouble("JumpDirX");
		double dirZ = this.getPersistentData().getDouble("JumpDirZ");
		this.getNavigation().stop();
		this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
		this.hurtMarked = true;
	}

	private void startJumpAttack() {
		this.currentAttack = "JumpPoseAttack";
		this.currentAttackTimer = JUMP_ATTACK_DURATION;
		this.setAnimation("JumpPoseAttack");
		this.playGendromeAttackSound();
		this.getNavigation().stop();
		// Keeps the horizontal momentum and forces a fast descent of 1.4 blocks per tick for the
		// dive.
		this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
		this.hurtMarked = true;
	}

	private void finishAttackAnimation() {
		this.currentAttack = "";
		this.yawVelocity = 0f;
		this.resumeLocomotionAnimation();
	}

	/**
	 * Each move acts at fixed timer values. "Dano" has no case, so a stagger only counts down.
	 */
	private void processAttackDamage() {
		if (this.currentAttackTimer <= 0)
			return;
		switch (this.currentAttack) {
			case "Attack" -> {
				if (this.currentAttackTimer == ATTACK_DAMAGE_TICK) {
					this.applyDamage();
				}
			}
			case "StarJump" -> {
				if (this.currentAttackTimer == 1) {
					this.startJump();
				}
			}
			case "Jump" -> {
				if (this.currentAttackTimer == 1) {
					this.startJumpAttack();
				}
			}
			case "JumpPoseAttack" -> {
				// The dive can hit while the timer is between 8 and 2, which gives seven checks;
				// attackDamageApplied limits it to one hit.
				if (this.currentAttackTimer <= 8 && this.currentAttackTimer >= 2) {
					this.applyJumpDamage();
				}
			}
		}
	}

	private void applyDamage() {
		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}
		double distance = this.distanceTo(target);
		// The hit reaches 4 blocks, slightly past the 3.75 at which melee starts, so a target that
		// steps back a little is still struck.
		if (distance < 4.0) {
			// Knockback and paralysis apply only when the hurt call reports that damage was taken.
			if (!target.hurt(this.damageSources().mobAttack(this), ATTACK_DAMAGE)) {
				return;
			}
			Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(0.72);
			target.setDeltaMovement(knockback.x, 0.16, knockback.z);
			target.hurtMarked = true;
			this.tryApplyParalysis(target);
		}
	}

	private void applyJumpDamage() {
		if (this.attackDamageApplied) {
			return;
		}
		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}
		// Counts as a hit when the target overlaps the slightly enlarged hitbox or is within 3.75
		// blocks. The overlap test catches targets under the mob that the centre distance misses.
		boolean intersects = this.getBoundingBox().inflate(0.8, 0.55, 0.8).intersects(target.getBoundingBox());
		if (intersects || this.distanceTo(target) < 3.75) {
			if (!target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE)) {
				return;
			}
			this.attackDamageApplied = true;
			this.tryApplyParalysis(target);
			Vec3 knockback = target.position().subtract(this.position());
			// When the target is almost directly below or above, the horizontal direction is
			// undefined, so the mob's facing is used instead.
			if (knockback.horizontalDistanceSqr() < 1.0e-3) {
				knockback = this.getForward();
			}
			// The dive knocks the target 2.15 blocks per tick horizontally and 0.55 up, much
			// harder than the 0.72 and 0.16 of the melee blow.
			knockback = new Vec3(knockback.x, 0, knockback.z).normalize().scale(2.15);
			target.setDeltaMovement(knockback.x, 0.55, knockback.z);
			target.hurtMarked = true;
			if (this.level() instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.EXPLOSION, target.getX(), target.getY() + 0.5,
						target.getZ(), 1, 0.0, 0.0, 0.0, 0.0);
				serverLevel.sendParticles(net.minecraft.core.particles.ParticleTypes.CLOUD, target.getX(), target.getY() + 0.25,
						target.getZ(), 10, 0.7, 0.35, 0.7, 0.08);
			}
		}
	}

	private void tryApplyParalysis(LivingEntity target) {
		if (this.paralysisCooldown > 0) {
			return;
		}
		// Only players can be paralysed, and an active NEGATE_PARALYSIS effect blocks it entirely.
		if (target instanceof Player player && !this.level().isClientSide) {
			if (player.hasEffect(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS)) {
				return;
			}
			if (this.random.nextFloat() < ArmorSkillSystem.paralysisChance(player, PARALYSIS_CHANCE)) {
				// O cooldown só começa quando a paralisia foi de fato aplicada.
				if (PlayerStunProcedure.applyParalysis(player, PARALYSIS_DURATION)) {
					this.paralysisCooldown = PARALYSIS_COOLDOWN;
				}
			}
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Direct hits on the main entity count as the "main" part and never as head hits.
		return receiveMultipartHit(source, amount, "main", false);
	}

	public boolean receiveMultipartHit(DamageSource source, float amount, String part, boolean head) {
		// The mob ignores fall damage.
		if (source.is(DamageTypes.FALL)) {
			return false;
		}
		amount = DromeElementalCombat.applyWeakness(this, source, amount, part);
		DromeMultipartDamage.Result hit = DromeMultipartDamage.resolve(this, source, amount, part);
		// Only player damage during a retreat counts toward interrupting it, and such hits never
		// trigger the stagger below.
		Player retreatAttacker = this.isRetreating && source.getEntity() instanceof Player player
			? player : null;
		boolean retreatHit = retreatAttacker != null;
		if (this.isSleeping && source.getEntity() instanceof Player)
			this.beginWakeUp();
		// During knockdown the stagger check is skipped, and head hits wear the horn 2.25 times as
		// fast. For example, 40 break damage per hit becomes 90, so the 250-point horn breaks on
		// the third hit.
		if (DamageGendromeProcedure.isInKnockdown(this)) {
			// Hits on secondary parts clear the hurt cooldown so they are not swallowed by the
			// invulnerability window of an earlier hit.
			if (!hit.primary()) this.invulnerableTime = 0;
			float healthBeforeHit = this.getHealth();
			boolean applied = super.hurt(source, hit.healthDamage());
			if (applied && retreatAttacker != null)
				this.registerRetreatDamage(retreatAttacker,
					Math.max(0.0f, healthBeforeHit - this.getHealth()));
			if (applied && head) {
				DromeMultipartDamage.playHeadHit(this, source);
				this.damageHorn(source, hit.breakDamage() * 2.25f);
			}
			return applied && hit.primary();
		}
		// A stagger starts only when the mob is free: not retreat-hit, asleep, roaring, mid-move
		// or dying. The habitat helper then decides from the health damage and the threshold of
		// 30.
		if (!retreatHit && !this.isSleeping && !this.isCalling && this.currentAttackTimer <= 0
				&& !this.isDeadOrDying() && DromeHabitatAbilities.shouldTriggerDamageStun(
				this, hit.healthDamage(), DAMAGE_THRESHOLD, hit.primary(), source.getEntity())) {
			this.currentAttack = "Dano";
			this.currentAttackTimer = DAMAGE_DURATION;
			this.setAnimation("Dano");
			this.stopMovement(DAMAGE_DURATION);
			this.playGendromeHurtSound();
		}

		if (!hit.primary()) this.invulnerableTime = 0;
		float healthBeforeHit = this.getHealth();
		boolean applied = super.hurt(source, hit.healthDamage());
		if (applied && retreatAttacker != null)
			this.registerRetreatDamage(retreatAttacker,
				Math.max(0.0f, healthBeforeHit - this.getHealth()));
		if (applied && head) {
			DromeMultipartDamage.playHeadHit(this, source);
			this.damageHorn(source, hit.breakDamage());
		}
		// The caller gets true only for a primary hit that applied, even though secondary hits
		// still deal damage.
		return applied && hit.primary();
	}

	/**
	 * Plays the mob's own hurt sound and returns null so the vanilla hurt sound is not added.
	 */
	public SoundEvent getHurtSound(DamageSource ds) {
		this.playGendromeHurtSound();
		return null;
	}

	public SoundEvent getDeathSound() {
		return null;
	}

    // ==================== MORTE ====================
	@Override
	public void die(DamageSource source) {
		// Death clears every move so the death animation is not replaced, announces the kill to
		// every online player and resets the world spawn cooldown. Hitboxes are discarded before
		// vanilla death handling, and the corpse and knockdown state are handled after it.
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.attackCooldown = 0;
		this.setAnimation("Death");
		this.animationprocedure = "Death";
		if (!this.level().isClientSide) {
			ServerLevel serverLevel = (ServerLevel) this.level();
			Component message = Component.translatable("message.minehuntercraftgn.great_monster_defeated");
			serverLevel.players().forEach(playerOnline -> playerOnline.sendSystemMessage(message));
			SpawnGendromeWorldProcedure.resetCooldown(serverLevel);
		}
		this.playGendromeDeathSound();
		this.discardHitboxes();
		super.die(source);
		CorpseGendromeProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
		DamageGendromeProcedure.reset(this.getId());
	}

	// ==================== NBT ====================
	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		// Moves in progress, call timers and the paralysis stun are not saved. Loading resets
		// them, so a reloaded mob never resumes mid-attack.
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
		compound.putInt("AttackCooldown", this.attackCooldown);
		compound.putInt("ParalysisCooldown", this.paralysisCooldown);
		compound.putInt("CallCooldown", this.callCooldown);
		compound.putBoolean("PlayerEncounterActive", this.playerEncounterActive);
		compound.putBoolean("IsRetreating", this.isRetreating);
		compound.putBoolean("IsSleeping", this.isSleeping);
		compound.putBoolean("HasSleptOnce", this.hasSleptOnce);
		compound.putBoolean("NestPositionSet", this.nestPositionSet);
		compound.putInt("SleepTimer", this.sleepTimer);
		compound.putInt("SleepPhase", this.sleepPhase);
		compound.putInt("SleepPhaseTimer", this.sleepPhaseTimer);
		compound.putInt("HealthRegenTimer", this.healthRegenTimer);
		compound.putInt("RetreatTimer", this.retreatTimer);
		compound.putFloat("RetreatDamageTaken", this.retreatDamageTaken);
		compound.putBoolean("HornBroken", this.hornBroken);
		compound.putFloat("HornHealth", this.hornHealth);
		if (this.nestPosition != null) {
			compound.putLong("NestPosition", this.nestPosition.asLong());
		}
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		if (compound.contains("Texture"))
			this.setTexture(compound.getString("Texture"));
		this.attackCooldown = Math.max(0, compound.getInt("AttackCooldown"));
		this.paralysisCooldown = Math.max(0, compound.getInt("ParalysisCooldown"));
		this.callCooldown = Math.max(0, compound.getInt("CallCooldown"));
		this.playerEncounterActive = compound.getBoolean("PlayerEncounterActive");
		this.isRetreating = compound.getBoolean("IsRetreating");
		this.isSleeping = compound.getBoolean("IsSleeping");
		// A mob saved while asleep is also treated as having used its retreat.
		this.hasSleptOnce = compound.getBoolean("HasSleptOnce") || this.isSleeping;
		this.nestPositionSet = compound.getBoolean("NestPositionSet");
		this.sleepTimer = Math.max(0, compound.getInt("SleepTimer"));
		this.sleepPhase = Math.max(0, Math.min(2, compound.getInt("SleepPhase")));
		this.sleepPhaseTimer = Math.max(0, compound.getInt("SleepPhaseTimer"));
		this.healthRegenTimer = Math.max(0, compound.getInt("HealthRegenTimer"));
		this.retreatTimer = Math.max(0, compound.getInt("RetreatTimer"));
		this.retreatDamageTaken = Math.max(0.0f, compound.getFloat("RetreatDamageTaken"));
		// The horn also counts as broken when the persistent "HeadBroken" flag is set. A broken
		// horn always loads with zero health and the damaged texture.
		this.hornBroken = compound.getBoolean("HornBroken") || this.getPersistentData().getBoolean("HeadBroken");
		this.hornHealth = this.hornBroken ? 0.0f
				: compound.contains("HornHealth") ? Math.max(0.0f, compound.getFloat("HornHealth")) : HORN_MAX_HEALTH;
		if (this.hornBroken) {
			this.setTexture("texture_gendromedanificado");
		}
		if (compound.contains("NestPosition")) {
			this.nestPosition = net.minecraft.core.BlockPos.of(compound.getLong("NestPosition"));
		}
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.isCalling = false;
		this.callSpawnsReinforcements = false;
		this.callTimer = 0;
		// Sleep resumes directly in phase 1 with the looping sleep animation, skipping the
		// lie-down.
		if (this.isSleeping) {
			this.sleepPhase = 1;
			this.sleepPhaseTimer = 0;
			this.setAnimation("Dormindo");
			this.animationprocedure = "empty";
		}
	}

	@Override
	public void baseTick() {
		// Counted every tick, including ticks where aiStep returns early.
		super.baseTick();
		this.hitboxAnimationTicks++;
	}

	public int getHitboxAnimationTicks() {
		return this.hitboxAnimationTicks;
	}

	// ==================== DIMENSÕES ====================
	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		// Scaling by 1 keeps the default size for every pose.
		return super.getDefaultDimensions(pose).scale(1f);
	}

	// ==================== SISTEMA DE FUGA/RETREAT ====================
	private void checkRetreat() {
		// A retreat starts at most once per life: a mob that has slept or had a retreat
		// interrupted never retreats again.
		if (this.isDeadOrDying() || this.hasSleptOnce)
			return;
		if (DamageGendromeProcedure.isInKnockdown(this))
			return;
		if (this.isSleeping) return;
		// The retreat waits until the mob is on the ground and not roaring or mid-move, so it
		// never cuts a move short.
		if (this.isCalling || this.currentAttackTimer > 0 || !this.onGround()) return;
		float healthPercentage = this.getHealth() / this.getMaxHealth();
		if (healthPercentage <= RETREAT_HEALTH_THRESHOLD && !this.isRetreating && this.retreatRetryCooldown <= 0) {
			this.startRetreat();
		}
	}

	private void startRetreat() {
		if (this.isRetreating || this.isSleeping || this.hasSleptOnce || this.isCalling
				|| this.currentAttackTimer > 0 || !this.onGround())
			return;
		// The nest is chosen first because chooseReachableRetreatArea below picks the first
		// waypoint toward it.
		this.chooseDistantRetreatDestination();
		this.isRetreating = true;
		this.retreatTimer = 0;
		this.retreatDamageTaken = 0f;
		this.setTarget(null);
		this.getNavigation().stop();
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.attackCooldown = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.repositionTicks = 0;
		this.lastRetreatDistance = Double.MAX_VALUE;
		this.retreatStuckTicks = 0;
		this.chooseReachableRetreatArea();
		this.resumeLocomotionAnimation();
	}

	private void chooseDistantRetreatDestination() {
		// O destino da fuga passa a ser o ninho escolhido por DromeRetreatSites.
		if (!(this.level() instanceof ServerLevel server)) {
			return;
		}
		this.nestPosition =
			DromeRetreatSites.findOrCreate(server, this,
				DromeRetreatSites.Type.GENDROME);
		this.nestPositionSet = true;
		this.retreatWaypoint = null;
	}

	private void processRetreat() {
		if (!this.isRetreating)
			return;
		if (this.isDeadOrDying()) {
			this.isRetreating = false;
			return;
		}
		// After 800 ticks spent moving, the counter restarts and a new waypoint is picked. The mob
		// does not move on that tick.
		if (this.retreatTimer >= RETREAT_MAX_TICKS) {
			this.retreatTimer = 0;
			this.retreatWaypoint = null;
			this.chooseReachableRetreatArea();
			return;
		}
		this.setTarget(null);
		double distanceToNest = this.distanceToSqr(this.nestPosition.getX() + 0.5,
				this.nestPosition.getY(), this.nestPosition.getZ() + 0.5);
		// Within 3 blocks of the nest (9 squared), the mob lies down.
		if (distanceToNest < 9.0) {
			this.startSleeping();
			return;
		}
		// The squared distance is sampled every 20 moving ticks. If it shrank by less than 0.5,
		// for example from 100 to 99.6, 20 ticks are added to the stuck count; at 60, which is
		// three poor samples in a row, a new waypoint is chosen.
		if (this.retreatTimer % 20 == 0) {
			if (this.lastRetreatDistance - distanceToNest < 0.5)
				this.retreatStuckTicks += 20;
			else
				this.retreatStuckTicks = 0;
			this.lastRetreatDistance = distanceToNest;
			if (this.retreatStuckTicks >= 60 || this.retreatWaypoint == null) {
				this.chooseReachableRetreatArea();
			}
		}
		this.moveTowardsNest();
	}

	/**
	 * Ends a retreat for good: hasSleptOnce is set, so checkRetreat will not start another. All
	 * timers are cleared and the mob turns on the player who hit it.
	 */
	private void stopRetreatAndFight(Player player) {
		this.isRetreating = false;
		this.isSleeping = false;
		this.isCalling = false;
		this.callTimer = 0;
		this.callSpawnsReinforcements = false;
		this.sleepPhase = 0;
		this.sleepPhaseTimer = 0;
		this.sleepTimer = 0;
		this.hasSleptOnce = true;
		this.retreatWaypoint = null;
		this.retreatTimer = 0;
		this.retreatDamageTaken = 0f;
		this.retreatStuckTicks = 0;
		this.lastRetreatDistance = Double.MAX_VALUE;
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.attackCooldown = 0;
		this.meleeAttackCooldown = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.getNavigation().stop();
		this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
		this.hurtMarked = true;
		this.setTarget(player);
		this.resumeLocomotionAnimation();
	}

	private void interruptRetreatByHit(Player player) {
		this.stopRetreatAndFight(player);
		if (this.level().isClientSide || this.isDeadOrDying())
			return;
		// Fuga interrompida: entra em fúria e grita chamando reforços de Genprey.
		DromeElementalCombat.startRage(this, 600);
		this.callSpawnsReinforcements = true;
		this.isCalling = true;
		this.callTimer = CALL_DURATION;
		this.callCooldown = CALL_COOLDOWN_MAX;
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.attackCooldown = 0;
		this.meleeAttackCooldown = 0;
		this.setTarget(player);
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		this.playCallSound();
		if (this.level() instanceof ServerLevel server) {
			server.sendParticles(net.minecraft.core.particles.ParticleTypes.ANGRY_VILLAGER,
				this.getX(), this.getY() + this.getBbHeight(), this.getZ(), 12, 0.6, 0.35, 0.6, 0.02);
		}
	}

	private void registerRetreatDamage(Player player, float damage) {
		// Damage is counted only during a retreat. Reaching 100 in total triggers the
		// interruption.
		if (!this.isRetreating || damage <= 0.0f || this.isDeadOrDying())
			return;
		this.retreatDamageTaken += damage;
		if (this.retreatDamageTaken >= RETREAT_INTERRUPT_DAMAGE)
			this.interruptRetreatByHit(player);
	}

	private void chooseReachableRetreatArea() {
		if (this.nestPosition == null)
			return;
		// Resetting the stuck tracking makes progress toward the new waypoint be measured afresh.
		this.retreatWaypoint = DromeRetreatSites.bestWaypoint(this, this.nestPosition);
		this.retreatStuckTicks = 0;
		this.lastRetreatDistance = Double.MAX_VALUE;
	}

	private void moveTowardsNest() {
		if (this.nestPosition == null)
			return;
		if (this.retreatWaypoint == null)
			this.chooseReachableRetreatArea();
		BlockPos movementTarget =
			this.retreatWaypoint == null ? this.nestPosition : this.retreatWaypoint;
		Vec3 toTarget =
			new Vec3(movementTarget.getX() + 0.5 - this.getX(), 0,
				movementTarget.getZ() + 0.5 - this.getZ());
		// Arrival is within 2 blocks horizontally (4 squared). Arriving at the nest starts sleep,
		// while arriving at a waypoint asks for the next one.
		if (toTarget.horizontalDistanceSqr() < 4.0) {
			if (movementTarget.equals(this.nestPosition)) {
				this.startSleeping();
			} else {
				this.retreatWaypoint = null;
				this.chooseReachableRetreatArea();
			}
			return;
		}
		DromeRetreatSites.moveToward(this, movementTarget,
			DromeHabitatAbilities.gendromeRetreatSpeed(this, RETREAT_SPEED));
		// Mantém a animação de locomoção durante o percurso da fuga.
		if (!isLocomotionAnimation(this.entityData.get(ANIMATION))) {
			this.resumeLocomotionAnimation();
		}
		// Only ticks spent moving count toward the 800-tick limit and the 20-tick sampling in
		// processRetreat.
		this.retreatTimer++;
	}

	@SuppressWarnings("unused")
	private void lookAt(double x, int yaw, double z, float minYaw, float maxYaw) {
	}

	private void startSleeping() {
		// Sleep starts only from a retreat, on the ground, with no roar or move running.
		// forceWeaponSleep sets the retreat flag to meet this condition.
		if (this.isSleeping || !this.isRetreating || this.isCalling || this.currentAttackTimer > 0 || !this.onGround())
			return;
		this.isSleeping = true;
		this.hasSleptOnce = true;
		this.isRetreating = false;
		this.retreatWaypoint = null;
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.attackDamageApplied = false;
		this.isCalling = false;
		this.callTimer = 0;
		this.callSpawnsReinforcements = false;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.sleepTimer = 0;
		this.sleepPhaseTimer = 0;
		this.sleepPhase = 0;
		this.healthRegenTimer = 0;
		this.setTarget(null);
		this.getNavigation().stop();
		this.setDeltaMovement(0, 0, 0);
		this.setAnimation("IndoDormir");
	}

	private void processSleeping() {
		if (!this.isSleeping)
			return;
		if (this.isDeadOrDying()) {
			this.isSleeping = false;
			return;
		}
		// Motion, target and all three yaws are pinned to the body yaw every tick, so the sleeping
		// mob neither drifts nor turns.
		this.setDeltaMovement(0, 0, 0);
		this.getNavigation().stop();
		this.setTarget(null);
		this.hurtMarked = true;
		float currentYaw = this.yBodyRot;
		this.setYRot(currentYaw);
		this.yHeadRot = currentYaw;
		this.yBodyRot = currentYaw;
		this.sleepPhaseTimer++;
		if (this.sleepPhase == 0) {
			// The lie-down lasts 20 ticks, then the mob loops "Dormindo" in phase 1.
			if (this.sleepPhaseTimer >= 20) {
				this.sleepPhase = 1;
				this.sleepPhaseTimer = 0;
				this.setAnimation("Dormindo");
				this.animationprocedure = "empty";
			}
			return;
		}
		if (this.sleepPhase == 2) {
			// Acordando: após 20 ticks termina de acordar.
			if (this.sleepPhaseTimer >= 20) {
				this.finishWakeUp();
			}
			return;
		}
		// In phase 1 the mob heals 2 every 5 ticks, which is 8 per second. From the 230 retreat
		// threshold, the 920 needed to reach 1150 takes 2300 ticks. Phase 1 ends only when
		// beginWakeUp is called.
		this.sleepTimer++;
		this.healthRegenTimer++;
		if (this.healthRegenTimer >= 5) {
			this.healthRegenTimer = 0;
			if (this.getHealth() < this.getMaxHealth()) {
				// Regenera +2 de vida a cada 5 ticks enquanto dorme.
				this.setHealth(Math.min(this.getMaxHealth(), this.getHealth() + 2.0F));
			}
		}
	}

	private void beginWakeUp() {
		// Repeated wake-up calls while already waking do nothing, so the 20-tick wake timer is not
		// restarted.
		if (!this.isSleeping || this.sleepPhase == 2)
			return;
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.attackDamageApplied = false;
		this.isCalling = false;
		this.callTimer = 0;
		this.callSpawnsReinforcements = false;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.sleepPhase = 2;
		this.sleepPhaseTimer = 0;
		this.setAnimation("Acordando");
	}

	/**
	 * WeaponSleepSystem's sleep is the sleep the retreat ends in, started where the mob stands. It
	 * does not use up the once-per-life retreat, and a mob in the air is not put to sleep.
	 */
	public void forceWeaponSleep() {
		// startSleeping needs the retreat flag set and no roar or move, so those are forced here.
		// hasSleptOnce is then put back to its earlier value, since startSleeping sets it.
		if (this.isSleeping || !this.onGround())
			return;
		boolean retreatUsed = this.hasSleptOnce;
		this.isRetreating = true;
		this.isCalling = false;
		this.currentAttackTimer = 0;
		this.startSleeping();
		this.hasSleptOnce = retreatUsed;
	}

	public void wakeFromWeaponSleep() {
		this.beginWakeUp();
	}

	private void finishWakeUp() {
		this.isSleeping = false;
		this.sleepPhase = 0;
		this.sleepPhaseTimer = 0;
		this.sleepTimer = 0;
		this.healthRegenTimer = 0;
		this.retreatTimer = 0;
		// ~20s antes de poder entrar em fuga de novo
		this.retreatRetryCooldown = 400;
		this.resumeLocomotionAnimation();
		Player nearestPlayer = this.level().getNearestPlayer(this, 20.0);
		if (nearestPlayer != null) {
			this.setTarget(nearestPlayer);
		}
	}

	// ==================== SISTEMA DE HITBOXES ====================
	private void ensureHitboxes() {
		if (!(this.level() instanceof ServerLevel level) || this.isDeadOrDying())
			return;
		// Each part is looked up within 12 blocks by owner UUID, and missing ones are created and
		// configured. The head is skipped once the horn is broken, so it stays gone.
		if (!this.hornBroken && level
				.getEntitiesOfClass(HeadGendromeEntity.class, this.getBoundingBox().inflate(12.0),
						h -> h.belongsTo(this.getUUID()))
				.isEmpty()) {
			HeadGendromeEntity head = MinehuntercraftgnModEntities.HEAD_GENDROME.get().create(level);
			if (head != null) {
				head.configure(this);
				level.addFreshEntity(head);
			}
		}
		for (String part : BODY_PARTS) {
			boolean exists = !level.getEntitiesOfClass(GendromeBodyPartEntity.class,
					this.getBoundingBox().inflate(12.0), h -> h.belongsTo(this.getUUID(), part)).isEmpty();
			if (!exists) {
				GendromeBodyPartEntity helper =
						MinehuntercraftgnModEntities.GENDROME_BODY_PART.get().create(level);
				if (helper != null) {
					helper.configure(this, part);
					level.addFreshEntity(helper);
				}
			}
		}
	}

	private void discardHitboxes() {
		if (!(this.level() instanceof ServerLevel level)) return;
		// Uses a wider 16-block search than creation. Head parts are matched by belongsTo, body
		// parts by their "BossUUID" persistent tag.
		level.getEntitiesOfClass(HeadGendromeEntity.class, this.getBoundingBox().inflate(16.0),
				h -> h.belongsTo(this.getUUID())).forEach(Entity::discard);
		level.getEntitiesOfClass(GendromeBodyPartEntity.class, this.getBoundingBox().inflate(16.0),
				h -> h.getPersistentData().hasUUID("BossUUID")
						&& h.getPersistentData().getUUID("BossUUID").equals(this.getUUID())).forEach(Entity::discard);
	}

	public boolean isHornBroken() {
		return this.hornBroken;
	}

	public float getHornHealth() {
		return this.hornHealth;
	}

	public void damageHorn(DamageSource source, float amount) {
		// Only the server changes horn health, and an already broken horn takes no more damage.
		if (this.hornBroken || amount <= 0.0f || this.level().isClientSide)
			return;
		// Damage is first adjusted by the weapon's sharpness. For example, 100 adjusted damage
		// takes the horn from 250 to 150.
		this.hornHealth = Math.max(0.0f,
			this.hornHealth - YianKutkuSharpness.adjustedDamage(source, amount));
		if (this.hornHealth > 0.0f)
			return;
		this.hornBroken = true;
		this.setTexture("texture_gendromedanificado");
		if (this.level() instanceof ServerLevel server) {
			server.playSound(null, this.getX(), this.getY() + this.getBbHeight() * 0.78,
				this.getZ(), SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, this.getSoundSource(),
				2.0f, 0.9f);
			server.sendParticles(ParticleTypes.CRIT, this.getX(), this.getY() + 2.0,
				this.getZ(), 24, 0.45, 0.35, 0.45, 0.12);
			this.spawnAtLocation(new ItemStack(MinehuntercraftgnModItems.WYVERN_TEAR.get()));
		}
		// Quebrar o chifre causa dano extra ao corpo e remove a hitbox da cabeça.
		float savedLastHurt = this.lastHurt;
		int savedInvulnerableTime = this.invulnerableTime;
		this.invulnerableTime = 0;
		super.hurt(source, HORN_BREAK_DAMAGE);
		this.invulnerableTime = savedInvulnerableTime;
		this.lastHurt = savedLastHurt;
		// The head hitbox is removed. ensureHitboxes will not recreate it because hornBroken is
		// now true.
		if (this.level() instanceof ServerLevel server) {
			server.getEntitiesOfClass(HeadGendromeEntity.class,
				this.getBoundingBox().inflate(12.0), h -> h.belongsTo(this.getUUID()))
				.forEach(Entity::discard);
		}
	}

	public void performBiteAttack(LivingEntity target)
	{
	}

	public void performJumpAttack(LivingEntity target)
	{
	}

}
