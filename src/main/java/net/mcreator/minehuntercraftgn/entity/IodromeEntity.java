/*
 * Boss mob logic that runs mostly on the server, where aiStep walks a fixed priority chain each
 * tick: paralysis and flash stun, the exclusive-state check, retreat, sleep, knockdown, target
 * focus and the roar or call, then cooldowns, the running attack and finally picking a new attack.
 * Each attack is a small state machine named by currentAttack and counted down by
 * currentAttackTimer, and processAttackDamage fires its effect at chosen remaining-tick values;
 * StarJump hands off to Jump, which hands off to JumpPoseAttack. Every incoming hit goes through
 * receiveMultipartHit, which feeds horn breaking, the damage stun, retreat interruption and waking
 * from sleep. Animation is one synced string set through setAnimation, which triggers GeckoLib
 * animations on the server while unifiedAnimationPredicate picks the idle and walk loops. Separate
 * head and body-part hitbox entities are created by ensureHitboxes and removed on death.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.List;

import net.mcreator.minehuntercraftgn.GoalsVelociprey.GoalsAllVelociprey;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.CorpseIodromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageIodromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DromeKnockdown;
import net.mcreator.minehuntercraftgn.procedures.SpawnIodromeWorldProcedure;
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
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.PathType;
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
 * Behavior flags and timers are plain fields that only the server changes. Only SHOOT, ANIMATION
 * and TEXTURE are synced here, so client-side animation choices can rely only on those values and
 * on base entity state such as health.
 */
