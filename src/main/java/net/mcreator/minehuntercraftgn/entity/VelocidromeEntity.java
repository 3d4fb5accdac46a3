/*
 * Runs a large hostile boss mob whose server-side aiStep is a per-tick state machine: melee bites,
 * a three-stage leap combo, roars that may spawn up to three Velociprey, a once-per-life retreat
 * to a nest that ends in a healing sleep, and knockdown handling. The flags isCalling, isSleeping
 * and isRetreating, plus currentAttack and currentAttackTimer, are the shared state.
 * enforceExclusiveBehaviorState settles conflicts among the flags in that order of precedence at
 * the start of each server AI step. Separate head and body-part helper entities forward hits into
 * receiveMultipartHit, which applies part weakness, stagger, retreat interruption and damage to a
 * breakable horn. Every animation change goes through the synced ANIMATION string, which drives
 * the one GeckoLib controller on clients.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.List;

import net.mcreator.minehuntercraftgn.GoalsVelociprey.GoalsAllVelociprey;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.CorpsevelocidromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageProcedure;
import net.mcreator.minehuntercraftgn.procedures.DromeKnockdown;
import net.mcreator.minehuntercraftgn.procedures.SpawnVelocidromeWolrdProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.entity.MobSpawnType;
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

public class VelocidromeEntity extends ManualAttackMonster implements GeoEntity, DromeKnockdown.Drome {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(VelocidromeEntity.class,
			EntityDataSerializers.BOOLEAN);
	/**
	 * Name of the animation now playing, written on the server by setAnimation and
	 * resumeLocomotionAnimation and read on clients by unifiedAnimationPredicate; "undefined" (the
	 * default) and "empty" both mean idle or walk chosen by the predicate.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(VelocidromeEntity.class,
			EntityDataSerializers.STRING);
	/**
	 * Texture key, switched to the damaged variant when the horn breaks and saved under "Texture"
	 * so it survives reloads.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(VelocidromeEntity.class,
			EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Local mirror of the current animation name; setAnimation always overwrites it, and
	 * resumeLocomotionAnimation and onSyncedDataUpdated reset it to "empty" for locomotion.
	 */
	public String animationprocedure = "empty";
	// Controle de movimento e ataque
	public int stopMovementTicks = 0; // quando > 0, Velocidrome não se move
	/**
	 * While above zero, smoothFaceTarget does nothing. stopMovement sets it equal to
	 * stopMovementTicks, but startJump sets it to 20 while zeroing the movement lock, so the leap
	 * keeps its heading.
	 */
	private int rotationLockTicks = 0;
	private float yawVelocity = 0.0F;
	/**
	 * Gates the ranged StarJump combo only: 85 to 115 ticks after one starts, or 12 ticks after
	 * tryAttack rolls the 30% case of not jumping.
	 */
	private int attackCooldown = 0;
	/**
	 * Gates close bites separately from attackCooldown: 25 ticks after each bite, 15 in rage mode.
	 */
	private int meleeAttackCooldown = 0;
	public int currentAttackTimer = 0; // quando > 0, está em ataque
	private String currentAttack = ""; // "Attack", "StarJump", "Jump", "JumpPoseAttack", "Dano"
	/**
	 * Makes the landing hit of JumpPoseAttack land at most once, even though applyJumpDamage is
	 * called on several ticks of its window.
	 */
	private boolean attackDamageApplied = false;
	/**
	 * Set to 12 by beginRepositionHop and counted down in aiStep; while above zero it blocks
	 * tryAttack, another hop and the start of the alert roar.
	 */
	private int repositionTicks = 0;
	/**
	 * Counts ticks since the synced animation last changed; every change, on either side, resets
	 * it to zero.
	 */
	private int hitboxAnimationTicks = 0;
	// Duraçoes das animaçoes (ticks)
	private static final int DAMAGE_DURATION = 40; // 2 segundos
	private static final int DAMAGE_THRESHOLD = 30; // Toma dano dessa quantidade para tocar animaçao de dano
	private static final int ATTACK_DURATION = 20; // ataque comum
	private static final int ATTACK_DAMAGE = 6;
	/**
	 * processAttackDamage runs before the timer is decremented, so the bite lands when the timer
	 * equals 20 - 10 = 10, which is the 11th AI tick of the attack.
	 */
	private static final int ATTACK_DAMAGE_TICK = 10; // dano no meio da animaçao
	private static final int STARJUMP_DURATION = 15; // viado avança
	private static final double STARJUMP_UP_SPEED = 1.2D;
	private static final double STARJUMP_FORWARD_SPEED = 1.4D; // velocidade horizontal do segundo pulo
	private static final int JUMP_DURATION = 10; // viado roda
	/**
	 * Vertical speed of the second leap; the horizontal part uses STARJUMP_FORWARD_SPEED along the
	 * stored direction.
	 */
	private static final double JUMP_UP_SPEED = 0.6D; // sobe um pouco e gira
	private static final int JUMP_ATTACK_DURATION = 10; // ataque em pulo
	private static final int JUMP_ATTACK_DAMAGE = 12;
	private static final int JUMP_ATTACK_TICK = 5;
	/**
	 * Downward speed forced at the start of the third stage, so the mob drops onto the target.
	 */
	private static final double JUMP_ATTACK_FALL_SPEED = 1.4D;
	// ===== SISTEMA DE GRITO E REFORÇOS =====
	private boolean isCalling = false;
	/**
	 * Separates the two kinds of roar. The alert roar leaves it false and only plays the
	 * animation. Reinforcement calls set it true, so finishCall spawns Velociprey, and only those
	 * calls can be cancelled by cancelReinforcementCallByFlash.
	 */
	private boolean callSpawnsReinforcements = false;
	/**
	 * Set once per encounter, so the alert roar plays only on first sighting; it clears after 200
	 * straight ticks without a valid player, and the next sighting roars again.
	 */
	private boolean playerEncounterActive = false;
	private int playerLostTicks = 0;
	/**
	 * Set to 46 when a roar starts and decremented once per server AI step in the calling branch
	 * of aiStep; finishCall runs when it reaches zero.
	 */
	private int callTimer = 0;
	/**
	 * 3000 ticks after a reinforcement call, at least 200 after an alert roar. It only counts down
	 * in the normal combat branch of aiStep, so time spent calling, retreating, sleeping, knocked
	 * down or distracted does not count.
	 */
	private int callCooldown = 0;
	private static final int CALL_DURATION = 46; // 46 ticks
	private static final int CALL_COOLDOWN_MAX = 3000; // 2.5 minutos
	// ===== SISTEMA DE RETIRADA E SONO =====
	private boolean isRetreating = false;
	private boolean isSleeping = false;
	private boolean hasSleptOnce = false; // só pode dormir uma vez na vida
	/**
	 * Starts as the spawn block, is refined to ground level in onAddedToLevel, and is replaced by
	 * a DromeRetreatSites location when a retreat begins.
	 */
	private BlockPos nestPosition = null;
	/**
	 * Intermediate target on the way to the nest; null means the next movement step asks for a new
	 * one.
	 */
	private BlockPos retreatWaypoint = null;
	private boolean nestPositionSet = false;
	private int sleepTimer = 0;
	private int sleepPhaseTimer = 0;
	private int sleepPhase = 0; // 0=indo dormir, 1=dormindo, 2=acordando
	/**
	 * Counts ticks in deep sleep; every 5 ticks the mob heals 2 health, which is 8 health per
	 * second.
	 */
	private int healthRegenTimer = 0;
	/**
	 * Counts retreat movement steps; at 800 it is reset and a new waypoint is chosen instead of
	 * giving up the retreat.
	 */
	private int retreatTimer = 0;
	/**
	 * Set to 400 when the mob wakes; checkRetreat waits for it to reach zero before starting
	 * another retreat.
	 */
	private int retreatRetryCooldown = 0;
	/**
	 * Sum of health actually lost to players during the current retreat; reaching 100 ends the
	 * retreat through interruptRetreatByHit.
	 */
	private float retreatDamageTaken = 0.0F;
	private static final float RETREAT_HEALTH_THRESHOLD = 0.20F; // 20%
	private static final float TIRED_HEALTH_THRESHOLD = 0.30F; // 30%
	private static final int SLEEP_DURATION = 200; // 10 segundos
	private static final int HEALTH_REGEN_AMOUNT = 1;
	private static final double RETREAT_DISTANCE = 200.0D; // 200 blocos para fora
	private static final double RETREAT_SPEED = 1.15D;
	private static final int RETREAT_MAX_TICKS = 800; // 40 segundos
	private static final float RETREAT_INTERRUPT_DAMAGE = 100.0F;
	/**
	 * Squared distance to the nest at the last 20-tick sample; Double.MAX_VALUE makes the first
	 * sample never count as stuck.
	 */
	private double lastRetreatDistance = Double.MAX_VALUE;
	private int retreatStuckTicks = 0;
	private static final float TIRED_HEALTH = RETREAT_HEALTH_THRESHOLD;
	private static final float HORN_MAX_HEALTH = 250.0F;
	private static final float HORN_BREAK_DAMAGE = HORN_MAX_HEALTH;
	/**
	 * Separate pool drained only by head hits; at zero the horn breaks and its full 250 is dealt
	 * to the body as well.
	 */
	private float hornHealth = HORN_MAX_HEALTH;
	private boolean hornBroken = false;
	/**
	 * Each name gets its own VelocidromeBodyPartEntity; ensureHitboxes recreates any of the four
	 * it cannot find near the mob.
	 */
	private static final String[] BODY_PARTS = {"body", "tail_base", "tail_mid", "tail_tip"};

	/**
	 * Persistence is required and removeWhenFarAway returns false, so the boss is never despawned
	 * for distance.
	 */
	public VelocidromeEntity(EntityType<VelocidromeEntity> type, Level world) {
		super(type, world);
		xpReward = 25;
		setNoAi(false);
		setPersistenceRequired();
		// A high cost for water and a smaller one for its edges make the pathfinder route around
		// water, while canFloat lets the mob still swim when it ends up in it.
		setPathfindingMalus(PathType.WATER, 12.0F);
		setPathfindingMalus(PathType.WATER_BORDER, 8.0F);
		if (getNavigation() instanceof GroundPathNavigation groundNavigation) {
			groundNavigation.setCanFloat(true);
		}
		this.nestPosition = this.blockPosition(); // Padrao: posiçao atual se nao encontrar
	}

	@Override
	public void tick() {
		super.tick();
		if (!this.level().isClientSide) {
			DromeHabitatAbilities.tickVelocidrome(this);
			if (!isRetreating && !isSleeping && currentAttackTimer <= 0 && stopMovementTicks <= 0
					&& !DamageProcedure.isInKnockdown(this)) {
				VelocipreyWaterBehavior.swimTowardTarget(this, 0.30D);
			}
		}
		DromeCollisionPush.pushNearby(this);
		DromeDiscoveryTitle.announce(this, "Velocidrome");
	}

	@Override
	public void onAddedToLevel() {
		super.onAddedToLevel();
		if (!this.level().isClientSide && !nestPositionSet) {
			BlockPos groundPos = findGroundPosition(this.blockPosition());
			if (groundPos != null) {
				this.nestPosition = groundPos;
				nestPositionSet = true;
				System.out.println("Velocidrome: Ninho definido em " + this.nestPosition);
			} else {
				// Fallback: usa posiçao atual
				this.nestPosition = this.blockPosition();
				nestPositionSet = true;
				System.out.println("Velocidrome: Ninho definido (fallback) em " + this.nestPosition);
			}
		}
	}

	/**
	 * Scans straight down from the start height to y = -63 for a solid block with air above and
	 * returns the air block; if none is found it scans upward to y = 255, and returns null if both
	 * fail. Example: standing at y = 70 on grass at 69, y = 70 is air and not solid, y = 69 is
	 * solid with air above, so the result is the block at y = 70.
	 */
	private BlockPos findGroundPosition(BlockPos startPos) {
		net.minecraft.world.level.Level level = level();
		net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();
		// Procura do ponto inicial para baixo ate encontrar solo
		for (int y = startPos.getY(); y > -64; y--) {
			mutablePos.set(startPos.getX(), y, startPos.getZ());
			// Verifica se o bloco no ponto é solido e o bloco acima é ar
			if (level.getBlockState(mutablePos).isSolid() && level.getBlockState(mutablePos.above()).isAir()) {
				return mutablePos.above();
			}
		}
		// Se nao encontrou, procura para cima a partir do ponto inicial no mesmo X,Z
		for (int y = startPos.getY(); y < 256; y++) {
			mutablePos.set(startPos.getX(), y, startPos.getZ());
			if (level.getBlockState(mutablePos).isSolid() && level.getBlockState(mutablePos.above()).isAir()) {
				return mutablePos.above();
			}
		}
		// Fallback: retorna null para usar posiçao atual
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
	 * Precedence is calling, then sleeping, then retreating: the highest flag set clears the lower
	 * ones and any attack in progress, so later code in aiStep never sees two of these states at
	 * once.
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
		} else if (isSleeping) {
			isRetreating = false;
			retreatWaypoint = null;
			currentAttack = "";
			currentAttackTimer = 0;
			attackDamageApplied = false;
		} else if (isRetreating) {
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
		return this.nestPosition;
	}

	/**
	 * Called on tick 5 and every 40 ticks. It looks within 12 blocks for helpers owned by this
	 * UUID and spawns any that are missing. A helper that has drifted farther away counts as
	 * missing and is replaced.
	 */
	private void ensureHitboxes() {
		if (!(this.level() instanceof ServerLevel level) || this.isDeadOrDying()) {
			return;
		}
		// Once the horn is broken the head helper is never recreated, so head hits stop.
		if (!hornBroken) {
			boolean hasHead = !level.getEntitiesOfClass(HeadVelodromeEntity.class, getBoundingBox().inflate(12.0D),
					h -> h.belongsTo(this.getUUID())).isEmpty();
			if (!hasHead) {
				HeadVelodromeEntity head = MinehuntercraftgnModEntities.HEAD_VELODROME.get().create(level);
				if (head != null) {
					head.configure(this);
					level.addFreshEntity(head);
				}
			}
		}
		for (String part : BODY_PARTS) {
			boolean exists = !level.getEntitiesOfClass(VelocidromeBodyPartEntity.class, getBoundingBox().inflate(12.0D),
					h -> h.belongsTo(this.getUUID(), part)).isEmpty();
			if (!exists) {
				VelocidromeBodyPartEntity helper = MinehuntercraftgnModEntities.VELOCIDROME_BODY_PART.get().create(level);
				if (helper != null) {
					helper.configure(this, part);
					level.addFreshEntity(helper);
				}
			}
		}
	}

	/**
	 * Searches a wider 16-block box than ensureHitboxes. Body parts are matched through their
	 * "BossUUID" persistent tag rather than belongsTo.
	 */
	private void discardHitboxes() {
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}
		level.getEntitiesOfClass(HeadVelodromeEntity.class, getBoundingBox().inflate(16.0D),
				h -> h.belongsTo(this.getUUID())).forEach(Entity::discard);
		level.getEntitiesOfClass(VelocidromeBodyPartEntity.class, getBoundingBox().inflate(16.0D),
				h -> h.getPersistentData().hasUUID("BossUUID") && h.getPersistentData().getUUID("BossUUID").equals(this.getUUID()))
				.forEach(Entity::discard);
	}

	public boolean isHornBroken() {
		return hornBroken;
	}

	public float getHornHealth() {
		return hornHealth;
	}

	/**
	 * Does nothing on the client, after the horn has broken, or for zero or negative amounts.
	 */
	public void damageHorn(DamageSource source, float amount) {
		if (hornBroken || amount <= 0.0F || this.level().isClientSide) {
			return;
		}
		// The amount is first adjusted by YianKutkuSharpness. Example: horn at 250 taking an
		// adjusted 90 drops to 160 and the method returns without breaking.
		hornHealth = Math.max(0.0F, hornHealth - YianKutkuSharpness.adjustedDamage(source, amount));
		if (hornHealth > 0.0F) {
			return;
		}
		hornBroken = true;
		setTexture("texture_velocidromedanificado");
		if (this.level() instanceof ServerLevel level) {
			level.playSound(null, this.getX(), this.getY() + this.getBbHeight() * 0.78D, this.getZ(),
					SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, this.getSoundSource(), 2.0F, 0.90F);
			level.sendParticles(ParticleTypes.CRIT, this.getX(), this.getY() + 2.0D, this.getZ(),
					24, 0.45D, 0.35D, 0.45D, 0.12D);
			this.spawnAtLocation(new ItemStack(MinehuntercraftgnModItems.WYVERN_TEAR.get()));
		}
		// Clearing invulnerableTime lets the break damage land even though the hit that broke the
		// horn has just started the mob's invulnerability window.
		invulnerableTime = 0;
		// Goes to the inherited hurt, skipping receiveMultipartHit, so the 250 break damage gets
		// no part weakness, stagger or retreat bookkeeping.
		super.hurt(source, HORN_BREAK_DAMAGE);
		if (this.level() instanceof ServerLevel level) {
			level.getEntitiesOfClass(HeadVelodromeEntity.class, getBoundingBox().inflate(12.0D),
					h -> h.belongsTo(this.getUUID())).forEach(Entity::discard);
		}
	}

	/**
	 * Starts the retreat at most once per life, because sleeping sets hasSleptOnce. It waits until
	 * the mob is on the ground, not calling and not mid-attack.
	 */
	private void checkRetreat() {
		if (this.isDeadOrDying() || hasSleptOnce) {
			return;
		}
		if (DamageProcedure.isInKnockdown(this)) {
			return;
		}
		if (isSleeping) {
			return;
		}
		if (isCalling || currentAttackTimer > 0 || !this.onGround()) {
			return;
		}
		// With the 980 max health from createAttributes, the retreat starts at 196 health or less.
		float healthPercentage = getHealth() / getMaxHealth();
		if (healthPercentage <= RETREAT_HEALTH_THRESHOLD && !isRetreating && retreatRetryCooldown <= 0) {
			startRetreat();
		}
	}

	/**
	 * Repeats the checkRetreat conditions, because it is also reachable when those conditions have
	 * changed since the check.
	 */
	private void startRetreat() {
		if (isRetreating || isSleeping || hasSleptOnce || isCalling || currentAttackTimer > 0 || !this.onGround()) {
			return;
		}
		// The destination must be chosen before the waypoint below, because
		// chooseReachableRetreatArea plans toward nestPosition.
		chooseDistantRetreatDestination();
		isRetreating = true;
		retreatTimer = 0;
		retreatDamageTaken = 0.0F;
		this.setTarget(null);
		this.getNavigation().stop();
		currentAttack = "";
		currentAttackTimer = 0;
		attackCooldown = 0;
		lastRetreatDistance = Double.MAX_VALUE;
		retreatStuckTicks = 0;
		// Clears stuck tracking again and picks the first waypoint toward the newly chosen nest.
		chooseReachableRetreatArea();
		resumeLocomotionAnimation();
	}

	/**
	 * Server only. On the client nestPosition is left unchanged.
	 */
	private void chooseDistantRetreatDestination() {
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}
		this.nestPosition = DromeRetreatSites.findOrCreate(level, this, DromeRetreatSites.Type.VELOCIDROME);
		this.nestPositionSet = true;
		this.retreatWaypoint = null;
	}

	/**
	 * Runs every server tick while retreating, before the vanilla AI step. It keeps the target
	 * cleared, starts sleep near the nest, and every 20 ticks checks for lack of progress.
	 */
	private void processRetreat() {
		if (!isRetreating) {
			return;
		}
		if (this.isDeadOrDying()) {
			isRetreating = false;
			return;
		}
		// On timeout the retreat is not abandoned: the counter restarts and a fresh waypoint is
		// chosen, and no movement happens on this tick.
		if (retreatTimer >= RETREAT_MAX_TICKS) {
			retreatTimer = 0;
			retreatWaypoint = null;
			chooseReachableRetreatArea();
			return;
		}
		this.setTarget(null);
		double distanceToNest = this.distanceToSqr(nestPosition.getX() + 0.5, nestPosition.getY(), nestPosition.getZ() + 0.5);
		// The value is a squared distance, so 9 means within 3 blocks of the nest block's center,
		// vertical offset included.
		if (distanceToNest < 9.0D) { // menos de 3 blocos do ninho
			startSleeping();
			return;
		}
		// Sampled every 20 ticks. If the squared distance fell by less than 0.5 since the last
		// sample, 20 stuck ticks are added; three such samples in a row (60) force a new waypoint.
		if (retreatTimer % 20 == 0) {
			if (lastRetreatDistance - distanceToNest < 0.5D) {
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
	 * Ends the retreat for good: hasSleptOnce is set, so checkRetreat and startRetreat will never
	 * begin another one. The attacker becomes the target.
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
		hasSleptOnce = true; // nao vai dormir novamente
		retreatWaypoint = null;
		retreatTimer = 0;
		retreatDamageTaken = 0.0F;
		retreatStuckTicks = 0;
		lastRetreatDistance = Double.MAX_VALUE;
		currentAttack = "";
		currentAttackTimer = 0;
		attackCooldown = 0;
		meleeAttackCooldown = 0;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		this.getNavigation().stop();
		this.setDeltaMovement(0.0D, getDeltaMovement().y, 0.0D);
		// Marks the velocity change so the server sends the stopped horizontal motion to clients.
		hurtMarked = true;
		this.setTarget(player);
		resumeLocomotionAnimation();
	}

	/**
	 * After ending the retreat it starts 600 ticks of rage and a reinforcement roar at once. This
	 * skips the call cooldown and the nearby-Velociprey check in callReinforcements, although
	 * spawning is still capped at three nearby.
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
		setAnimation("Grito");
		stopMovement(CALL_DURATION);
		playCallSound();
		if (this.level() instanceof ServerLevel level) {
			level.sendParticles(ParticleTypes.ANGRY_VILLAGER, this.getX(), this.getY() + this.getBbHeight(), this.getZ(), 12, 0.60D, 0.35D, 0.60D, 0.02D);
		}
	}

	/**
	 * Only counts while retreating. Once the total reaches 100 the retreat is broken, so several
	 * small hits add up.
	 */
	private void registerRetreatDamage(Player player, float damage) {
		if (!isRetreating || damage <= 0.0F || this.isDeadOrDying()) {
			return;
		}
		retreatDamageTaken += damage;
		if (retreatDamageTaken >= RETREAT_INTERRUPT_DAMAGE) {
			interruptRetreatByHit(player);
		}
	}

	/**
	 * bestWaypoint may return null, in which case moveTowardsNest heads straight for the nest.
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
	 * Arrival uses horizontal distance only: within 2 blocks (squared 4) of the target, a nest
	 * target starts sleep and a waypoint target is swapped for the next one.
	 */
	private void moveTowardsNest() {
		if (nestPosition == null) {
			return;
		}
		if (retreatWaypoint == null) {
			chooseReachableRetreatArea();
		}
		// Falls back to the nest itself when no waypoint could be found.
		BlockPos movementTarget = retreatWaypoint == null ? nestPosition : retreatWaypoint;
		Vec3 toTarget = new Vec3(movementTarget.getX() + 0.5D - this.getX(), 0.0D, movementTarget.getZ() + 0.5D - this.getZ());
		if (toTarget.horizontalDistanceSqr() < 4.0D) {
			if (movementTarget.equals(nestPosition)) {
				startSleeping();
			} else {
				retreatWaypoint = null;
				chooseReachableRetreatArea();
			}
			return;
		}
		DromeRetreatSites.moveToward(this, movementTarget, RETREAT_SPEED);
		// Restores walking if another animation, such as a leftover roar, is still set during the
		// retreat.
		if (!isLocomotionAnimation(entityData.get(ANIMATION))) {
			resumeLocomotionAnimation();
		}
		retreatTimer++;
	}

	private void lookAt(double x, int y, double z, float v2, float v3) {
	}

	/**
	 * Needs isRetreating to be true, so callers must set it first; it also refuses silently when
	 * airborne, calling or mid-attack. Sleep always begins in phase 0 with the "IndoDormir"
	 * animation.
	 */
	private void startSleeping() {
		if (isSleeping || !isRetreating || isCalling || currentAttackTimer > 0 || !this.onGround()) {
			return;
		}
		isSleeping = true;
		hasSleptOnce = true; // marca que já dormiu uma vez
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
		sleepPhase = 0; // fase 0: indo dormir
		healthRegenTimer = 0;
		this.setTarget(null);
		this.getNavigation().stop();
		this.setDeltaMovement(0.0D, 0.0D, 0.0D);
		// Inicia animaçao de indo dormir
		setAnimation("IndoDormir");
	}

	/**
	 * Each tick it zeroes velocity, navigation and target and pins head and yaw to the body yaw,
	 * so nothing moves the sleeper. Phase 0 lasts 20 ticks and phase 2 lasts 20 ticks. Phase 1
	 * lasts until beginWakeUp is called.
	 */
	private void processSleeping() {
		if (!isSleeping) {
			return;
		}
		if (this.isDeadOrDying()) {
			isSleeping = false;
			return;
		}
		this.setDeltaMovement(0.0D, 0.0D, 0.0D);
		this.getNavigation().stop();
		this.setTarget(null);
		hurtMarked = true;
		float currentYaw = this.yBodyRot;
		this.setYRot(currentYaw);
		this.yHeadRot = currentYaw;
		this.yBodyRot = currentYaw;
		sleepPhaseTimer++;
		// Example of phase 1 healing: from the retreat threshold of 196 health, 2 health every 5
		// ticks reaches 980 after 392 heals, which is 1960 ticks (98 seconds).
		if (sleepPhase == 0) {
			// Fase 0: Indo dormir (1 segundo)
			if (sleepPhaseTimer >= 20) {
				sleepPhase = 1;
				sleepPhaseTimer = 0;
				// Ativa animaçao de dormindo
				setAnimation("Dormindo");
				animationprocedure = "empty"; // Limpa para a central tocar Dormindo
			}
		} else if (sleepPhase == 2) {
			// Fase 2: Acordando (1 segundo)
			if (sleepPhaseTimer >= 20) {
				finishWakeUp();
			}
		} else {
			// Fase 1: Dormindo
			sleepTimer++;
			// sleepTimer only counts ticks asleep; phase 1 ends only when a player hit or
			// wakeFromWeaponSleep calls beginWakeUp.
			healthRegenTimer++;
			// Regenera vida a cada 5 ticks (0.25 segundos)
			if (healthRegenTimer >= 5) {
				healthRegenTimer = 0;
				if (this.getHealth() < this.getMaxHealth()) {
					this.setHealth(Math.min(this.getMaxHealth(), this.getHealth() + 2.0F));
				}
			}
		}
	}

	/**
	 * Calling this again while already waking does nothing, so repeated hits do not restart the
	 * 20-tick wake animation.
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
		setAnimation("Acordando");
	}

	/**
	 * WeaponSleepSystem's sleep is the sleep the retreat ends in, started where the mob stands. It
	 * does not use up the once-per-life retreat, and a mob in the air is not put to sleep.
	 */
	public void forceWeaponSleep() {
		if (isSleeping || !this.onGround())
			return;
		// startSleeping refuses unless isRetreating is set, so it is set here and startSleeping
		// clears it again. startSleeping also marks the once-per-life flag, so the saved value is
		// put back afterward.
		boolean retreatUsed = hasSleptOnce;
		isRetreating = true;
		isCalling = false;
		currentAttackTimer = 0;
		startSleeping();
		hasSleptOnce = retreatUsed;
	}

	/**
	 * Starts the 20-tick waking phase; finishWakeUp then returns the mob to normal behavior.
	 */
	public void wakeFromWeaponSleep() {
		beginWakeUp();
	}

	/**
	 * retreatRetryCooldown only matters when hasSleptOnce is still false, that is, after a
	 * weapon-induced sleep. After the retreat sleep, checkRetreat never fires again.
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
		// Re-targets the nearest player within 20 blocks so the mob resumes the fight on waking.
		Player nearestPlayer = this.level().getNearestPlayer(this, 20.0D);
		if (nearestPlayer != null) {
			this.setTarget(nearestPlayer);
		}
	}

	/**
	 * Excludes dead, creative and spectator players. The same test is used for focusing, alerting
	 * and the player target goal.
	 */
	private boolean isValidCombatPlayer(Player player) {
		return player != null && player.isAlive() && !player.isCreative() && !player.isSpectator();
	}

	/**
	 * Keeps the current player target while it stays valid and within 64 blocks. Otherwise it
	 * picks the closest valid player within 50 blocks that is in line of sight. Distances are
	 * compared squared.
	 */
	private void updatePlayerFocusAndAlert() {
		if (this.level().isClientSide || this.isDeadOrDying() || isRetreating || isSleeping || DamageProcedure.isInKnockdown(this)) {
			return;
		}
		Player combatPlayer = this.getTarget() instanceof Player currentTarget
				&& isValidCombatPlayer(currentTarget)
				&& this.distanceToSqr(currentTarget) <= 64.0D * 64.0D ? currentTarget : null;
		if (combatPlayer == null) {
			double bestDistance = 50.0D * 50.0D;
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
			// If the mob is busy attacking or hopping, the encounter is not marked yet, so the
			// check repeats next tick and the alert roar plays once the mob is free.
			if (!playerEncounterActive) {
				if (isCalling) {
					playerEncounterActive = true;
				} else if (currentAttackTimer <= 0 && repositionTicks <= 0) {
					playerEncounterActive = true;
					startAlertRoar();
				}
			}
		} else if (playerEncounterActive) {
			playerLostTicks++;
			// 200 consecutive ticks without a valid player (10 seconds) end the encounter.
			if (playerLostTicks >= 200) {
				playerEncounterActive = false;
				playerLostTicks = 0;
			}
		}
	}

	/**
	 * Plays the roar without spawning anything. It raises callCooldown to at least 200, so no
	 * reinforcement call can follow within 10 seconds.
	 */
	private void startAlertRoar() {
		if (this.level().isClientSide || isCalling || this.isDeadOrDying()) {
			return;
		}
		callSpawnsReinforcements = false;
		isCalling = true;
		callTimer = CALL_DURATION;
		// Math.max keeps a longer cooldown left by an earlier reinforcement call.
		callCooldown = Math.max(callCooldown, 200);
		setAnimation("Grito");
		stopMovement(CALL_DURATION);
		playCallSound();
	}

	/**
	 * Only calls while the mob is free and its target is alive and within 30 blocks.
	 */
	private void callReinforcements() {
		if (!this.level().isClientSide && !isCalling && callCooldown <= 0 && !this.isDeadOrDying()
				&& !DamageProcedure.isInKnockdown(this)
				&& !isRetreating && !isSleeping) {
			LivingEntity combatTarget = this.getTarget();
			if (combatTarget == null || !combatTarget.isAlive() || this.distanceTo(combatTarget) > 30.0D) {
				return;
			}

			// Nao pode chamar se já tem muitos Velociprey por perto (proteçao contra spam)
			List<VelocipreyEntity> nearbyVelociprey = this.level()
					.getEntitiesOfClass(VelocipreyEntity.class, this.getBoundingBox().inflate(50.0D));
			// Counts every Velociprey within 50 blocks, whoever summoned it; three or more cancel
			// the call, matching the cap in spawnVelocipreyReinforcements.
			if (nearbyVelociprey.size() >= 3) {
				return;
			}
			// Inicia o grito
			callSpawnsReinforcements = true;
			isCalling = true;
			callTimer = CALL_DURATION;
			callCooldown = CALL_COOLDOWN_MAX;
			// Ativa animaçao de grito
			this.setAnimation("Grito");
			// Para o movimento durante a chamada
			this.stopMovement(CALL_DURATION);
			// Toca som do Velocidrome gritando
			playCallSound();
		}
	}

	/**
	 * Spawning happens at the end of the 46-tick roar, not the start, so cancelling mid-roar
	 * prevents it.
	 */
	private void finishCall() {
		if (callSpawnsReinforcements) {
			spawnVelocipreyReinforcements();
		}
		callSpawnsReinforcements = false;
		isCalling = false;
		callTimer = 0;
		stopMovementTicks = 0;
		rotationLockTicks = 0;
		resumeLocomotionAnimation();
	}

	/**
	 * Returns false and does nothing for an alert roar. When it cancels, callCooldown stays as
	 * set, so the call cannot restart at once.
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
		this.setDeltaMovement(0.0D, getDeltaMovement().y, 0.0D);
		setAnimation("empty");
		return true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHOOT, false);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_velocidrome");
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
		this.goalSelector.addGoal(2, new GoalsAllVelociprey.VelocidromeMovementGoal(this));
		// Same exclusions as isValidCombatPlayer.
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
				entity -> entity instanceof Player player
						&& player.isAlive() && !player.isCreative() && !player.isSpectator()));
		this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
				DromePreyTargets::isPassivePrey));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Pig.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Wolf.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Sheep.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Skeleton.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Rabbit.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Spider.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Fox.class, false, false));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Villager.class, false, false));
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(3, new RandomStrollGoal(this, 0.82D, 25));
		this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
	}

	/**
	 * Locks movement and turning for the same number of ticks; aiStep counts both down and zeroes
	 * horizontal speed while the movement lock lasts.
	 */
	public void stopMovement(int ticks) {
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
		this.yawVelocity = 0.0F;
	}

	/**
	 * Turns toward the target by 24% of the remaining angle, capped at degreesPerTick, and snaps
	 * once within 0.5 degrees. Example with the cap of 6 used in aiStep: 90 degrees off gives
	 * 21.6, clamped to 6; 10 degrees off gives a 2.4-degree turn.
	 */
	private void smoothFaceTarget(LivingEntity target, float degreesPerTick) {
		if (target == null || rotationLockTicks > 0) {
			return;
		}
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		if (dx * dx + dz * dz < 0.0001D) {
			return;
		}
		// atan2(dz, dx) in degrees minus 90 converts to Minecraft yaw, where 0 faces +Z.
		float wanted = (float) (Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
		float remaining = Mth.wrapDegrees(wanted - getYRot());
		float turn = Mth.clamp(remaining * 0.24F, -degreesPerTick, degreesPerTick);
		float rotation = Math.abs(remaining) < 0.5F ? wanted : getYRot() + turn;
		this.yawVelocity = 0.0F;
		this.setYRot(rotation);
		this.setYBodyRot(rotation);
		this.setYHeadRot(rotation);
	}

	/**
	 * Refuses when airborne, mid-attack or already hopping. The 12-tick counter blocks attacks
	 * until it runs out.
	 */
	public void beginRepositionHop(String animation, Vec3 movement) {
		if (!this.onGround() || currentAttackTimer > 0 || repositionTicks > 0) {
			return;
		}
		repositionTicks = 12;
		this.getNavigation().stop();
		setAnimation(animation);
		this.setDeltaMovement(movement.x, 0.32D, movement.z);
		hurtMarked = true;
	}

	/**
	 * Spawns up to 3 minus the number already within 50 blocks, trying at most five times that
	 * many positions. Each try picks a random point on a ring 4 to 8 blocks out at the top of the
	 * motion-blocking heightmap. Example: one existing Velociprey allows 2 spawns in up to 10
	 * tries.
	 */
	private void spawnVelocipreyReinforcements() {
		if (!(this.level() instanceof ServerLevel serverLevel)) {
			return;
		}
		int spawned = 0;
		int maxToSpawn = 3;
		// Verifica quantos Velociprey já existem na area para nao exceder o limite
		List<VelocipreyEntity> existing = serverLevel.getEntitiesOfClass(VelocipreyEntity.class, this.getBoundingBox().inflate(50.0D));
		int currentCount = existing.size();
		// Zero or negative when three or more are already nearby, which ends the method.
		maxToSpawn = Math.min(3, 3 - currentCount); // Garante no maximo 3 total proximos
		if (maxToSpawn <= 0) {
			return; // Ja tem Velociprey suficientes por perto
		}
		for (int i = 0; i < maxToSpawn * 5 && spawned < maxToSpawn; i++) {
			// Posiçao aleatoria em volta do Velocidrome
			double angle = this.random.nextDouble() * 2.0D * Math.PI;
			double distance = 4.0D + this.random.nextDouble() * 4.0D;
			double spawnX = this.getX() + Math.cos(angle) * distance;
			double spawnZ = this.getZ() + Math.sin(angle) * distance;
			int groundY = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING, (int) spawnX, (int) spawnZ);
			// Coordinates are truncated toward zero by the int casts, and the heightmap gives the
			// first free height above the surface.
			BlockPos spawnPos = new BlockPos((int) spawnX, groundY, (int) spawnZ);
			// Verifica se a posiçao e o bloco acima sao ar
			if (serverLevel.getBlockState(spawnPos).isAir() && serverLevel.getBlockState(spawnPos.above()).isAir()) {
				try {
					VelocipreyEntity velociprey = MinehuntercraftgnModEntities.VELOCIPREY.get()
							.spawn(serverLevel, spawnPos, MobSpawnType.NATURAL);
					if (velociprey != null) {
						spawned++;
						// Define o alvo do Velocidrome para os reforços atacarem
						if (this.getTarget() != null) {
							velociprey.setTarget(this.getTarget());
						}
					}
				} catch (Exception e) {
					System.out.println("Erro ao spawnar Velociprey: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Looks the sound up in the registry by id each time and plays nothing if it is not
	 * registered; the other sound helpers below follow the same pattern.
	 */
	private void playVelocidromeAttackSound() {
		// Som de ataque: sounds/soundattackvelociprey.ogg
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:soundattackvelociprey");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0F, 1.0F);
		}
	}

	private void playCallSound() {
		// Som de grito: sounds/soundvelocidromegrito.ogg
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:soundvelocidromegrito");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.5F, 1.0F);
		}
	}

	private void playVelocidromeHurtSound() {
		// Som de dano: sounds/sounddemagevelociprey.ogg
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:sounddemagevelociprey");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0F, 1.0F);
		}
	}

	private void playVelocidromeDeathSound() {
		// Som de morte: sounds/sounddeathvelociprey.ogg
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:sounddeathvelociprey");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0F, 1.0F);
		}
	}

	private void playVelocidromeJumpSound() {
		// Som de pulo: sounds/soundlifevelociprey.ogg
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:soundlifevelociprey");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0F, 1.0F);
		}
	}

	/**
	 * Within 3.75 blocks it bites if the melee cooldown allows. Between that and 12 blocks, with
	 * line of sight and attackCooldown ready, it starts the leap combo 70% of the time, otherwise
	 * it waits 12 ticks before rolling again.
	 */
	public void tryAttack() {
		if (this.isDeadOrDying() || isRetreating || isSleeping || isCalling || repositionTicks > 0) {
			return;
		}
		LivingEntity target = this.getTarget();
		if (target == null || currentAttackTimer > 0 || DamageProcedure.isInKnockdown(this)) {
			return;
		}
		double distance = this.distanceTo(target);
		if (distance <= 3.75D) {
			if (meleeAttackCooldown <= 0) {
				startAttack();
			}
		} else if (attackCooldown <= 0 && distance <= 12.0D && this.getSensing().hasLineOfSight(target)) {
			if (this.random.nextFloat() < 0.70F) {
				startStarJump();
			} else {
				attackCooldown = 12;
			}
		}
	}

	/**
	 * Movement and turning are locked for the whole 20 ticks, so the mob bites in place.
	 */
	private void startAttack() {
		currentAttack = "Attack";
		currentAttackTimer = ATTACK_DURATION;
		// Rage mode shortens the gap between bites from 25 to 15 ticks.
		meleeAttackCooldown = DromeElementalCombat.isRageMode(this) ? 15 : 25;
		attackDamageApplied = false;
		setAnimation("Attack");
		stopMovement(ATTACK_DURATION);
		playVelocidromeAttackSound();
	}

	/**
	 * Stage one of the combo: 15 ticks standing still. It stores the horizontal unit direction to
	 * the target in persistent data for the leap in startJump.
	 */
	private void startStarJump() {
		currentAttack = "StarJump";
		currentAttackTimer = STARJUMP_DURATION;
		attackCooldown = 85 + this.random.nextInt(31);
		attackDamageApplied = false;
		setAnimation("StarJump");
		stopMovement(STARJUMP_DURATION);
		playVelocidromeJumpSound();
		LivingEntity target = this.getTarget();
		if (target != null) {
			// If the target is directly above or below, the normalized vector is zero and the
			// later leap goes straight up; without a target the previously stored direction is
			// kept.
			Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D).normalize();
			this.getPersistentData().putDouble("JumpDirX", toTarget.x);
			this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
		}
	}

	/**
	 * Called by processAttackDamage on the last tick of StarJump. It replaces the attack and its
	 * timer, so the combo continues without passing through finishAttackAnimation.
	 */
	private void startJump() {
		// Segundo pulo: viado roda (10 ticks)
		currentAttack = "Jump";
		currentAttackTimer = JUMP_DURATION;
		// Clearing the movement lock stops aiStep from zeroing the leap's horizontal speed, while
		// the 20-tick rotation lock keeps the heading through the jump and part of the slam.
		stopMovementTicks = 0;
		rotationLockTicks = JUMP_DURATION + 10;
		setAnimation("Jump");
		playVelocidromeJumpSound();
		// Pula para frente novamente
		double dirX = this.getPersistentData().getDouble("JumpDirX");
		// A missing key reads as 0, giving a purely vertical leap.
		double dirZ = this.getPersistentData().getDouble("JumpDirZ");
		this.getNavigation().stop();
		// hurtMarked sends the new velocity to clients right away.
		this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
		hurtMarked = true;
	}

	/**
	 * Stage three, entered on the last tick of Jump. It keeps the horizontal momentum of the leap
	 * and forces a fast fall.
	 */
	private void startJumpAttack() {
		// Terceiro pulo: ataque em pulo caindo sobre o alvo (10 ticks)
		currentAttack = "JumpPoseAttack";
		currentAttackTimer = JUMP_ATTACK_DURATION;
		setAnimation("JumpPoseAttack");
		playVelocidromeAttackSound();
		this.getNavigation().stop();
		this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
		hurtMarked = true;
	}

	private void finishAttackAnimation() {
		currentAttack = "";
		yawVelocity = 0.0F;
		resumeLocomotionAnimation();
	}

	/**
	 * Deals the fixed 6 damage, not the ATTACK_DAMAGE attribute, within 4 blocks. The knockback of
	 * 0.72 horizontal and 0.16 up is applied whether or not hurt succeeded.
	 */
	private void applyDamage() {
		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}
		double distance = this.distanceTo(target);
		// distanceTo measures between entity positions, so large targets may need to be closer at
		// their edges.
		if (distance < 4.0D) {
			target.hurt(this.damageSources().mobAttack(this), ATTACK_DAMAGE);
			Vec3 knockback = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D).normalize().scale(0.72D);
			target.setDeltaMovement(knockback.x, 0.16D, knockback.z);
			target.hurtMarked = true;
		}
	}

	/**
	 * Called on each tick of the landing window. A refused hurt, for example during the target's
	 * invulnerability frames, returns without setting the flag, so a later tick in the window can
	 * still land.
	 */
	private void applyJumpDamage() {
		if (attackDamageApplied) {
			return;
		}
		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}
		// Hits on box contact (the mob's box grown by 0.8 sideways and 0.55 up and down) or within
		// 3.75 blocks.
		boolean intersects = this.getBoundingBox().inflate(0.80D, 0.55D, 0.80D).intersects(target.getBoundingBox());
		if (intersects || this.distanceTo(target) < 3.75D) {
			if (!target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE)) {
				return;
			}
			attackDamageApplied = true;
			Vec3 knockback = target.position().subtract(this.position());
			// When the two are stacked with almost no horizontal offset, the mob's facing
			// direction is used so the knockback still has a direction.
			if (knockback.horizontalDistanceSqr() < 0.001D) {
				knockback = this.getForward();
			}
			knockback = new Vec3(knockback.x, 0.0D, knockback.z).normalize().scale(2.15D);
			target.setDeltaMovement(knockback.x, 0.55D, knockback.z);
			target.hurtMarked = true;
			if (this.level() instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.EXPLOSION, target.getX(), target.getY() + 0.5D, target.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
				serverLevel.sendParticles(ParticleTypes.CLOUD, target.getX(), target.getY() + 0.25D, target.getZ(), 10, 0.70D, 0.35D, 0.70D, 0.08D);
			}
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		return receiveMultipartHit(source, amount, "main", false);
	}

	/**
	 * Shared entry for the body and the helper hitboxes. It returns true only when damage was
	 * applied and the part is primary, so hits on secondary parts report false even after dealing
	 * damage.
	 */
	public boolean receiveMultipartHit(DamageSource source, float amount, String part, boolean head) {
		// Fall damage is ignored entirely, so the leap combo cannot hurt the mob.
		if (source.is(DamageTypes.FALL)) {
			return false;
		}
		DromeHabitatAbilities.onVelocidromeHurt(this, source);
		// Weakness scaling happens before the multipart split, so elemental and part modifiers
		// apply to both health and horn damage.
		amount = DromeElementalCombat.applyWeakness(this, source, amount, part);
		DromeMultipartDamage.Result hit = DromeMultipartDamage.resolve(this, source, amount, part);
		// Captured before damage, because the hit itself could end the retreat state.
		Player retreatAttacker = isRetreating && source.getEntity() instanceof Player player ? player : null;
		boolean retreatHit = retreatAttacker != null;
		// Any player hit during sleep starts waking, even one that deals no damage.
		if (isSleeping && source.getEntity() instanceof Player) {
			beginWakeUp();
		}
		if (DamageProcedure.isInKnockdown(this)) {
			// Mesmo em knockdown, permite que o dano seja aplicado
			// Acertos em partes secundarias zeram a invulnerabilidade
			if (!hit.primary()) {
				// Clearing invulnerability for secondary parts lets hits on several helpers in the
				// same tick all register.
				invulnerableTime = 0;
			}
			float healthBeforeHit = this.getHealth();
			boolean applied = super.hurt(source, hit.healthDamage());
			if (applied && retreatAttacker != null) {
				registerRetreatDamage(retreatAttacker, Math.max(0.0F, healthBeforeHit - this.getHealth()));
			}
			if (applied && head) {
				DromeMultipartDamage.playHeadHit(this, source);
				// Head hits during knockdown wear the horn 2.25 times faster. Example: a break
				// damage of 40 removes 90 horn health.
				damageHorn(source, hit.breakDamage() * 2.25F);
			}
			// Knockdown skips the stagger branch below, so a downed mob never enters the "Dano"
			// state.
			return applied && hit.primary();
		}
		// The 40-tick stagger starts only when the mob is free (not retreating, asleep, calling,
		// attacking or dead) and DromeHabitatAbilities decides the hit is big enough against the
		// threshold of 30.
		if (!retreatHit && !isSleeping && !isCalling && currentAttackTimer <= 0 && !this.isDeadOrDying()
				&& DromeHabitatAbilities.shouldTriggerDamageStun(this, hit.healthDamage(), DAMAGE_THRESHOLD, hit.primary(), source.getEntity())) {
			currentAttack = "Dano";
			currentAttackTimer = DAMAGE_DURATION;
			setAnimation("Dano");
			stopMovement(DAMAGE_DURATION);
			playVelocidromeHurtSound();
		}
		if (!hit.primary()) {
			invulnerableTime = 0;
		}
		// Retreat damage is measured as health actually lost. Example: 190 falling to 170 adds 20
		// toward the interrupt threshold of 100.
		float healthBeforeHit = this.getHealth();
		boolean applied = super.hurt(source, hit.healthDamage());
		if (applied && retreatAttacker != null) {
			registerRetreatDamage(retreatAttacker, Math.max(0.0F, healthBeforeHit - this.getHealth()));
		}
		if (applied && head) {
			DromeMultipartDamage.playHeadHit(this, source);
			damageHorn(source, hit.breakDamage());
		}
		return applied && hit.primary();
	}

	/**
	 * The sound is played here directly, and returning null keeps vanilla from playing a second
	 * one.
	 */
	public SoundEvent getHurtSound(DamageSource ds) {
		playVelocidromeHurtSound();
		return null; // Retorna null porque já tocamos o som manualmente
	}

	public SoundEvent getDeathSound() {
		return null; // Retorna null porque já tocamos o som manualmente
	}

	/**
	 * Runs each AI tick before currentAttackTimer is decremented. Traced: StarJump runs on timers
	 * 15 to 1; at 1 startJump sets 10, which is decremented to 9, so Jump runs 9 ticks; the same
	 * happens for JumpPoseAttack, whose damage window covers timers 8 to 2, seven ticks.
	 */
	private void processAttackDamage() {
		if (currentAttackTimer <= 0) {
			return;
		}
		switch (currentAttack) {
			case "Attack":
				if (currentAttackTimer == ATTACK_DURATION - ATTACK_DAMAGE_TICK) {
					applyDamage();
				}
				break;
			case "StarJump":
				// Quando termina o viado avança, faz o segundo pulo (viado roda)
				if (currentAttackTimer == 1) {
					startJump();
				}
				break;
			case "Jump":
				// Quando termina o viado roda, faz o terceiro pulo (ataque em pulo)
				if (currentAttackTimer == 1) {
					startJumpAttack();
				}
				break;
			case "JumpPoseAttack":
				// Hitbox ativa entre os ticks 8 e 2 restantes
				if (currentAttackTimer <= 8 && currentAttackTimer >= 2) {
					applyJumpDamage();
				}
				break;
			case "Dano":
				// Dano nao causa outra açao; termina apenas quando a duraçao acabar.
				break;
			default:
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
		setAnimation("Death");
		animationprocedure = "Death";

		if (!this.level().isClientSide) {
			ServerLevel serverLevel = (ServerLevel) this.level();
			Component message = Component.translatable("message.minehuntercraftgn.great_monster_defeated");
			// Only players in this mob's own level receive the message.
			serverLevel.players().forEach(playerOnline -> playerOnline.sendSystemMessage(message));
			SpawnVelocidromeWolrdProcedure.resetCooldown(serverLevel);
		}
		playVelocidromeDeathSound();
		// Helpers are removed before the inherited death runs, so none outlive the boss.
		discardHitboxes();
		super.die(source);
		// Runs after the inherited death; knockdown data for this entity id is cleared last.
		CorpsevelocidromeProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
		DamageProcedure.reset(this.getId());
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", getTexture());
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
		// Only written when set; on load the constructor's spawn-block default stays if the key is
		// missing.
		if (nestPosition != null) {
			compound.putLong("NestPosition", nestPosition.asLong());
		}
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		if (compound.contains("Texture")) {
			setTexture(compound.getString("Texture"));
		}
		attackCooldown = Math.max(0, compound.getInt("AttackCooldown"));
		callCooldown = Math.max(0, compound.getInt("CallCooldown"));
		playerEncounterActive = compound.getBoolean("PlayerEncounterActive");
		isRetreating = compound.getBoolean("IsRetreating");
		isSleeping = compound.getBoolean("IsSleeping");
		// A mob saved while asleep has used up its retreat sleep even if the flag was missing.
		hasSleptOnce = compound.getBoolean("HasSleptOnce") || isSleeping;
		nestPositionSet = compound.getBoolean("NestPositionSet");
		sleepTimer = Math.max(0, compound.getInt("SleepTimer"));
		sleepPhase = Math.max(0, Math.min(2, compound.getInt("SleepPhase")));
		sleepPhaseTimer = Math.max(0, compound.getInt("SleepPhaseTimer"));
		healthRegenTimer = Math.max(0, compound.getInt("HealthRegenTimer"));
		retreatTimer = Math.max(0, compound.getInt("RetreatTimer"));
		retreatDamageTaken = Math.max(0.0F, compound.getFloat("RetreatDamageTaken"));
		// A "HeadBroken" persistent flag also counts as a broken horn; a broken horn always loads
		// with zero horn health and the damaged texture.
		hornBroken = compound.getBoolean("HornBroken") || getPersistentData().getBoolean("HeadBroken");
		// Missing horn health loads as full, 250.
		hornHealth = hornBroken ? 0.0F : (compound.contains("HornHealth") ? Math.max(0.0F, compound.getFloat("HornHealth")) : HORN_MAX_HEALTH);
		if (hornBroken) {
			setTexture("texture_velocidromedanificado");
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
		// A sleeper always reloads in deep sleep (phase 1), even if it was saved while lying down
		// or waking.
		if (isSleeping) {
			sleepPhase = 1;
			sleepPhaseTimer = 0;
			setAnimation("Dormindo");
			animationprocedure = "empty";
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
		if (this.level().isClientSide) {
			super.aiStep();
			return;
		}
		// Hitbox upkeep runs before the stun checks, so the helpers are replaced even while the
		// mob is paralysed.
		if (!this.level().isClientSide && (tickCount == 5 || tickCount % 40 == 0)) {
			ensureHitboxes();
		}
		if (DromeElementalCombat.tickParalysis(this)) {
			return;
		}
		if (DromeElementalCombat.tickFlashStun(this)) {
			return;
		}
		// Must run before the retreat and sleep branches so they see at most one active state.
		enforceExclusiveBehaviorState();
		if (!this.isDeadOrDying() && !DamageProcedure.isInKnockdown(this)) {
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
		// In knockdown the attack-damage attribute is kept at zero and movement and target are
		// cleared every tick; disableKnockdownMode restores the attribute to 11.
		if (DamageProcedure.isInKnockdown(this)) {
			if (this.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() != 0) {
				setAttackDamage(0);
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
		DromePackAssist.rally(this, VelocipreyEntity.class);
		// While roaring the mob cannot move sideways or rise.
		if (isCalling) {
			callTimer--;
			this.setNoGravity(false);
			// Airborne, the vertical speed is capped at -0.08, so a roar started mid-air still
			// falls.
			double verticalMotion = onGround() ? 0.0D : Math.min(getDeltaMovement().y, -0.08D);
			this.setDeltaMovement(0.0D, verticalMotion, 0.0D);
			this.getNavigation().stop();
			if (callTimer <= 0) {
				finishCall();
			}
			super.aiStep();
			return;
		}
		// Only checked between attacks, so a distraction cannot interrupt a running combo.
		if (currentAttackTimer <= 0 && DromeCombatDistraction.tick(this)) {
			return;
		}
		// These cooldowns only count down in this normal combat branch.
		if (callCooldown > 0) {
			callCooldown--;
		}
		if (retreatRetryCooldown > 0) {
			retreatRetryCooldown--;
		}
		// Verifica se deve chamar reforços (tem alvo proximo e cooldown terminou)
		if (!this.level().isClientSide && !isCalling && callCooldown <= 0 && !this.isDeadOrDying()
				&& !DamageProcedure.isInKnockdown(this)) {
			LivingEntity combatTarget = this.getTarget();
			if (combatTarget != null && combatTarget.isAlive() && this.distanceTo(combatTarget) <= 30.0D) {
				// Once the cooldown is over, a roll happens every 100 ticks with 5% chance, about
				// one call per 2000 ticks (100 seconds) on average.
				if (tickCount % 100 == 0 && this.random.nextFloat() < 0.05F) { // Verifica a cada 5 segundos, 5% de chance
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
		// Processa timer de ataque
		if (currentAttackTimer > 0) {
			// A leftover attack name with no timer, such as after an interrupted call, is finished
			// in the branch below so the locomotion animation comes back.
			processAttackDamage();
			currentAttackTimer--;
			if (currentAttackTimer <= 0) {
				finishAttackAnimation();
			}
		} else if (!currentAttack.isEmpty()) {
			// Reached when the timer was cleared elsewhere without clearing the attack name.
			finishAttackAnimation();
		}
		// Para o movimento se estiver atacando
		if (stopMovementTicks > 0) {
			// Zeroing horizontal speed here, before super.aiStep, cancels any movement goal output
			// for this tick while keeping gravity.
			stopMovementTicks--;
			this.setDeltaMovement(0.0D, getDeltaMovement().y, 0.0D);
			this.getNavigation().stop();
		}
		super.aiStep();
		// Facing runs after super.aiStep, so its yaw wins over any turn the goals made this tick.
		if (!this.level().isClientSide && rotationLockTicks <= 0 && currentAttackTimer <= 0 && !isRetreating && !isSleeping) {
			LivingEntity facingTarget = this.getTarget();
			if (facingTarget != null && facingTarget.isAlive()) {
				smoothFaceTarget(facingTarget, 6.0F);
			}
		}
		// Attacks are only started after all timers for this tick have been processed.
		if (!this.level().isClientSide && currentAttackTimer <= 0 && !this.isDeadOrDying()
				&& !DamageProcedure.isInKnockdown(this)) {
			tryAttack();
		}
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		if (DamageProcedure.isInKnockdown(this) && (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.GENERIC))) {
			return true; // Mantem imunidade apenas para mobs e generic quando em knockdown
		}
		return super.isInvulnerableTo(source);
	}

	@Override
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	private void setAttackDamage(float damage) {
		this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
	}

	// Métodos para ativar/desativar knockdown
	public void enableKnockdownMode() {
		setAttackDamage(0.0F);
		System.out.println("Knockdown ativado - Dano de ataque zerado!");
	}

	public void disableKnockdownMode() {
		setAttackDamage(11); // Valor original
		System.out.println("Knockdown desativado - Dano de ataque restaurado!");
	}

	/**
	 * With 980 max health the retreat starts at 196 health and the tired idle and walk animations
	 * at 294.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.35);
		builder = builder.add(Attributes.MAX_HEALTH, 980);
		builder = builder.add(Attributes.ARMOR, 0.35);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 11);
		builder = builder.add(Attributes.FOLLOW_RANGE, 50);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.4);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.90);
		return builder;
	}

	/**
	 * Checks are ordered: synced deep sleep, lying-down and waking names, knockdown, the local
	 * sleep flag, then idle or walk based on "empty", tiredness and speed.
	 */
	private PlayState movementPredicate(AnimationState event) {
		String syncedAnimation = entityData.get(ANIMATION);
		// Fase de sono ativa: mantem Dormindo.
		if ("Dormindo".equals(syncedAnimation)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
		}
		if ("IndoDormir".equals(syncedAnimation) || "Acordando".equals(syncedAnimation)) {
			return PlayState.STOP;
		}
		if (DamageProcedure.isInKnockdown(this)) {
			return PlayState.STOP;
		}
		if (isSleeping) {
			if (sleepPhase == 1) {
				// Fase dormindo: sempre loop da animaçao
				return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
			}
			return PlayState.STOP;
		}
		if (animationprocedure.equals("empty")) {
			if (this.isDeadOrDying()) {
				return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
			}
			// Calcula porcentagem de vida (0.0 a 1.0)
			float healthPercentage = getHealth() / getMaxHealth();
			boolean isTired = healthPercentage <= TIRED_HEALTH_THRESHOLD; // 30% ou menos
			// Velocidrome esta retirando-se
			if (isRetreating) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			}
			if (!event.isMoving() && !(this.getDeltaMovement().horizontalDistanceSqr() > 0.01D)) {
				if (isTired) {
					return event.setAndContinue(RawAnimation.begin().thenLoop("IdleTiredness"));
				} else {
					return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
				}
			}
			if (isTired) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("WalkTiredness"));
			} else {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			}
		}
		return PlayState.STOP;
	}

	/**
	 * Plays the current attack name once while currentAttack is non-empty and stops otherwise.
	 */
	private PlayState attackingPredicate(AnimationState event) {
		if (!currentAttack.isEmpty()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(currentAttack));
		}
		return PlayState.STOP;
	}

	/**
	 * The int casts truncate toward zero, so x = -3.7 becomes block -3. Unlike the BlockPos
	 * overload, this does not set nestPositionSet.
	 */
	public void setNestPosition(double x, double y, double z) {
		this.nestPosition = new BlockPos((int) x, (int) y, (int) z);
	}

	/**
	 * During knockdown it replays the current animation name whenever the controller stops.
	 * Otherwise it starts an animation when the name changes or the controller has stopped, and
	 * resets to "empty" once it finishes.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		// Em knockdown, reinicia a animaçao da procedure sempre que ela termina.
		if (DamageProcedure.isInKnockdown(this)) {
			if (!animationprocedure.equals("empty") && !animationprocedure.equals("Idle")) {
				if (!animationprocedure.equals("empty")) {
					if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
						event.getController().forceAnimationReset();
						event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
					}
					return PlayState.CONTINUE;
				}
				return PlayState.STOP;
			}
			return PlayState.STOP;
		}
		// Execuçao normal da procedure
		if ((!animationprocedure.equals("empty")
				&& event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// Forces a reset only on a change of name, so the same animation is not restarted
			// every frame.
			if (!animationprocedure.equals(prevAnim)) {
				event.getController().forceAnimationReset();
			}
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller is still stopped right after being given the animation, the name
			// is cleared to "empty" so locomotion can take over.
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
	 * Last name handed to the controller by procedurePredicate; comparing against it detects a new
	 * animation.
	 */
	String prevAnim = "empty";

	/**
	 * Overrides the normal death countdown. The body stays for 48 ticks so the Death animation can
	 * play, then it is removed.
	 */
	@Override
	protected void tickDeath() {
		++this.deathTime;
		// Remove a entidade após 48 ticks de animaçao de morte
		if (this.deathTime == 48) {
			// Removal happens exactly when deathTime reaches 48, matching the death animation's
			// length.
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * These names are never triggered as one-shot animations; the controller predicate plays idle
	 * or walk for them.
	 */
	private static boolean isLocomotionAnimation(String animation) {
		return animation.equals("undefined") || animation.equals("empty") || animation.equals("Idle")
				|| animation.equals("Walk");
	}

	/**
	 * Does nothing to the synced value when the name is unchanged, but always overwrites
	 * animationprocedure. Example: going from "empty" to "Attack" stops nothing, writes "Attack"
	 * and triggers it on "main".
	 */
	public void setAnimation(String animation) {
		String previous = this.entityData.get(ANIMATION);
		boolean changed = !animation.equals(previous);
		if (changed) {
			hitboxAnimationTicks = 0;
			// Stops the previous one-shot animation before starting the new one, so held
			// animations such as "Grito" do not linger.
			if (!this.level().isClientSide && !isLocomotionAnimation(previous)) {
				this.stopTriggeredAnim("main", previous);
			}
			this.entityData.set(ANIMATION, animation);
			// Only non-locomotion names are triggered; locomotion names rely on the synced value
			// and the predicate.
			if (!this.level().isClientSide && !isLocomotionAnimation(animation)) {
				this.triggerAnim("main", animation);
			}
		}
		animationprocedure = animation;
	}

	/**
	 * Returns to predicate-driven idle or walk: stops any triggered animation, writes "empty" and
	 * clears both local mirrors.
	 */
	private void resumeLocomotionAnimation() {
		String previous = this.entityData.get(ANIMATION);
		if (!"empty".equals(previous)) {
			hitboxAnimationTicks = 0;
			if (!this.level().isClientSide && !isLocomotionAnimation(previous)) {
				this.stopTriggeredAnim("main", previous);
			}
			this.entityData.set(ANIMATION, "empty");
		}
		animationprocedure = "empty";
		prevAnim = "empty";
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		if (accessor == ANIMATION) {
			hitboxAnimationTicks = 0;
			String syncedAnimation = this.entityData.get(ANIMATION);
			if (syncedAnimation.equals("Dormindo") || syncedAnimation.equals("empty")
					|| syncedAnimation.equals("Idle") || syncedAnimation.equals("Walk")) {
				// Limpa o animationprocedure para que a central trate corretamente
				animationprocedure = "empty";
				prevAnim = "empty";
			} else {
				// Qualquer outro valor (incluindo IndoDormir e Acordando) sincroniza o animationprocedure
				animationprocedure = syncedAnimation;
				prevAnim = "empty";
			}
		}
	}

	/**
	 * Any synced non-locomotion name plays through the predicate: "Dormindo" loops and the rest
	 * hold their last frame until the name changes. For locomotion, death takes priority, then
	 * knockdown, then idle or walk with tired variants.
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
		float healthPercentage = getHealth() / getMaxHealth();
		boolean tired = healthPercentage <= TIRED_HEALTH_THRESHOLD;
		// Counts as standing when the controller reports no movement and horizontal speed squared
		// is at most 0.01, which is 0.1 blocks per tick.
		if (!event.isMoving() && !(this.getDeltaMovement().horizontalDistanceSqr() > 0.01D)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "IdleTiredness" : "Idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "WalkTiredness" : "Walk"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		AnimationController<VelocidromeEntity> controller = new AnimationController<>(this, "main", 2,
				this::unifiedAnimationPredicate)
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
		return net.mcreator.minehuntercraftgn.procedures.DamageProcedure.isInKnockdown(this);
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	// Os ataques sao controlados por tryAttack em aiStep; estes métodos ficam vazios
	public void performBiteAttack(net.minecraft.world.entity.LivingEntity target) {
	}

	public void performJumpAttack(net.minecraft.world.entity.LivingEntity target) {
	}
}