public class IodromeEntity extends ManualAttackMonster implements GeoEntity, DromeKnockdown.Drome {

	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(IodromeEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Name of the current animation. "undefined", "empty", "Idle" and "Walk" count as locomotion,
	 * which lets the predicate choose the walk or idle loop; any other name is played as a
	 * one-shot or a loop.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(IodromeEntity.class, EntityDataSerializers.STRING);
	/**
	 * Switched to "texture_iodromedanificado" once the horn breaks; it is saved with the entity
	 * and restored from NBT.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(IodromeEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Mirrors the last name passed to setAnimation. resumeLocomotionAnimation resets it to
	 * "empty", and on clients onSyncedDataUpdated rewrites it from the synced value.
	 */
	public String animationprocedure = "empty";
	/**
	 * While this is positive, aiStep zeroes horizontal motion and stops navigation every tick, and
	 * tick skips water swimming.
	 */
	public int stopMovementTicks = 0;
	/**
	 * While this is positive, smoothFaceTarget does nothing and aiStep does not turn the mob
	 * toward its target.
	 */
	private int rotationLockTicks = 0;
	private float yawVelocity = 0.0F;
	/**
	 * Gates only the venom shot and the star jump. The bite has its own meleeAttackCooldown, so
	 * the mob can still bite while its ranged moves are cooling down.
	 */
	private int attackCooldown = 0;
	private int meleeAttackCooldown = 0;
	/**
	 * Counts down once per server aiStep. Any positive value blocks new attacks, the start of a
	 * retreat, facing the target and the damage stun.
	 */
	public int currentAttackTimer = 0;
	/**
	 * Name of the running attack, or "" for none. The same string is used as the animation name.
	 */
	private String currentAttack = "";
	/**
	 * Latch that lets the jump slam hit only once, even though applyJumpDamage is tried on several
	 * ticks.
	 */
	private boolean attackDamageApplied = false;
	/**
	 * Set to 12 by beginRepositionHop. While it is positive, tryAttack and the first-sight roar
	 * are held back.
	 */
	private int repositionTicks = 0;
	/**
	 * Ticks since the synced animation last changed. It is incremented in baseTick and reset to
	 * zero on every ANIMATION change on both sides.
	 */
	private int hitboxAnimationTicks = 0;
	private static final int DAMAGE_DURATION = 40;
	/**
	 * Passed to DromeHabitatAbilities.shouldTriggerDamageStun, which decides whether a hit starts
	 * the 40-tick "Dano" stagger.
	 */
	private static final int DAMAGE_THRESHOLD = 30;
	private static final int ATTACK_DURATION = 20;
	private static final int ATTACK_DAMAGE = 8;
	/**
	 * The bite lasts 20 ticks, and damage lands when the timer reads 10 before its decrement.
	 * Counting from the tick after startAttack, that is the 11th aiStep.
	 */
	private static final int ATTACK_DAMAGE_TICK = 10;
	private static final int STARJUMP_DURATION = 15;
	private static final double STARJUMP_UP_SPEED = 1.2;
	/**
	 * Scales the unit direction saved at wind-up. With a direction of (0.6, 0.8), Jump launches at
	 * (0.84, 0.6, 1.12).
	 */
	private static final double STARJUMP_FORWARD_SPEED = 1.4;
	private static final int JUMP_DURATION = 10;
	private static final double JUMP_UP_SPEED = 0.6;
	private static final int JUMP_ATTACK_DURATION = 10;
	private static final int JUMP_ATTACK_DAMAGE = 10;
	private static final int JUMP_ATTACK_TICK = 5;
	/**
	 * JumpPoseAttack overrides vertical velocity with -1.4 so the mob slams down, keeping its
	 * horizontal speed.
	 */
	private static final double JUMP_ATTACK_FALL_SPEED = 1.4;
	private static final int VENOM_ATTACK_DURATION = 20;
	private static final int VENOM_FIRE_TICK = 10;
	private static final double VENOM_MIN_RANGE = 5.0;
	/**
	 * The venom shot is only chosen between 5 and 26 blocks from the target; closer than 3.75 the
	 * mob bites instead.
	 */
	private static final double VENOM_MAX_RANGE = 26.0;
	private boolean isCalling = false;
	/**
	 * True only for calls that should spawn Ioprey when they finish; the first-sight roar leaves
	 * it false.
	 */
	private boolean callSpawnsReinforcements = false;
	/**
	 * Marks that the mob has already roared for the current player encounter. It is cleared after
	 * 200 ticks without a valid player and is saved with the entity.
	 */
	private boolean playerEncounterActive = false;
	private int playerLostTicks = 0;
	private int callTimer = 0;
	private int callCooldown = 0;
	private static final int CALL_DURATION = 46;
	/**
	 * Counted down only in the part of aiStep reached while the mob is not retreating, sleeping,
	 * knocked down, calling or distracted, so real time between calls can be longer.
	 */
	private static final int CALL_COOLDOWN_MAX = 3000; // 2,5 minutos
	private boolean isRetreating = false;
	private boolean isSleeping = false;
	/**
	 * Once true, checkRetreat and startRetreat refuse to start, so the low-health retreat happens
	 * at most once per saved mob. It is also set when a retreat is interrupted.
	 */
	private boolean hasSleptOnce = false;
	/**
	 * Starts as the spawn block. onAddedToLevel replaces it with the ground below, and a retreat
	 * replaces it with a site from DromeRetreatSites.
	 */
	private BlockPos nestPosition = null;
	private BlockPos retreatWaypoint = null;
	/**
	 * Saved with the entity so that a reloaded mob keeps its nest instead of picking a new one in
	 * onAddedToLevel.
	 */
	private boolean nestPositionSet = false;
	private int sleepTimer = 0;
	private int sleepPhaseTimer = 0;
	/**
	 * 0 while falling asleep ("IndoDormir"), 1 while asleep and healing ("Dormindo"), and 2 while
	 * waking ("Acordando").
	 */
	private int sleepPhase = 0;
	private int healthRegenTimer = 0;
	/**
	 * Counts moveTowardsNest steps. It drives the 20-tick stuck check and the 800-tick route
	 * reset.
	 */
	private int retreatTimer = 0;
	/**
	 * Set to 400 on waking. Until it runs out, checkRetreat will not start another retreat.
	 */
	private int retreatRetryCooldown = 0;
	/**
	 * Health actually lost to player hits during the current retreat. At 100 or more, the retreat
	 * ends and the mob fights back.
	 */
	private float retreatDamageTaken = 0f;
	/**
	 * With the 1650 max health from createAttributes, the retreat starts at 330 health or less.
	 */
	private static final float RETREAT_HEALTH_THRESHOLD = 0.200f;
	/**
	 * At 495 health or less (30% of 1650), the tired idle and walk loops replace the normal ones.
	 */
	private static final float TIRED_HEALTH_THRESHOLD = 0.300f;
	private static final int SLEEP_DURATION = 200;
	private static final int HEALTH_REGEN_AMOUNT = 1;
	private static final double RETREAT_DISTANCE = 200.0;
	private static final double RETREAT_SPEED = 1.15;
	/**
	 * After 800 movement steps without arriving, the route is picked again from the current
	 * position and the step count starts over.
	 */
	private static final int RETREAT_MAX_TICKS = 800;
	private static final float RETREAT_INTERRUPT_DAMAGE = 100f;
	/**
	 * Squared distance to the nest at the last 20-tick check. MAX_VALUE makes the first check
	 * after a reset always count as progress.
	 */
	private double lastRetreatDistance = Double.MAX_VALUE;
	private int retreatStuckTicks = 0;
	private static final float TIRED_HEALTH = 0.200f;
	private static final float HORN_MAX_HEALTH = 250f;
	private static final float HORN_BREAK_DAMAGE = 250f;
	/**
	 * Reduced by head hits; the horn breaks at zero. Its value is saved, and a broken horn loads
	 * as 0.
	 */
	private float hornHealth = HORN_MAX_HEALTH;
	private boolean hornBroken = false;
	/**
	 * Each name gets its own IodromeBodyPartEntity hitbox, matched by owner UUID and part name.
	 */
	private static final String[] BODY_PARTS = {"body", "tail_base", "tail_mid", "tail_tip"};

	/**
	 * The water path penalties make the navigator prefer land routes, and floating stops the mob
	 * from sinking when it does enter water.
	 */
	public IodromeEntity(EntityType<IodromeEntity> type, Level world) {
		super(type, world);
		xpReward = 28;
		setNoAi(false);
		// Together with removeWhenFarAway returning false, this keeps the boss from despawning.
		setPersistenceRequired();
		this.setPathfindingMalus(PathType.WATER, 12f);
		this.setPathfindingMalus(PathType.WATER_BORDER, 8f);
		if (this.getNavigation() instanceof GroundPathNavigation groundNavigation) {
			groundNavigation.setCanFloat(true);
		}
		// Provisional nest used until onAddedToLevel looks for ground.
		nestPosition = this.blockPosition();
	}
	
	@Override
	public void tick() {
		super.tick();
		
		// Habilidades de habitat e nado só rodam no servidor
		if (!this.level().isClientSide) {
			DromeHabitatAbilities.tickIodrome(this);
			// Swimming toward the target is skipped during retreat, sleep, attacks, movement
			// freezes and knockdown, so it does not override the motion those states set.
			if (!isRetreating && !isSleeping && this.currentAttackTimer <= 0 && this.stopMovementTicks <= 0 && !DamageIodromeProcedure.isInKnockdown(this)) {
				VelocipreyWaterBehavior.swimTowardTarget(this, DromeHabitatAbilities.iodromeWaterSpeed(this));
			}
		} 

		DromeCollisionPush.pushNearby(this);
		DromeDiscoveryTitle.announce(this, "Iodrome");
	}
	
	@Override
	public void onAddedToLevel() {
		super.onAddedToLevel();
		
		if (!this.level().isClientSide && !nestPositionSet) {
			BlockPos groundPos = findGroundPosition(this.blockPosition());
			if (groundPos != null) {
				this.nestPosition = groundPos;
				nestPositionSet = true;
				System.out.println("Iodrome: Ninho definido em " + nestPosition);
			} else {
				this.nestPosition = this.blockPosition();
				nestPositionSet = true;
				System.out.println("Iodrome: Ninho definido (fallback) em " + nestPosition);
			}
		}
	}

	/**
	 * Scans the spawn column downward from its own height to y -63 for a solid block with air
	 * above, and returns that air block. If it finds none, it scans upward to y 255. For a mob at
	 * y 70 over stone at y 64 with air at y 65, the downward scan returns y 65. It returns null
	 * only when neither scan matches.
	 */
	private BlockPos findGroundPosition(BlockPos startPos) {
		Level level = this.level();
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
		return isRetreating;
	}
	
	public boolean isSleeping() {
		return isSleeping;
	}

	public boolean isCalling() {
		return isCalling;
	}

	/**
	 * Keeps only one of calling, sleeping and retreating active, in that order of precedence, and
	 * clears any running attack. It is called every server aiStep before checkRetreat, so a loaded
	 * or externally set mix of flags collapses to one state.
	 */
	private void enforceExclusiveBehaviorState() {
		if (isCalling) {
			isRetreating = false;
			isSleeping = false;
			retreatWaypoint = null;
			sleepPhase = 0;
			sleepPhaseTimer = 0;
			sleepTimer = 0;
			currentAttack = "";
			currentAttackTimer = 0;
			attackDamageApplied = false;
			return;
		}

		if (isSleeping) {
			isRetreating = false;
			retreatWaypoint = null;
			currentAttack = "";
			currentAttackTimer = 0;
			attackDamageApplied = false;
			return;
		}

		if (isRetreating) {
			isSleeping = false;
			currentAttack = "";
			currentAttackTimer = 0;
			attackDamageApplied = false;
		}
	}

	public void setNestPosition(BlockPos pos) {
		this.nestPosition = pos;
	}
	
	public BlockPos getNestPosition() {
		return nestPosition;
	}

	/**
	 * Runs from aiStep at tickCount 5 and then every 40 ticks. It looks within 12 blocks for
	 * helper hitboxes owned by this mob's UUID and spawns any that are missing. The head is
	 * skipped once the horn is broken, so the hitbox removed on breaking is not recreated.
	 */
	private void ensureHitboxes() {
		if (!(this.level() instanceof ServerLevel level) || this.isDeadOrDying()) {
			return;
		}

		if (!hornBroken) {
			boolean head = !level.getEntitiesOfClass(HeadIodromeEntity.class, this.getBoundingBox().inflate(12.0), h -> h.belongsTo(this.getUUID())).isEmpty();
			if (!head) {
				HeadIodromeEntity helper = MinehuntercraftgnModEntities.HEAD_IODROME.get().create(level);
				if (helper != null) {
					helper.configure(this);
					level.addFreshEntity(helper);
				}
			}
		}

		for (String part : BODY_PARTS) {
			boolean exists = !level.getEntitiesOfClass(IodromeBodyPartEntity.class, this.getBoundingBox().inflate(12.0), h -> h.belongsTo(this.getUUID(), part)).isEmpty();
			if (!exists) {
				IodromeBodyPartEntity helper = MinehuntercraftgnModEntities.IODROME_BODY_PART.get().create(level);
				if (helper != null) {
					helper.configure(this, part);
					level.addFreshEntity(helper);
				}
			}
		}
	}

	/**
	 * Uses a 16-block search, wider than the 12 blocks used when creating the hitboxes. Body parts
	 * are matched through the "BossUUID" persistent-data key instead of belongsTo.
	 */
	private void discardHitboxes() {
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}

		level.getEntitiesOfClass(HeadIodromeEntity.class, this.getBoundingBox().inflate(16.0), h -> h.belongsTo(this.getUUID())).forEach(Entity::discard);
		level.getEntitiesOfClass(IodromeBodyPartEntity.class, this.getBoundingBox().inflate(16.0), h -> h.getPersistentData().hasUUID("BossUUID") && h.getPersistentData().getUUID("BossUUID").equals(this.getUUID())).forEach(Entity::discard);
	}

	public boolean isHornBroken() {
		return hornBroken;
	}

	public float getHornHealth() {
		return hornHealth;
	}

	/**
	 * Server only. The incoming amount is first passed through YianKutkuSharpness.adjustedDamage.
	 * With 250 horn health, an adjusted 100 leaves 150, and a later adjusted 180 brings it to 0
	 * and breaks the horn. Breaking swaps the texture, plays sound and particles, drops a
	 * WYVERN_TEAR, deals a 250 bonus to the body and removes the head hitbox.
	 */
	public void damageHorn(DamageSource source, float amount) {
		if (hornBroken || amount <= 0f || this.level().isClientSide) {
			return;
		}

		hornHealth = Math.max(0f, hornHealth - YianKutkuSharpness.adjustedDamage(source, amount));
		if (hornHealth > 0f) {
			return;
		}

		hornBroken = true;
		this.setTexture("texture_iodromedanificado");
		if (this.level() instanceof ServerLevel server) {
			server.playSound(null, this.getX(), this.getY() + this.getBbHeight() * 0.78, this.getZ(), SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, this.getSoundSource(), 2.0f, 0.90f);
			server.sendParticles(ParticleTypes.CRIT, this.getX(), this.getY() + 2.0, this.getZ(), 24, 0.45, 0.35, 0.45, 0.12);
			this.spawnAtLocation(new ItemStack(MinehuntercraftgnModItems.WYVERN_TEAR.get()));
		}
		// The hit that broke the horn was applied just before through super.hurt, which starts the
		// hurt-invulnerability window. Clearing it lets the 250 bonus land in full. The bonus goes
		// to super.hurt directly, so it does not re-enter receiveMultipartHit.
		this.invulnerableTime = 0;
		super.hurt(source, HORN_BREAK_DAMAGE);
		if (this.level() instanceof ServerLevel server) {
			server.getEntitiesOfClass(HeadIodromeEntity.class, this.getBoundingBox().inflate(12.0), h -> h.belongsTo(this.getUUID())).forEach(Entity::discard);
		}
	}
	
	/**
	 * A retreat only starts on the ground, outside knockdown, sleep, calls and attacks, and only
	 * while retreatRetryCooldown is zero. For example, at 320 of 1650 health the ratio is 0.194,
	 * which starts a retreat.
	 */
	private void checkRetreat() {
		if (this.isDeadOrDying() || hasSleptOnce) {
			return;
		}
		if (DamageIodromeProcedure.isInKnockdown(this)) {
			return;
		}
		
		if (isSleeping) {
			return;
		}
		
		
		if (isCalling || this.currentAttackTimer > 0 || !this.onGround()) {
			return;
		}
		
		float healthPercentage = this.getHealth() / this.getMaxHealth();
		
		if (healthPercentage <= RETREAT_HEALTH_THRESHOLD && !isRetreating && retreatRetryCooldown <= 0) {
			startRetreat();
		}
	}
	
	private void startRetreat() {
		if (isRetreating || isSleeping || hasSleptOnce || isCalling || this.currentAttackTimer > 0 || !this.onGround()) {
			return;
		}
		
		// The destination must be chosen before chooseReachableRetreatArea runs below, because
		// that method returns early while nestPosition is null.
		chooseDistantRetreatDestination();
		
		isRetreating = true;
		retreatTimer = 0;
		retreatDamageTaken = 0f;
		// Dropping the target and the running attack stops tryAttack and the facing logic from
		// pulling the mob back into the fight.
		this.setTarget(null);
		this.getNavigation().stop();
		currentAttack = "";
		currentAttackTimer = 0;
		attackCooldown = 0;
		lastRetreatDistance = Double.MAX_VALUE;
		retreatStuckTicks = 0;
		
		chooseReachableRetreatArea();
		resumeLocomotionAnimation();
	}

	private void chooseDistantRetreatDestination() {
		// Only the server replaces the nest; on a client the old nest stays in place.
		if (!(this.level() instanceof ServerLevel server)) {
			return;
		}

		nestPosition = DromeRetreatSites.findOrCreate(server, this, DromeRetreatSites.Type.IODROME);
		nestPositionSet = true;
		retreatWaypoint = null;
	}
	
	/**
	 * Arriving within 3 blocks of the nest (a squared distance under 9) starts sleep. Every 20
	 * movement steps it checks progress: a squared distance that dropped by less than 0.5 adds 20
	 * stuck ticks, and three such checks in a row (60) pick a new waypoint. The first check after
	 * a reset compares against MAX_VALUE, so it always counts as progress.
	 */
	private void processRetreat() {
		if (!isRetreating) {
			return;
		}
		
		if (this.isDeadOrDying()) {
			isRetreating = false;
			return;
		}
		
		if (retreatTimer >= RETREAT_MAX_TICKS) {
			retreatTimer = 0;
			retreatWaypoint = null;
			chooseReachableRetreatArea();
			return;
		}
		
		this.setTarget(null);
		
		double distanceToNest = this.distanceToSqr(nestPosition.getX() + 0.5, nestPosition.getY(), nestPosition.getZ() + 0.5);
		
		// This uses the full 3D distance, unlike the 2-block horizontal check in moveTowardsNest.
		if (distanceToNest < 9.0) {
			startSleeping();
			return;
		}
		
		if (retreatTimer % 20 == 0) {
			if (lastRetreatDistance - distanceToNest < 0.5) {
				retreatStuckTicks += 20;
			} else {
				retreatStuckTicks = 0;
			}
			lastRetreatDistance = distanceToNest;
			if (retreatStuckTicks >= 60 || retreatWaypoint == null) {
				chooseReachableRetreatArea();
			}
		}
		moveTowardsNest();
	}
	
	/**
	 * Ends retreat, sleep and any call, and clears every attack and freeze timer. It sets
	 * hasSleptOnce so the mob never retreats again, then locks onto the player who interrupted it.
	 */
	private void stopRetreatAndFight(Player player) {
		isRetreating = false;
		isSleeping = false;
		isCalling = false;
		callTimer = 0;
		callSpawnsReinforcements = false;
		sleepPhase = 0;
		sleepPhaseTimer = 0;
		sleepTimer = 0;
		hasSleptOnce = true;
		retreatWaypoint = null;
		retreatTimer = 0;
		retreatDamageTaken = 0f;
		retreatStuckTicks = 0;
		lastRetreatDistance = Double.MAX_VALUE;
		currentAttack = "";
		currentAttackTimer = 0;
		attackCooldown = 0;
		meleeAttackCooldown = 0;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		this.getNavigation().stop();
		this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
		this.hurtMarked = true;
		this.setTarget(player);
		resumeLocomotionAnimation();
	}

	/**
	 * After stopping the retreat, it starts 600 ticks of rage and a reinforcement call with the
	 * full cooldown, so the first thing the player sees is the "Grito" roar and the mob frozen for
	 * 46 ticks.
	 */
	private void interruptRetreatByHit(Player player) {
		stopRetreatAndFight(player);
		if (this.level().isClientSide || this.isDeadOrDying()) {
			return;
		}

		DromeElementalCombat.startRage(this, 600);
		callSpawnsReinforcements = true;
		isCalling = true;
		callTimer = CALL_DURATION;
		callCooldown = CALL_COOLDOWN_MAX;
		currentAttack = "";
		currentAttackTimer = 0;
		attackCooldown = 0;
		meleeAttackCooldown = 0;
		this.setTarget(player);
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		playCallSound();
		if (this.level() instanceof ServerLevel server) {
			server.sendParticles(ParticleTypes.ANGRY_VILLAGER, this.getX(), this.getY() + this.getBbHeight(), this.getZ(), 12, 0.60, 0.35, 0.60, 0.02);
		}
	}

	/**
	 * Adds the health actually lost. For example, hits that take 40, 35 and 30 health total 105,
	 * which reaches the 100 limit on the third hit and interrupts the retreat.
	 */
	private void registerRetreatDamage(Player player, float damage) {
		if (!isRetreating || damage <= 0.0f || this.isDeadOrDying()) {
			return;
		}

		retreatDamageTaken += damage;
		if (retreatDamageTaken >= RETREAT_INTERRUPT_DAMAGE) {
			interruptRetreatByHit(player);
		}
	}
	
	/**
	 * Resets stuck tracking so the new waypoint is measured from scratch.
	 */
	private void chooseReachableRetreatArea() {
		if (nestPosition == null) {
			return;
		}
		retreatWaypoint = DromeRetreatSites.bestWaypoint(this, nestPosition);
		retreatStuckTicks = 0;
		lastRetreatDistance = Double.MAX_VALUE;
	}

	/**
	 * Heads for the current waypoint, or for the nest when DromeRetreatSites offers none. Arrival
	 * is checked horizontally within 2 blocks (a squared distance under 4): reaching the nest
	 * starts sleep, and reaching a waypoint picks the next one. Each step forces a locomotion
	 * animation and counts toward retreatTimer.
	 */
	private void moveTowardsNest() {
		if (nestPosition == null) {
			return;
		}

		if (retreatWaypoint == null) {
			chooseReachableRetreatArea();
		}

		BlockPos movementTarget = retreatWaypoint == null ? nestPosition : retreatWaypoint;
		Vec3 toTarget = new Vec3(movementTarget.getX() + 0.5 - this.getX(), 0, movementTarget.getZ() + 0.5 - this.getZ());
		if (toTarget.horizontalDistanceSqr() < 4.0) {
			if (movementTarget.equals(nestPosition)) {
				startSleeping();
			} else {
				retreatWaypoint = null;
				chooseReachableRetreatArea();
			}
			return;
		}

		DromeRetreatSites.moveToward(this, movementTarget, RETREAT_SPEED);
		if (!isLocomotionAnimation(getSyncedAnimation())) {
			resumeLocomotionAnimation();
		}
		retreatTimer++;
	}
	
	private void lookAt(double x, int y, double z, float yaw, float pitch) {
		
	}
	
	/**
	 * Sleep can only begin from an active retreat, on the ground and outside calls and attacks. It
	 * uses up the once-only retreat by setting hasSleptOnce.
	 */
	private void startSleeping() {
		if (isSleeping || !isRetreating || isCalling || this.currentAttackTimer > 0 || !this.onGround()) {
			return;
		}
		
		isSleeping = true;
		hasSleptOnce = true;
		isRetreating = false;
		retreatWaypoint = null;
		currentAttack = "";
		currentAttackTimer = 0;
		attackDamageApplied = false;
		isCalling = false;
		callTimer = 0;
		callSpawnsReinforcements = false;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		
		sleepTimer = 0;
		sleepPhaseTimer = 0;
		sleepPhase = 0;
		healthRegenTimer = 0;
		
		this.setTarget(null);
		this.getNavigation().stop();
		this.setDeltaMovement(0, 0, 0);
		
		this.setAnimation("IndoDormir");
	}
	
	/**
	 * Pins motion, target and yaw every tick so nothing moves a sleeping mob. Phase 0 lasts 20
	 * ticks, then switches to the "Dormindo" loop. In phase 1 it heals 2 health every 5 ticks, so
	 * going from 330 to 1650 takes 660 heals, or 3300 ticks. Phase 1 ends only through
	 * beginWakeUp, and phase 2 finishes after 20 ticks.
	 */
	private void processSleeping() {
		if (!isSleeping) {
			return;
		}
		
		if (this.isDeadOrDying()) {
			isSleeping = false;
			return;
		}
		
		this.setDeltaMovement(0, 0, 0);
		this.getNavigation().stop();
		this.setTarget(null);
		this.hurtMarked = true;
		float currentYaw = this.yBodyRot;
		this.setYRot(currentYaw);
		this.yHeadRot = currentYaw;
		this.yBodyRot = currentYaw;
		
		sleepPhaseTimer++;
		
		if (sleepPhase == 0) {
			if (sleepPhaseTimer >= 20) {
				sleepPhase = 1;
				sleepPhaseTimer = 0;
				this.setAnimation("Dormindo");
				this.animationprocedure = "empty";
			}
			return;
		}
		
		if (sleepPhase == 2) {
			if (sleepPhaseTimer >= 20) {
				finishWakeUp();
			}
			return;
		}
		
		sleepTimer++;
		healthRegenTimer++;
		
		if (healthRegenTimer >= 5) {
			healthRegenTimer = 0;
			if (this.getHealth() < this.getMaxHealth()) {
				this.setHealth(Math.min(this.getMaxHealth(), this.getHealth() + 2.0f));
			}
		}
	}
	
	/**
	 * Ignored while already waking, so repeated hits do not restart the "Acordando" animation or
	 * its 20-tick timer.
	 */
	private void beginWakeUp() {
		if (!isSleeping || sleepPhase == 2) {
			return;
		}
		
		currentAttack = "";
		currentAttackTimer = 0;
		attackDamageApplied = false;
		isCalling = false;
		callTimer = 0;
		callSpawnsReinforcements = false;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		
		sleepPhase = 2;
		sleepPhaseTimer = 0;
		
		this.setAnimation("Acordando");
	}

	/**
	 * WeaponSleepSystem's sleep is the sleep the retreat ends in, started where the mob stands. It
	 * does not use up the once-per-life retreat, and a mob in the air is not put to sleep.
	 */
	public void forceWeaponSleep() {
		if (isSleeping || !this.onGround())
			return;
		boolean retreatUsed = hasSleptOnce;
		// startSleeping refuses unless the mob is retreating and not attacking, so these fields
		// are set first to satisfy its checks.
		isRetreating = true;
		isCalling = false;
		currentAttackTimer = 0;
		startSleeping();
		// startSleeping always sets hasSleptOnce; restoring the earlier value keeps the low-health
		// retreat available.
		hasSleptOnce = retreatUsed;
	}

	public void wakeFromWeaponSleep() {
		beginWakeUp();
	}
	
	/**
	 * Sets a 400-tick delay before another retreat can start, then targets the nearest player
	 * within 20 blocks, if any.
	 */
	private void finishWakeUp() {
		isSleeping = false;
		sleepPhase = 0;
		sleepPhaseTimer = 0;
		sleepTimer = 0;
		healthRegenTimer = 0;
		retreatTimer = 0;
		retreatRetryCooldown = 400;
		resumeLocomotionAnimation();
		Player nearestPlayer = this.level().getNearestPlayer(this, 20.0);
		if (nearestPlayer != null) {
			this.setTarget(nearestPlayer);
		}
	}

	/**
	 * Creative and spectator players never count as combat targets for focus and roars.
	 */
	private boolean isValidCombatPlayer(Player player) {
		return player != null && player.isAlive() && !player.isCreative() && !player.isSpectator();
	}

	/**
	 * Keeps the current player target while it is valid and within 64 blocks. Otherwise it takes
	 * the closest valid player within 50 blocks in line of sight. The first time a player is
	 * found, it roars once per encounter. If an attack or hop is running at that moment, the
	 * encounter is not marked, so the roar is tried again next tick. The encounter ends after 200
	 * ticks in a row with no player.
	 */
	private void updatePlayerFocusAndAlert() {
		if (this.level().isClientSide || this.isDeadOrDying() || isRetreating || isSleeping || DamageIodromeProcedure.isInKnockdown(this)) {
			return;
		}

		Player combatPlayer = this.getTarget() instanceof Player player && isValidCombatPlayer(player) && this.distanceToSqr(player) <= 64.0 * 64.0 ? player : null;
		if (combatPlayer == null) {
			double bestDistance = 50.0 * 50.0;
			for (Player candidate : this.level().players()) {
				if (!isValidCombatPlayer(candidate)) {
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
			playerLostTicks = 0;
			if (!playerEncounterActive) {
				if (isCalling) {
					// Já está berrando; não inicia outro grito.
					playerEncounterActive = true;
				} else if (this.currentAttackTimer <= 0 && repositionTicks <= 0) {
					playerEncounterActive = true;
					startAlertRoar();
				}
			}
		} else if (playerEncounterActive && ++playerLostTicks >= 200) {
			playerEncounterActive = false;
			playerLostTicks = 0;
		}
	}

	/**
	 * Unlike callReinforcements, this roar spawns nothing. It only raises callCooldown to at least
	 * 200, so no reinforcement call follows right after it.
	 */
	private void startAlertRoar() {
		if (this.level().isClientSide || isCalling || this.isDeadOrDying()) {
			return;
		}

		callSpawnsReinforcements = false;
		isCalling = true;
		callTimer = CALL_DURATION;
		callCooldown = Math.max(callCooldown, 200);
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		playCallSound();
	}
	
	/**
	 * Needs a living target within 30 blocks and fewer than 3 Ioprey within 50 blocks. The call
	 * itself runs for 46 ticks, and the Ioprey appear in finishCall.
	 */
	private void callReinforcements() {
		if (this.level().isClientSide || isCalling || callCooldown > 0 || this.isDeadOrDying()) {
			return;
		}
		
		if (DamageIodromeProcedure.isInKnockdown(this)) {
			return;
		}
		
		if (isRetreating || isSleeping) {
			return;
		}
		
		LivingEntity target = this.getTarget();
		if (target == null || !target.isAlive() || this.distanceTo(target) > 30.0) {
			return;
		}
		
		List<IopreyEntity> nearbyIoprey = this.level().getEntitiesOfClass(IopreyEntity.class, this.getBoundingBox().inflate(50.0));
		
		if (nearbyIoprey.size() >= 3) {
			return;
		}
		
		callSpawnsReinforcements = true;
		isCalling = true;
		callTimer = CALL_DURATION;
		callCooldown = CALL_COOLDOWN_MAX;
		
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		
		playCallSound();
	}
	
	/**
	 * Spawning happens at the end of the call, not at its start, which gives
	 * cancelReinforcementCallByFlash a window to stop it.
	 */
	private void finishCall() {
		if (callSpawnsReinforcements) {
			spawnIopreyReinforcements();
		}
		callSpawnsReinforcements = false;
		isCalling = false;
		callTimer = 0;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		resumeLocomotionAnimation();
	}

	/**
	 * Returns true only when a reinforcement call was cut short. An alert roar, which spawns
	 * nothing, is left running and the method returns false.
	 */
	public boolean cancelReinforcementCallByFlash() {
		if (!isCalling || !callSpawnsReinforcements) {
			return false;
		}
		callSpawnsReinforcements = false;
		isCalling = false;
		callTimer = 0;
		currentAttack = "";
		currentAttackTimer = 0;
		attackDamageApplied = false;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		repositionTicks = 0;
		this.getNavigation().stop();
		this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
		this.setAnimation("empty");
		return true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHOOT, false);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_iodrome");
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

		this.goalSelector.addGoal(2, new GoalsAllVelociprey.IodromeMovementGoal(this));
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, entity -> entity instanceof Player player && player.isAlive() && !player.isCreative() && !player.isSpectator()));
		this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, DromePreyTargets::isPassivePrey));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Pig>(this, Pig.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Wolf>(this, Wolf.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Sheep>(this, Sheep.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Skeleton>(this, Skeleton.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Rabbit>(this, Rabbit.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Spider>(this, Spider.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Fox>(this, Fox.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Villager>(this, Villager.class, false, false));
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(3, new RandomStrollGoal(this, 0.82, 25));
		this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
	}

	/**
	 * Freezes position and facing for the same number of ticks and zeroes yawVelocity.
	 */
	public void stopMovement(int ticks) {
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
		this.yawVelocity = 0.0F;
	}

	/**
	 * Turns 24% of the remaining yaw gap each call, capped at degreesPerTick, and snaps when
	 * within 0.5 degrees. For a target due east (dx=1, dz=0), wanted is 0−90 = −90. From yaw 0 the
	 * gap is −90, 24% of it is −21.6, which is clamped to −6. Targets closer than 0.01 blocks
	 * horizontally are ignored.
	 */
	private void smoothFaceTarget(LivingEntity target, float degreesPerTick) {
		if (target == null || rotationLockTicks > 0) {
			return;
		}

		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		if (dx * dx + dz * dz < 0.0001) {
			return;
		}

		float wanted = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
		float remaining = Mth.wrapDegrees(wanted - this.getYRot());
		float turn = Mth.clamp(remaining * 0.24F, -degreesPerTick, degreesPerTick);
		float rotation = Math.abs(remaining) < 0.5F ? wanted : this.getYRot() + turn;
		this.yawVelocity = 0.0F;
		this.setYRot(rotation);
		this.setYBodyRot(rotation);
		this.setYHeadRot(rotation);
	}

	/**
	 * Only starts on the ground, between attacks, and when no hop is already running. The hop
	 * blocks attacks for 12 ticks and lifts the mob by 0.32.
	 */
	public void beginRepositionHop(String animation, Vec3 movement) {
		if (!this.onGround() || currentAttackTimer > 0 || repositionTicks > 0) {
			return;
		}
		repositionTicks = 12;
		this.getNavigation().stop();
		this.setAnimation(animation);
		this.setDeltaMovement(movement.x, 0.32, movement.z);
		this.hurtMarked = true;
	}
	
	/**
	 * Fills up to 3 Ioprey within 50 blocks. With 1 already present it spawns at most 2 and makes
	 * up to 10 tries. Each try picks a point 4 to 8 blocks away, takes the MOTION_BLOCKING height
	 * there, and needs air at that block and the one above. New Ioprey inherit this mob's target.
	 */
	private void spawnIopreyReinforcements() {
		if (!(this.level() instanceof ServerLevel serverLevel)) {
			return;
		}
		
		int spawned = 0;
		int maxToSpawn = 3;
		
		List<IopreyEntity> existing = serverLevel.getEntitiesOfClass(IopreyEntity.class, this.getBoundingBox().inflate(50.0));
		int currentCount = existing.size();
		maxToSpawn = Math.min(3, 3 - currentCount);
		
		if (maxToSpawn <= 0) {
			return;
		}
		
		for (int i = 0; i < maxToSpawn * 5 && spawned < maxToSpawn; i++) {
			double angle = this.random.nextDouble() * 2.0 * Math.PI;
			double distance = 4.0 + this.random.nextDouble() * 4.0;
			
			double spawnX = this.getX() + Math.cos(angle) * distance;
			double spawnZ = this.getZ() + Math.sin(angle) * distance;
			
			int groundY = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING, (int) spawnX, (int) spawnZ);
			BlockPos spawnPos = new BlockPos((int) spawnX, groundY, (int) spawnZ);
			
			if (serverLevel.getBlockState(spawnPos).isAir() && serverLevel.getBlockState(spawnPos.above()).isAir()) {
				try {
					IopreyEntity ioprey = MinehuntercraftgnModEntities.IOPREY.get().spawn(serverLevel, spawnPos, net.minecraft.world.entity.MobSpawnType.NATURAL);
					if (ioprey != null) {
						spawned++;
						
						LivingEntity target = this.getTarget();
						if (target != null) {
							ioprey.setTarget(target);
						}
					}
				} catch (Exception e) {
					System.out.println("Erro ao spawnar Ioprey: " + e.getMessage());
				}
			}
		}
	}
	
	private void playIodromeAttackSound() {
		this.playSound(MinehuntercraftgnModSounds.IODROMEATTACKSOUND.get(), 1.0F, 1.0F);
	}
	
	/**
	 * Looks the sound up by its resource id each time it plays.
	 */
	private void playCallSound() {
		this.playSound(net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT
			.get(net.minecraft.resources.ResourceLocation.parse("minehuntercraftgn:soundvelocidromegrito")), 1.7F, 0.82F);
	}

	
	private void playIodromeHurtSound() {
		this.playSound(MinehuntercraftgnModSounds.IODROMEHURTSOUND.get(), 1.0F, 1.0F);
	}
	
	private void playIodromeDeathSound() {
		this.playSound(MinehuntercraftgnModSounds.IODROMEDEATHSOUND.get(), 1.0F, 1.0F);
	}
	
	private void playIodromeJumpSound() {
		this.playSound(MinehuntercraftgnModSounds.IODROMELIFESOUND.get(), 1.0F, 1.0F);
	}


	
	/**
	 * Chooses by distance. Up to 3.75 blocks it bites if the melee cooldown allows. From 5 to 26
	 * blocks with line of sight, it fires venom 68% of the time and star-jumps otherwise. Between
	 * 3.75 and 5 blocks it can only star-jump. Beyond 26 blocks it does nothing.
	 */
	public void tryAttack() {
		if (this.isDeadOrDying() || isRetreating || isSleeping || isCalling || repositionTicks > 0) {
			return;
		}

		LivingEntity target = this.getTarget();
		if (target == null || this.currentAttackTimer > 0) {
			return;
		}

		if (DamageIodromeProcedure.isInKnockdown(this)) {
			return;
		}

		double distance = this.distanceTo(target);

		// Perto: mordida; média distância: veneno ou pulo; senão pulo até 12 blocos.
		if (distance <= 3.75) {
			if (meleeAttackCooldown <= 0) {
			startAttack();
			}
		}
		else if (attackCooldown <= 0 && distance >= VENOM_MIN_RANGE && distance <= VENOM_MAX_RANGE && this.getSensing().hasLineOfSight(target)) {
			// Veneno em 68% das vezes; senão, pulo.
			if (this.random.nextFloat() < 0.68F) {
			startVenomAttack();
		} else {
			startStarJump();
			}
		}
		else if (attackCooldown <= 0 && distance <= 12.0 && this.getSensing().hasLineOfSight(target)) {
			startStarJump();
		}
	}
	
	private void startVenomAttack() {
		currentAttack = "AttackShoot";
		currentAttackTimer = VENOM_ATTACK_DURATION;
		// Sets a cooldown of 240 to 360 ticks, shared with the star jump.
		attackCooldown = 240 + this.random.nextInt(121);
		attackDamageApplied = false;
		
		this.setAnimation("AttackShoot");
		this.stopMovement(VENOM_ATTACK_DURATION);
		
		playIodromeAttackSound();
	}
	
	/**
	 * The ball starts 1.7 blocks ahead and 1.9 blocks up, aimed at 55% of the target's height. It
	 * adds 0.12 height per horizontal block to arc the shot, so a target 20 blocks away gets 2.4
	 * extra lift. It is launched at speed 1.25 with spread 1.5.
	 */
	private void shootVenomBall() {
		if (!(this.level() instanceof ServerLevel server)) {
			return;
		}
		
		LivingEntity target = this.getTarget();
		if (target == null || !target.isAlive()) {
			return;
		}

		IodromePoisonBallEntity ball = MinehuntercraftgnModEntities.IODROME_POISON_BALL.get().create(server);
		if (ball == null) {
			return;
		}
		Vec3 look = this.getLookAngle();
		double startX = this.getX() + look.x * 1.7;
		double startY = this.getY() + 1.9;
		double startZ = this.getZ() + look.z * 1.7;
		double dx = target.getX() - startX;
		double dz = target.getZ() - startZ;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		double dy = (target.getY() + target.getBbHeight() * 0.55) - startY + horizontal * 0.12;
		ball.setOwner(this);
		ball.setPos(startX, startY, startZ);

		ball.shoot(dx, dy, dz, 1.25F, 1.5F);
		server.addFreshEntity(ball);
	}
	
	private void startAttack() {
		currentAttack = "Attack";
		currentAttackTimer = ATTACK_DURATION;
		// In rage the 15-tick cooldown is shorter than the 20-tick bite, so the next bite is ready
		// as soon as this one ends. The normal 25 leaves a 5-tick gap.
		meleeAttackCooldown = DromeElementalCombat.isRageMode(this) ? 15 : 25;
		attackDamageApplied = false;
		
		this.setAnimation("Attack");
		this.stopMovement(ATTACK_DURATION);
		
		playIodromeAttackSound();
	}
	
	private void startStarJump() {
		currentAttack = "StarJump";
		currentAttackTimer = STARJUMP_DURATION;
		// Sets a cooldown of 85 to 115 ticks. The horizontal direction to the target is saved now,
		// at wind-up, so the leap goes where the target stood when the jump began.
		attackCooldown = 85 + this.random.nextInt(31);
		attackDamageApplied = false;
		
		this.setAnimation("StarJump");
		this.stopMovement(STARJUMP_DURATION);
		
		playIodromeJumpSound();
		
		LivingEntity target = this.getTarget();
		if (target != null) {
			Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
			this.getPersistentData().putDouble("JumpDirX", toTarget.x);
			this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
		}
	}
	
	/**
	 * Zeroing stopMovementTicks keeps aiStep's freeze from wiping the leap's horizontal speed. The
	 * 20-tick rotation lock stops the mob turning in the air.
	 */
	private void startJump() {
		currentAttack = "Jump";
		currentAttackTimer = JUMP_DURATION;
		stopMovementTicks = 0;
		rotationLockTicks = 20;
		this.setAnimation("Jump");
		
		playIodromeJumpSound();
		
		double dirX = this.getPersistentData().getDouble("JumpDirX");
		double dirZ = this.getPersistentData().getDouble("JumpDirZ");
		this.getNavigation().stop();
		this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
		this.hurtMarked = true;
	}
	
	/**
	 * Keeps horizontal speed and forces a fast fall. The damage window then runs while the timer
	 * reads 8 to 2.
	 */
	private void startJumpAttack() {
		currentAttack = "JumpPoseAttack";
		currentAttackTimer = JUMP_ATTACK_DURATION;
		this.setAnimation("JumpPoseAttack");
		
		playIodromeAttackSound();
		this.getNavigation().stop();
		this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
		this.hurtMarked = true;
	}
	
	private void finishAttackAnimation() {
		currentAttack = "";
		yawVelocity = 0.0F;
		resumeLocomotionAnimation();
	}
	
	/**
	 * Deals 8 damage within 4 blocks, with 0.72 horizontal knockback and 0.16 lift. If the target
	 * refuses the hurt, there is no knockback.
	 */
	private void applyDamage() {
		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}

		double distance = this.distanceTo(target);
		if (distance < 4.0) {
			if (!target.hurt(this.damageSources().mobAttack(this), ATTACK_DAMAGE)) {
				return;
			}
			Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(0.72);
			target.setDeltaMovement(knockback.x, 0.16, knockback.z);
			target.hurtMarked = true;
		}
	}
	
	/**
	 * Hits if the body box, widened by 0.8 and 0.55, touches the target, or if the target is
	 * within 3.75 blocks. It throws the target 2.15 horizontally and 0.55 up; if the two stand on
	 * the same spot, it throws along the mob's facing.
	 */
	private void applyJumpDamage() {
		if (attackDamageApplied) {
			return;
		}

		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}

		// Acerta quando o hitbox ampliado encosta no alvo ou ele está a menos de 3,75 blocos.
		boolean intersects = this.getBoundingBox().inflate(0.8, 0.55, 0.8).intersects(target.getBoundingBox());
		if (!intersects && this.distanceTo(target) >= 3.75) {
			return;
		}

		if (!target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE)) {
			return;
		}
		attackDamageApplied = true;

		Vec3 knockback = target.position().subtract(this.position());
		if (knockback.horizontalDistanceSqr() < 0.001) {
			knockback = this.getForward();
		}
		knockback = new Vec3(knockback.x, 0.0, knockback.z).normalize().scale(2.15);
		target.setDeltaMovement(knockback.x, 0.55, knockback.z);
		target.hurtMarked = true;

		if (this.level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.EXPLOSION, target.getX(), target.getY() + 0.5, target.getZ(), 1, 0.0, 0.0, 0.0, 0.0);
			serverLevel.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY() + 0.25, target.getZ(), 10, 0.7, 0.35, 0.7, 0.08);
		}
	}

	@Override
	public boolean canBeAffected(MobEffectInstance effect) {

		if (effect.getEffect().equals(MobEffects.POISON)) {
			return false;
		}
		if (effect.getEffect().equals(MinehuntercraftgnModMobEffects.IODROME_POISON)) {
			return false;
		}
		return super.canBeAffected(effect);
	}
	 
	@Override
	public boolean hurt(DamageSource source, float amount) {
		return receiveMultipartHit(source, amount, "main", false);
	}

	/**
	 * The amount is adjusted for fire, then for elemental weakness by part, then split by
	 * DromeMultipartDamage into health and break damage. Fall damage is ignored. A player hit
	 * wakes a sleeper. During knockdown there is no stun check and horn damage is multiplied by
	 * 2.25. Only applied hits that DromeMultipartDamage marks primary report true.
	 */
	public boolean receiveMultipartHit(DamageSource source, float amount, String part, boolean head) {
		if (source.is(DamageTypes.FALL)) return false;
		amount = DromeHabitatAbilities.adjustIodromeFireDamage(this, source, amount);
		float elementalDamage = DromeElementalCombat.applyWeakness(this, source, amount, part);
		DromeMultipartDamage.Result hit = DromeMultipartDamage.resolve(this, source, elementalDamage, part);
		Player retreatAttacker = isRetreating && source.getEntity() instanceof Player player ? player : null;
		boolean retreatHit = retreatAttacker != null;

		if (isSleeping && source.getEntity() instanceof Player) {
			beginWakeUp();
		}

		if (DamageIodromeProcedure.isInKnockdown(this)) {
			if (!hit.primary()) {
				// Secondary-part hits clear the hurt cooldown so several hitboxes can each land
				// damage in the same tick.
				this.invulnerableTime = 0;
			}
			float healthBeforeHit = getHealth();
			boolean applied = super.hurt(source, hit.healthDamage());
			if (applied && retreatAttacker != null) {
				// Retreat damage is the real health drop, measured after armor and other
				// reductions.
				registerRetreatDamage(retreatAttacker, Math.max(0f, healthBeforeHit - getHealth()));
			}
			if (applied && head) {
				DromeMultipartDamage.playHeadHit(this, source);
				damageHorn(source, hit.breakDamage() * 2.25f);
			}
			return applied && hit.primary();
		}

		// The stagger never interrupts a retreat hit, sleep, a call or a running attack.
		if (!retreatHit && !isSleeping && !isCalling && currentAttackTimer <= 0 && !this.isDeadOrDying()
				&& DromeHabitatAbilities.shouldTriggerDamageStun(this, hit.healthDamage(), DAMAGE_THRESHOLD, hit.primary(), source.getEntity())) {
			currentAttack = "Dano";
			currentAttackTimer = DAMAGE_DURATION;
			this.setAnimation("Dano");
			this.stopMovement(DAMAGE_DURATION);
			playIodromeHurtSound();
		}

		if (!hit.primary()) {
			this.invulnerableTime = 0;
		}
		float healthBeforeHit = getHealth();
		boolean applied = super.hurt(source, hit.healthDamage());
		if (applied && retreatAttacker != null) {
			registerRetreatDamage(retreatAttacker, Math.max(0f, healthBeforeHit - getHealth()));
		}
		if (applied && head) {
			DromeMultipartDamage.playHeadHit(this, source);
			damageHorn(source, hit.breakDamage());
		}
		return applied && hit.primary();
	}
	
	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		playIodromeHurtSound();
		return null;
	}
	
	@Override
	public SoundEvent getDeathSound() {
		return null;
	}
	
	/**
	 * Runs before aiStep decrements the timer, so each check sees the value from before this
	 * tick's decrement. StarJump reaches 1 on its last tick and starts Jump at 10, which drops to
	 * 9 at once. Jump then hands off at 1 to JumpPoseAttack, giving a 7-tick hit window from 8 to
	 * 2.
	 */
	private void processAttackDamage() {
		if (currentAttackTimer <= 0) {
			return;
		}
		
		switch (currentAttack) {
			case "AttackShoot":
				if (currentAttackTimer == VENOM_FIRE_TICK) {
					shootVenomBall();
				}
				break;
			case "Attack":
				if (currentAttackTimer == ATTACK_DAMAGE_TICK) {
					applyDamage();
				}
				break;
			case "Dano":
				break;
			case "StarJump":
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
				if (currentAttackTimer <= 8 && currentAttackTimer >= 2) {
					applyJumpDamage();
				}
				break;
		}
	}
	
	@Override
	public void die(DamageSource source) {
		currentAttack = "";
		currentAttackTimer = 0;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		attackCooldown = 0;
		this.setAnimation("Death");
		this.animationprocedure = "Death";

		if (!this.level().isClientSide) {
			ServerLevel serverLevel = (ServerLevel) this.level();
			Component message = Component.translatable("message.minehuntercraftgn.great_monster_defeated");
			serverLevel.players().forEach(playerOnline -> playerOnline.sendSystemMessage(message));
			SpawnIodromeWorldProcedure.resetCooldown(serverLevel);
		}

		playIodromeDeathSound();
		discardHitboxes();
		super.die(source);
		CorpseIodromeProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
		DamageIodromeProcedure.reset(this.getId());
	}
	
	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
		compound.putInt("AttackCooldown", attackCooldown);
		compound.putInt("CallCooldown", callCooldown);
		compound.putBoolean("PlayerEncounterActive", playerEncounterActive);
		compound.putBoolean("IsRetreating", isRetreating);
		compound.putBoolean("IsSleeping", isSleeping);
		compound.putBoolean("HasSleptOnce", hasSleptOnce);
		compound.putBoolean("NestPositionSet", nestPositionSet);
		compound.putInt("SleepTimer", sleepTimer);
		compound.putInt("SleepPhase", sleepPhase);
		compound.putInt("SleepPhaseTimer", sleepPhaseTimer);
		compound.putInt("HealthRegenTimer", healthRegenTimer);
		compound.putInt("RetreatTimer", retreatTimer);
		compound.putFloat("RetreatDamageTaken", retreatDamageTaken);
		compound.putBoolean("HornBroken", hornBroken);
		compound.putFloat("HornHealth", hornHealth);
		if (nestPosition != null) {
			compound.putLong("NestPosition", nestPosition.asLong());
		}
	}
	
	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		if (compound.contains("Texture")) {
			this.setTexture(compound.getString("Texture"));
		}
		attackCooldown = Math.max(0, compound.getInt("AttackCooldown"));
		callCooldown = Math.max(0, compound.getInt("CallCooldown"));
		playerEncounterActive = compound.getBoolean("PlayerEncounterActive");
		isRetreating = compound.getBoolean("IsRetreating");
		isSleeping = compound.getBoolean("IsSleeping");
		hasSleptOnce = compound.getBoolean("HasSleptOnce") || isSleeping;
		nestPositionSet = compound.getBoolean("NestPositionSet");
		sleepTimer = Math.max(0, compound.getInt("SleepTimer"));
		sleepPhase = Math.max(0, Math.min(2, compound.getInt("SleepPhase")));
		sleepPhaseTimer = Math.max(0, compound.getInt("SleepPhaseTimer"));
		healthRegenTimer = Math.max(0, compound.getInt("HealthRegenTimer"));
		retreatTimer = Math.max(0, compound.getInt("RetreatTimer"));
		retreatDamageTaken = Math.max(0f, compound.getFloat("RetreatDamageTaken"));
		// The horn also counts as broken when the persistent "HeadBroken" flag is set.
		hornBroken = compound.getBoolean("HornBroken") || this.getPersistentData().getBoolean("HeadBroken");
		hornHealth = hornBroken ? 0f : (compound.contains("HornHealth") ? Math.max(0f, compound.getFloat("HornHealth")) : HORN_MAX_HEALTH);
		if (hornBroken) {
			this.setTexture("texture_iodromedanificado");
		}
		if (compound.contains("NestPosition")) {
			nestPosition = BlockPos.of(compound.getLong("NestPosition"));
		}
		
		currentAttack = "";
		currentAttackTimer = 0;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		isCalling = false;
		callSpawnsReinforcements = false;
		callTimer = 0;
		
		// A loaded sleeper resumes straight in phase 1, skipping the fall-asleep animation.
		if (isSleeping) {
			sleepPhase = 1;
			sleepPhaseTimer = 0;
			this.setAnimation("Dormindo");
			this.animationprocedure = "empty";
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		hitboxAnimationTicks++;
	}

	public int getHitboxAnimationTicks() {
		return hitboxAnimationTicks;
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0F);
	}
	
	@Override
	public void aiStep() {
		// No cliente roda só a lógica base
		if (this.level().isClientSide) {
			 super.aiStep();
			 return;
			}
			if (!this.level().isClientSide && (this.tickCount == 5 || this.tickCount % 40 == 0)) {
			// This keeps missing hitboxes from staying missing for more than 40 ticks.
			ensureHitboxes();
		}
		if (DromeElementalCombat.tickParalysis(this)) return;
		if (DromeElementalCombat.tickFlashStun(this)) return;
		enforceExclusiveBehaviorState();
		if (!this.isDeadOrDying() && !DamageIodromeProcedure.isInKnockdown(this)) {
			checkRetreat();
		}
		if (isRetreating) {
			processRetreat();
			super.aiStep();
			return;
		}
		if (isSleeping) {
			processSleeping();
			super.aiStep();
			return;
		}
		if (DamageIodromeProcedure.isInKnockdown(this)) {
			// Knockdown sets the attack damage attribute to zero and holds the mob still with no
			// target.
			if (this.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() != 0.0) {
				setAttackDamage(0.0f);
			}
			this.setDeltaMovement(0, 0, 0);
			this.getNavigation().stop();
			this.setTarget(null);
			super.aiStep();
			return;
		}

		if (!this.level().isClientSide) {
			updatePlayerFocusAndAlert();
		}
		DromePackAssist.rally(this, IopreyEntity.class);

		if (isCalling) {
			callTimer--;
			this.setNoGravity(false);
			// While airborne during a call, vertical speed is held at -0.08 or faster downward, so
			// the mob falls instead of hanging.
			double verticalMotion = this.onGround() ? 0.0 : Math.min(this.getDeltaMovement().y, -0.08);
			this.setDeltaMovement(0, verticalMotion, 0);
			this.getNavigation().stop();
			
			if (callTimer <= 0) {
				finishCall();
			}
			super.aiStep();
			return;
		}

		// A distraction tick returns early, which also skips every cooldown countdown and
		// super.aiStep for that tick.
		if (currentAttackTimer <= 0 && DromeCombatDistraction.tick(this)) {
			return;
		}
		
		if (callCooldown > 0) {
			callCooldown--;
		}
		if (retreatRetryCooldown > 0) {
			retreatRetryCooldown--;
		}
		
		if (!this.level().isClientSide && !isCalling && callCooldown <= 0 && !this.isDeadOrDying() && !DamageIodromeProcedure.isInKnockdown(this)) {
			LivingEntity target = this.getTarget();
			if (target != null && target.isAlive() && this.distanceTo(target) <= 30.0) {
				// The reinforcement call is checked every 100 ticks with a 5% chance, so on
				// average one attempt succeeds per 2000 eligible ticks.
				if (this.tickCount % 100 == 0 && this.random.nextFloat() < 0.05F) {
					callReinforcements();
				}
			}
		}
		
		if (rotationLockTicks > 0) {
			rotationLockTicks--;
		}
		
		if (attackCooldown > 0) {
			attackCooldown--;
		}
		if (meleeAttackCooldown > 0) {
			meleeAttackCooldown--;
		}
		if (repositionTicks > 0) {
			repositionTicks--;
		}
		
		if (currentAttackTimer > 0) {
			processAttackDamage();
			currentAttackTimer--;
			if (currentAttackTimer <= 0) {
				finishAttackAnimation();
			}
		} else if (!currentAttack.isEmpty()) {
			finishAttackAnimation();
		}

		if (stopMovementTicks > 0) {
			stopMovementTicks--;
			this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
			this.getNavigation().stop();
		}

		super.aiStep();

		// Runs after super.aiStep, so this yaw is the last one written this tick.
		if (!this.level().isClientSide && rotationLockTicks <= 0 && currentAttackTimer <= 0 && !isRetreating && !isSleeping) {
			LivingEntity facingTarget = this.getTarget();
			if (facingTarget != null && facingTarget.isAlive()) {
				smoothFaceTarget(facingTarget, 6.0F);
			}
		}
		
		// Attacks are picked last, after cooldowns and facing are updated.
		if (!this.level().isClientSide && currentAttackTimer <= 0 && !this.isDeadOrDying() && !DamageIodromeProcedure.isInKnockdown(this)) {
			tryAttack();
		}
	}
	
	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		if (DamageIodromeProcedure.isInKnockdown(this)) {
			if (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.GENERIC)) {
				return true;
			}
		}
		return super.isInvulnerableTo(source);
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}
	
	public static void init(RegisterSpawnPlacementsEvent event) {
	}
	
	private void setAttackDamage(float damage) {
		this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
	}
	
	/**
	 * Zeroes the attack damage attribute; disableKnockdownMode restores the 13 from
	 * createAttributes.
	 */
	public void enableKnockdownMode() {
		setAttackDamage(0.0f);
		System.out.println("Knockdown ativado - Dano de ataque zerado!");
	}
	
	public void disableKnockdownMode() {
		setAttackDamage(13.0f);
		System.out.println("Knockdown desativado - Dano de ataque restaurado!");
	}
	
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.38);
		// 1650 max health is the base for every health ratio in this class: 330 to retreat and 495
		// to look tired.
		builder = builder.add(Attributes.MAX_HEALTH, 1650);
		builder = builder.add(Attributes.ARMOR, 0.35);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 13);
		builder = builder.add(Attributes.FOLLOW_RANGE, 60);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.6);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 1.1);
		return builder;
	}

	/**
	 * Picks a looping animation in priority order: sleep, the wind-down and wake one-shots,
	 * knockdown, sleep phase, pending procedure animation, death, retreat walk, then movement
	 * versus idle with tired variants.
	 */
	private PlayState movementPredicate(AnimationState event) {
		String syncedAnimation = this.entityData.get(ANIMATION);
		if ("Dormindo".equals(syncedAnimation)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
		}
		if ("IndoDormir".equals(syncedAnimation) || "Acordando".equals(syncedAnimation)) {
			return PlayState.STOP;
		}

		if (DamageIodromeProcedure.isInKnockdown(this)) {
			return PlayState.STOP;
		}
		
		if (isSleeping) {
			if (sleepPhase == 1) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
			}
			return PlayState.STOP;
		}
		
		if (!animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}
		
		if (this.isDeadOrDying()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		}
		
		float healthPercentage = this.getHealth() / this.getMaxHealth();
		boolean isTired = healthPercentage <= TIRED_HEALTH_THRESHOLD;
		
		if (isRetreating) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		
		if (event.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.01) {
			if (isTired) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("WalkTiredness"));
			} else {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			}
		} else {
			if (isTired) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("IdleTiredness"));
			} else {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			}
		}
	}
	
	/**
	 * Plays the running attack's animation once and stops when there is none.
	 */
	private PlayState attackingPredicate(AnimationState event) {
		if (!currentAttack.isEmpty()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(currentAttack));
		}
		return PlayState.STOP;
	}

	public void setNestPosition(double x, double y, double z) {
		// Coordinates are truncated toward zero when converted to a block position.
		this.nestPosition = new BlockPos((int) x, (int) y, (int) z);
	}
	
	/**
	 * During knockdown it replays the procedure animation whenever the controller has stopped, and
	 * stops for "empty" or "Idle". Otherwise it restarts the animation when the name changes or
	 * playback has stopped, and returns the procedure to "empty" once playback ends.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (DamageIodromeProcedure.isInKnockdown(this)) {
			if (animationprocedure.equals("empty") || animationprocedure.equals("Idle")) {
				return PlayState.STOP;
			}
			
			if (!animationprocedure.equals("empty")) {
				if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
					event.getController().forceAnimationReset();
					event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
				}
				return PlayState.CONTINUE;
			}
			
			return PlayState.STOP;
		}
		
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED) || !(animationprocedure.equals(prevAnim)) && !animationprocedure.equals("empty")) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	/**
	 * Last procedure animation seen by procedurePredicate, used to detect a name change.
	 */
	String prevAnim = "empty";

	@Override
	protected void tickDeath() {
		++this.deathTime;
		if (this.deathTime == 48) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * These names leave the GeckoLib controller to pick idle or walk loops instead of a triggered
	 * animation.
	 */
	private static boolean isLocomotionAnimation(String animation) {
		return animation.equals("undefined") || animation.equals("empty") || animation.equals("Idle") || animation.equals("Walk");
	}

	/**
	 * On the server, a new name stops the previous triggered animation and triggers the new one,
	 * unless either is a locomotion name. animationprocedure is updated even when the synced name
	 * is unchanged.
	 */
	public void setAnimation(String animation) {
		String previous = this.entityData.get(ANIMATION);
		boolean changed = !animation.equals(previous);
		if (changed) {
			hitboxAnimationTicks = 0;
			if (!this.level().isClientSide && !isLocomotionAnimation(previous)) stopTriggeredAnim("main", previous);
			this.entityData.set(ANIMATION, animation);
			if (!this.level().isClientSide && !isLocomotionAnimation(animation)) triggerAnim("main", animation);
		}
		this.animationprocedure = animation;
	}

	private void resumeLocomotionAnimation() {
		// Stores "empty" so unifiedAnimationPredicate falls back to idle and walk loops, and stops
		// any held triggered animation on the server.
		String previous = this.entityData.get(ANIMATION);
		if (!"empty".equals(previous)) {
			hitboxAnimationTicks = 0;
			if (!this.level().isClientSide && !isLocomotionAnimation(previous)) stopTriggeredAnim("main", previous);
			this.entityData.set(ANIMATION, "empty");
		}
		this.animationprocedure = "empty";
		this.prevAnim = "empty";
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		// Resets the hitbox tick counter on clients too, whenever the name changes.
		if (accessor == ANIMATION) {
			hitboxAnimationTicks = 0;
			String syncedAnimation = this.entityData.get(ANIMATION);
			// Sono e locomoção não entram em animationprocedure; as demais sim.
			if (syncedAnimation.equals("Dormindo") || syncedAnimation.equals("empty") || syncedAnimation.equals("Idle") || syncedAnimation.equals("Walk")) {
				this.animationprocedure = "empty";
				this.prevAnim = "empty";
			} else {
				this.animationprocedure = syncedAnimation;
				this.prevAnim = "empty";
			}
		}
	}

	/**
	 * The predicate registered for the "main" controller. A non-locomotion name is held on its
	 * last frame, except "Dormindo", which loops. Otherwise it shows death, nothing during
	 * knockdown, or idle and walk loops, switching to tired versions at 30% health.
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
		if (this.isDeadOrDying()) return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("Death"));
		if (this.isInKnockdown()) return PlayState.STOP;
		float healthPercentage = this.getHealth() / this.getMaxHealth();
		boolean tired = healthPercentage <= TIRED_HEALTH_THRESHOLD;
		if (!event.isMoving() && !(this.getDeltaMovement().horizontalDistanceSqr() > 0.01)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "IdleTiredness" : "Idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "WalkTiredness" : "Walk"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// The controller is named "main" and blends over 2 ticks. Names passed to setAnimation
		// need a matching triggerable entry here to play through triggerAnim.
		AnimationController<IodromeEntity> controller = new AnimationController<>(this, "main", 2, this::unifiedAnimationPredicate)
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
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	
	public boolean isInKnockdown() {
		return DamageIodromeProcedure.isInKnockdown(this);
	}

	@Override
	public boolean isPushable() {
		return false;
		}

	public void performBiteAttack(LivingEntity target) {
	}

	public void performJumpAttack(LivingEntity target) {
	}
}
