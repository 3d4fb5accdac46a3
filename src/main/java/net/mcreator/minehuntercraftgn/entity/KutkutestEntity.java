/*
 * Runs a GeckoLib-animated boss monster whose behaviour is a per-tick state machine in aiStep.
 * Each tick, aiStep hands control to the first active mode among knockdown, dying, sleep, flee and
 * flight. Otherwise it updates the rage and flee checks, counts down the shared timers, fires
 * attack hits from processAttackDamage when currentAttackTimer reaches set values, and lets
 * tryAttack or startRandomFly begin something new. Each start method writes currentAttack, its
 * timer, usually a cooldown, and an animation name through setAnimation. Three animation
 * controllers read those same fields, and fireballs in flight are tracked in activeFireballs so
 * they can be discarded when the boss dies.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.minehuntercraftgn.procedures.DamageProcedureYianKutKuProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.BossEvent;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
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
 * KutkutestEntity com GeckoLib
 * Sistema completo de ataques, movimentação e stun
 * 
 * Timeline de ataques (em ticks a 20 TPS):
 * - AttackMortida: 20 ticks (1s), dano aos 10 ticks
 * - AttackBicada: 60 ticks (3s), dano aos 10, 25, 40, 50, 55 ticks
 * - AttackRaboGiroDublo: 60 ticks (3s), dano aos 20 e 40 ticks (raio 5 blocos)
 * - AttackFireBall: 25 ticks (1.25s), projétil aos 15 ticks
 * - Knockdown: Movimento parado + dano zerado
 */
public class KutkutestEntity extends Monster implements GeoEntity {
	
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(KutkutestEntity.class,
			EntityDataSerializers.BOOLEAN);

	/**
	 * Synced animation name, written by setAnimation together with animationprocedure and read
	 * back by getSyncedAnimation; it holds "undefined" until the first setAnimation call.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(KutkutestEntity.class,
			EntityDataSerializers.STRING);
	
	// Sistema de texturas
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(KutkutestEntity.class,
			EntityDataSerializers.STRING);

	/**
	 * GeckoLib per-instance animation cache, returned by getAnimatableInstanceCache for the three
	 * controllers registered in registerControllers.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot clip the procedure controller should play. "empty" means none, and only
	 * then does movementPredicate pick Idle or Walk loops; procedurePredicate sets it back to
	 * "empty" once the clip has stopped.
	 */
	public String animationprocedure = "empty";
	
	/**
	 * Red progress boss bar. Players join it when they start tracking the boss and leave when they
	 * stop, and customServerAiStep sets its fill to the health fraction.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(this.getDisplayName(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
	
	// Variáveis de controle de ataque
	private int attackCooldown = 0;
	/**
	 * Ticks left in the current action. aiStep decrements it before calling processAttackDamage,
	 * so the hit values in the tick arrays are readings of this countdown, not elapsed ticks.
	 * While it is above zero, tryAttack starts nothing.
	 */
	private int currentAttackTimer = 0;
	/**
	 * Name of the running action. It is both the key of the processAttackDamage switch and the
	 * clip name attackingPredicate plays; aiStep empties it when the timer runs out.
	 */
	private String currentAttack = "";
	
	// Controle de movimento
	private int stopMovementTicks = 0;
	/**
	 * Set together with stopMovementTicks by stopMovement. While it is above zero, aiStep restores
	 * the yaw it saved before super.aiStep, so goals cannot turn the boss.
	 */
	private int rotationLockTicks = 0;
	/**
	 * Horizontal unit vector fixed when a dash charge begins; it drives the charge velocity and
	 * the knockback direction of every dash hit.
	 */
	private Vec3 dashDirection = Vec3.ZERO;
	private boolean isDashing = false;
	/**
	 * Set by the first player struck during a charge, so contact damage lands at most once per
	 * charge; the finish methods also skip their immediate area hit when it is set.
	 */
	private boolean dashHit = false;
	/**
	 * Timeout for the AttackDash1 charge, counted down in processAttackDamage; at zero it ends the
	 * charge only if no player was hit.
	 */
	private int extendedDashTimer = 0;
	
	/**
	 * Rage state. rageTimer counts the 600-tick rage down, and alreadyRaged, set in checkRageMode,
	 * blocks a second rage until wakeUp clears it.
	 */
	private boolean isRageMode = false;
	private int rageTimer = 0;
	/**
	 * Set when rage ends. In this class it changes only movementPredicate, which then picks the
	 * IdleLento and WalkLento loops.
	 */
	private boolean isWeak = false;
	private boolean isStunned = false;
	private int stunTimer = 0;
	private boolean isCriticallyStunned = false;
	private int critStunTimer = 0;
	/**
	 * Flee state: isFleeing lasts while the boss flies off, and fleeTarget is the landing point
	 * chosen by startFlee. hasFled, below, prevents a second flee until wakeUp clears it.
	 */
	private boolean isFleeing = false;
	private int fleeTimer = 0;
	private Vec3 fleeTarget = null;
	private boolean isSleeping = false;
	private int sleepTimer = 0;
	private float healthBeforeSleep = 0;
	/**
	 * Random-flight state, driven by continueFlying toward flyTarget. flyCooldown (200 after
	 * landing) and randomFlyCooldown (600 from takeoff) must both be zero before another takeoff,
	 * and both count down only on ticks that reach the general path of aiStep.
	 */
	private boolean isFlying = false;
	private int flyCooldown = 0;
	private Vec3 flyTarget = null;
	private boolean isFlyingBack = false;
	private int flyBackCooldown = 0;
	/**
	 * Health at the previous rage check. checkRageMode adds each drop to damageTakenCounter and
	 * ignores rises from healing.
	 */
	private int lastHealth = 0;
	private int damageTakenCounter = 0;
	private boolean hasFled = false;
	/**
	 * False until tryAttack first finds a target, which then plays the Avista intro instead of an
	 * attack. addAdditionalSaveData does not write it, so a reloaded boss plays the intro again.
	 */
	private boolean hasPlayedSpawnAnimation = false;
	private int randomFlyCooldown = 0; 
	
	/**
	 * Durations are in ticks at 20 per second. Damage values are multiplied by 1.8 in rage, so the
	 * 12-damage bite becomes 21.6.
	 */
	private static final int ATTACK_MORTIDA_DURATION = 20;
	private static final int ATTACK_MORTIDA_DAMAGE = 12;
	private static final int ATTACK_MORTIDA_DAMAGE_TICK = 10;
	
	private static final int ATTACK_BICADA_DURATION = 60;
	private static final int ATTACK_BICADA_DAMAGE = 4;
	/**
	 * Countdown values for the five pecks. In a 60-tick action they land 5, 10, 20, 35 and 50
	 * ticks after the start (60 minus each value).
	 */
	private static final int[] BICADA_TICKS = {10, 25, 40, 50, 55};
	
	private static final int ATTACK_RABO_DURATION = 60;
	private static final int ATTACK_RABO_DAMAGE = 10;
	private static final int ATTACK_RABO_RANGE = 5;
	/**
	 * Countdown values for the tail spin. Timer 40 comes first, 20 ticks in, with knockback 4;
	 * timer 20 follows, 40 ticks in, with knockback 3.
	 */
	private static final int[] RABO_TICKS = {20, 40};
	
	private static final int ATTACK_FIREBALL_DURATION = 25;
	private static final int ATTACK_FIREBALL_DAMAGE = 15;
	private static final int ATTACK_FIREBALL_TICK = 15;
	
	/**
	 * The dash wind-up starts at timer 20, and the charge begins when the timer reaches 15. The
	 * charge then runs for up to 100 ticks at 2.5 blocks per tick and stops after 20 blocks
	 * travelled.
	 */
	private static final int DASH_PREPARE_DURATION = 20;
	private static final int DASH_EXTENDED_DURATION = 100;
	private static final int DASH_FINAL_DURATION = 10;
	private static final int DASH_DAMAGE = 8;
	private static final double DASH_SPEED = 2.5;
	
	private static final int DASH_FIRE_PREPARE_DURATION = 20;
	private static final int DASH_FIRE_DURATION = 10;
	private static final int DASH_FIRE_FINAL_DURATION = 10;
	private static final int DASH_FIRE_DAMAGE = 6;
	private static final double DASH_FIRE_SPEED = 2.5;
	/**
	 * Radius used by createFireTrail. Integer offsets within 2 blocks count, 13 cells in all: the
	 * centre, 4 at distance 1, 4 diagonals at 1.41 and 4 at distance 2.
	 */
	private static final int FIRE_TRAIL_RADIUS = 2;
	
	private static final int FIREBALLSS_DURATION = 80;
	private static final int FIREBALLSS_DAMAGE = 12;
	/**
	 * The triple volley fires at timer 60, 40 and 20 of the 80-tick action, which is 20, 40 and 60
	 * ticks in.
	 */
	private static final int[] FIREBALLSS_TICKS = {20, 40, 60};
	
	
	private static final int FLY_START_DURATION = 10;
	private static final int FLY_LOOP_DURATION = 20;
	private static final int FLY_LAND_DURATION = 10;
	private static final double FLY_SPEED = 0.8;
	private static final int FLY_BACK_DURATION = 70;
	private static final double FLY_BACK_SPEED = 1.2;
	/**
	 * A random flight aims 25 blocks above the ground at its target column and moves 0.8 times the
	 * horizontal part of its direction each tick.
	 */
	private static final int FLY_HEIGHT = 25;
	private static final int FLY_DISTANCE = 40;
	/**
	 * Set on each random takeoff. With rolls only every 300 ticks, it always skips at least the
	 * next roll.
	 */
	private static final int RANDOM_FLY_COOLDOWN_MAX = 600; 
	
	private static final int RAGE_DURATION = 600;
	/**
	 * Rage starts once 450 health has been lost since the counter was last reset, a third of the
	 * 1350 maximum. It then lasts 600 ticks with damage multiplied by 1.8.
	 */
	private static final int RAGE_DAMAGE_THRESHOLD = 450;
	private static final float RAGE_DAMAGE_MULTIPLIER = 1.8f;
	private static final double RAGE_SPEED_MULTIPLIER = 1.6;
	
	private static final int POST_RAGE_STUN_DURATION = 600;
	private int postRageStunTimer = 0;
	
	private static final int FLEE_DURATION = 300;
	private static final int SLEEP_DURATION = 3600;
	/**
	 * The boss flees when health falls to 10% or less (135 of 1350) outside rage. It climbs to Y
	 * 130 at 0.35 blocks per tick before flying level, and FLEE_TIMEOUT caps the whole flight at
	 * 600 ticks.
	 */
	private static final float FLEE_HEALTH_THRESHOLD = 0.1f;
	private static final int FLY_BACK_COOLDOWN_DURATION = 3600;
	private static final int FLEE_FLIGHT_HEIGHT = 130;
	private static final double FLEE_ASCEND_SPEED = 0.35;
	private static final int FLEE_TIMEOUT = 600;
	
	/**
	 * Fireballs still in flight. Each removes itself on expiry or impact, and aiStep discards the
	 * rest once the boss is dying.
	 */
	private final List<SmallFireball> activeFireballs = new ArrayList<>();
	
	/**
	 * flightTimer counts flee ticks toward the timeout, ascendingFlight marks the climbing phase
	 * of a flee, and sleepAnimationStarted records that the Dormindo loop has replaced IndoDormi.
	 */
	private int flightTimer = 0;
	private boolean ascendingFlight = false;
	private boolean alreadyRaged = false;
	private boolean sleepAnimationStarted = false;
	
	/**
	 * Positions where each dash charge began, used to end a charge after 20 blocks.
	 */
	private Vec3 dashStartPos = null;
	private Vec3 dashFireStartPos = null;
	private static final int FLY_LINEAR_DURATION = 20;

	/**
	 * Records the starting health as the baseline for the rage counter and marks the boss as
	 * persistent so it is not despawned.
	 */
	public KutkutestEntity(EntityType<KutkutestEntity> type, Level world) {
		super(type, world);
		xpReward = 50;
		setNoAi(false);
		setPersistenceRequired();
		this.lastHealth = (int) getHealth();
	}

	@Override
	public boolean requiresCustomPersistence() {
		return true;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHOOT, false);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_kut_ku"); // Textura padrão
	}
	
	/**
	 * Define a textura do boss
	 */
	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}
	
	/**
	 * Obtém a textura atual do boss
	 */
	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	@Override
	public void startSeenByPlayer(ServerPlayer player) {
		super.startSeenByPlayer(player);
		// Adding players as they start tracking the boss, and removing them as they stop, limits
		// the boss bar to players who have the boss in view range.
		this.bossInfo.addPlayer(player);
	}

	@Override
	public void stopSeenByPlayer(ServerPlayer player) {
		super.stopSeenByPlayer(player);
		this.bossInfo.removePlayer(player);
	}

	@Override
	public void customServerAiStep() {
		super.customServerAiStep();
		// Fill is the health fraction from 0 to 1; for example, 675 of 1350 health gives a half
		// bar.
		this.bossInfo.setProgress(this.getHealth() / this.getMaxHealth());
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// The melee goal chases the target at 1.2 times speed, and its attack gate adds the
		// knockdown, stun, sleep and flight checks. Base attack damage starts at 0 from
		// createAttributes, and in this class only disableKnockdownMode raises it to 11, so
		// vanilla melee hits use 0 until then.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				return this.isTimeToAttack() && !isKnockedDown() && !isStunned && !isSleeping && !isFlying;
			}
		});
		// Targets the nearest player without needing line of sight or a reachable path;
		// HurtByTargetGoal at priority 4 also retargets to whatever hurt the boss.
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
		this.goalSelector.addGoal(3, new RandomStrollGoal(this, 1));
		this.targetSelector.addGoal(4, new HurtByTargetGoal(this));
		this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(6, new FloatGoal(this));
	}

	public boolean isKnockedDown() {
		// Knockdown state is held by DamageProcedureYianKutKuProcedure, not by this class; every
		// guard here asks it afresh each time.
		return DamageProcedureYianKutKuProcedure.isInKnockdown(this);
	}

	public boolean isRageMode() {
		return isRageMode;
	}

	public boolean isWeak() {
		return isWeak;
	}

	public void stopMovement(int ticks) {
		// Locks movement and rotation for the same number of ticks; aiStep counts each down once
		// per general-path tick.
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
	}

	public void enableKnockdownMode() {
		// Sets the base attack damage attribute that vanilla melee uses. The custom attacks in
		// this class use their own damage constants instead.
		setAttackDamage(0.0f);
		System.out.println("Knockdown ativado - Dano de ataque zerado!");
	}

	public void disableKnockdownMode() {
		setAttackDamage(11.0f);
		System.out.println("Knockdown desativado - Dano de ataque restaurado!");
	}

	private void setAttackDamage(float damage) {
		this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
	}

	@Override
	public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) {
		BlockPos pos = blockPosition();
		// Spawning needs open sky, a Y of at least 64 and a raw brightness of at least 12 at the
		// block position, before the usual monster checks run.
		if (!level.canSeeSky(pos))
			return false;
		if (pos.getY() < 64)
			return false;
		int skyLight = level.getMaxLocalRawBrightness(pos);
		if (skyLight < 12)
			return false;
		return super.checkSpawnRules(level, spawnType);
	}

	@Override
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		if (this.isSleeping || this.isFleeing) {
			return false;
		}
		return false;
	}
	
	private void checkRageMode() {
		// Skipped in any special state. While it is skipped, lastHealth stays put, so the next
		// check counts the net change over the whole gap: a loss taken in flight still counts,
		// while one healed back during sleep does not.
		if (this.isSleeping || this.isFleeing || this.isFlying || this.isRageMode || this.alreadyRaged 
				|| this.isDeadOrDying() || this.isKnockedDown() || this.isStunned || this.isCriticallyStunned) {
			return;
		}
		
		int currentHealth = (int) getHealth();
		// Worked example: lastHealth 1000 and current health 940 add 60 to the counter; eight such
		// checks reach 480, which is at least 450, and start rage.
		int damageTaken = this.lastHealth - currentHealth;
		
		if (damageTaken > 0) {
			this.damageTakenCounter += damageTaken;
		}
		
		this.lastHealth = currentHealth;
		
		if (this.damageTakenCounter >= RAGE_DAMAGE_THRESHOLD && !this.alreadyRaged) {
			activateRageMode();
			this.alreadyRaged = true;
		}
	}
	
	private void activateRageMode() {
		// Rage opens with the 50-tick Raiva roar as the current action. Raiva has no case in
		// processAttackDamage, so it only blocks new attacks, and the boss is frozen in place for
		// 40 ticks.
		if (this.isRageMode) return;
		
		this.isRageMode = true;
		this.rageTimer = RAGE_DURATION;
		this.currentAttack = "Raiva";
		this.currentAttackTimer = 50;
		setAnimation("Raiva");
		stopMovement(40);
		playSound("soundraiva");
		
		spawnRageParticles();
		
		System.out.println("=== Entrando em Raiva ===");
	}
	
	private void deactivateRageMode() {
		// Ending rage clears the damage counter and marks the boss weak. alreadyRaged stays set,
		// so rage cannot return before the boss wakes from a sleep.
		this.isRageMode = false;
		this.rageTimer = 0;
		this.damageTakenCounter = 0;
		this.postRageStunTimer = POST_RAGE_STUN_DURATION;
		this.isWeak = true;
		
		System.out.println("=== Saindo da Raiva ===");
	}
	
	private void updateRageMode() {
		if (!this.isRageMode) return;
		
		// Called only on the general path of aiStep, so the 600 ticks (30 seconds) of rage do not
		// run down during flight, flee or sleep ticks.
		this.rageTimer--;
		
		if (this.rageTimer <= 0) {
			deactivateRageMode();
		}
		
		if (this.tickCount % 10 == 0) {
			spawnRageParticles();
		}
	}
	
	private void spawnRageParticles() {
		if (level() instanceof ServerLevel serverLevel) {
			// Particles are sent from the server to nearby clients; on the client side the level
			// check makes this do nothing.
			serverLevel.sendParticles(ParticleTypes.ANGRY_VILLAGER, getX(), getY() + 1.5, getZ(), 8, 1.0, 1.0, 1.0, 0);
			serverLevel.sendParticles(ParticleTypes.SMOKE, getX(), getY() + 1.0, getZ(), 10, 1.0, 1.0, 1.0, 0.05);
		}
	}
	
	private void startRandomFly() {
		if (this.isFlying || this.isKnockedDown() || this.isStunned || this.isSleeping || this.isDeadOrDying()) {
			return;
		}
		
		if (this.randomFlyCooldown > 0) {
			return;
		}
		
		if (this.flyCooldown > 0) {
			return;
		}
		
		// A takeoff is rolled only on ticks that are multiples of 300, with 15% odds, and aiStep
		// also requires the boss to be on the ground with no action running on that exact tick.
		if (this.tickCount % 300 == 0) {
			if (this.random.nextInt(100) < 15) {
				System.out.println("=== Iniciando Voo Aleatório ===");
				
				this.randomFlyCooldown = RANDOM_FLY_COOLDOWN_MAX;
				this.isFlying = true;
				
				// Escolhe uma direção aleatória
				double angle = this.random.nextDouble() * 2.0 * Math.PI;
				double distance = 40 + this.random.nextDouble() * 30;
				
				// The target lies 40 to 70 blocks away in a random direction, 25 blocks above the
				// highest motion-blocking surface there; for example, angle 0 and distance 50 put
				// it 50 blocks along +X.
				double targetX = getX() + Math.cos(angle) * distance;
				double targetZ = getZ() + Math.sin(angle) * distance;
				
				// Acha o chão na posição alvo
				int groundY = level().getHeight(Heightmap.Types.MOTION_BLOCKING, (int)targetX, (int)targetZ);
				this.flyTarget = new Vec3(targetX, groundY + FLY_HEIGHT, targetZ);
				
				// Gravity is off for the whole flight; landFlying, goToSleep and
				// readAdditionalSaveData turn it back on.
				this.setNoGravity(true);
				setAnimation("FlyStar");
				stopMovement(FLY_START_DURATION);
				
				playSound("soundflystart");
			}
		}
	}
	
	private void continueFlying() {
		// A flight without a target is ended at once through landFlying.
		if (!this.isFlying || this.flyTarget == null) {
			if (this.isFlying && this.flyTarget == null) {
				landFlying();
			}
			return;
		}
		
		// FlyLinear or FlyLoop is set only when currentAttack changes, so setAnimation does not
		// restart the clip every tick.
		if (this.isFlyingBack || this.isDashing) {
			if (!this.currentAttack.equals("FlyLinear")) {
				this.currentAttack = "FlyLinear";
				setAnimation("FlyLinear");
				System.out.println("Animação: FlyLinear (movimento rápido)");
			}
		} else {
			if (this.currentAttackTimer <= 0 || !this.currentAttack.equals("FlyLoop")) {
				if (!this.currentAttack.equals("FlyLoop")) {
					this.currentAttack = "FlyLoop";
					setAnimation("FlyLoop");
					System.out.println("Animação: FlyLoop (voo planado)");
				}
			}
		}
		
		// The wind push runs on every flight tick, so players near the flying boss are shoved
		// again each tick.
		createWindEffect();
		
		Vec3 toTarget = this.flyTarget.subtract(position());
		// Horizontal distance only; height is handled separately by the band check below.
		double distate = Math.sqrt(toTarget.x * toTarget.x + toTarget.z * toTarget.z);
		
		// Landing needs the boss within 10 blocks horizontally and 5 vertically, or blocked by
		// terrain. The ±2 dead band below keeps the height steady near the target.
		if ((distate < 10.0 && Math.abs(toTarget.y) < 5.0) || (this.horizontalCollision && getY() >= this.flyTarget.y - 2.0)) {
			System.out.println("=== Pousando ===");
			landFlying();
			return;
		}
		
		Vec3 direction = toTarget.normalize();
		double verticalSpeed = 0;
		
		// Vertical speed is ±0.5 outside a 2-block band around the target height. Horizontal speed
		// comes from the normalized 3D direction: toTarget (30, 40, 0) normalizes to (0.6, 0.8,
		// 0), giving 0.48 along X and +0.5 upward.
		if (getY() < this.flyTarget.y - 2.0) {
			verticalSpeed = 0.5;
		} else if (getY() > this.flyTarget.y + 2.0) {
			verticalSpeed = -0.5;
		}
		
		Vec3 movement = new Vec3(
			direction.x * FLY_SPEED,
			verticalSpeed,
			direction.z * FLY_SPEED
		);
		
		setDeltaMovement(movement);
		
		// atan2 gives the angle measured from +X, while yaw 0 faces +Z, and subtracting 90
		// converts between the two. For example, direction (0, 0, 1) gives 90 − 90 = 0.
		float targetYaw = (float) Math.toDegrees(Math.atan2(direction.z, direction.x)) - 90;
		setYRot(targetYaw);
		yBodyRot = targetYaw;
		yHeadRot = targetYaw;
	}
	
	private void createWindEffect() {
		if (level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.CLOUD, getX(), getY() + 1.5, getZ(), 8, 1.5, 1.0, 1.5, 0.1);
			serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, getX(), getY() + 1.5, getZ(), 5, 1.5, 1.0, 1.5, 0);
			
			// The box is grown by 5 blocks in each direction. Creative players are left alone;
			// others get a 0.8 horizontal push away from the boss plus 0.2 upward, and hurtMarked
			// makes the server send that velocity to the client.
			AABB area = getBoundingBox().inflate(5.0);
			for (Entity entity : level().getEntities(this, area)) {
				if (entity instanceof Player player && player.isAlive() && !player.isCreative()) {
					Vec3 windDirection = player.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize();
					Vec3 push = windDirection.scale(0.8);
					player.setDeltaMovement(push.x, 0.2, push.z);
					player.hurtMarked = true;
				}
			}
		}
	}
	
	private void createStrongWindEffect() {
		if (level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.CLOUD, getX(), getY() + 1.5, getZ(), 20, 2.0, 1.5, 2.0, 0.2);
			serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, getX(), getY() + 1.5, getZ(), 15, 2.0, 1.5, 2.0, 0.1);
			
			// One-off blast used on flee takeoff: a 6-block reach, a 1.5 push and a 0.5 lift.
			AABB area = getBoundingBox().inflate(6.0);
			for (Entity entity : level().getEntities(this, area)) {
				if (entity instanceof Player player && player.isAlive() && !player.isCreative()) {
					Vec3 awayFromBoss = player.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize();
					Vec3 push = awayFromBoss.scale(1.5);
					player.setDeltaMovement(push.x, 0.5, push.z);
					player.hurtMarked = true;
				}
			}
		}
	}
	
	private void landFlying() {
		// Landing clears both flight flags, restores gravity, shoves the boss down at 1.5 and
		// starts the 10-tick FlyPouso action, which holds movement and blocks attacks. flyCooldown
		// 200 then delays the next takeoff.
		if (!this.isFlying) return;
		
		this.isFlying = false;
		this.isFlyingBack = false;
		this.setNoGravity(false);
		
		this.currentAttack = "FlyPouso";
		this.currentAttackTimer = FLY_LAND_DURATION;
		setAnimation("FlyPouso");
		stopMovement(FLY_LAND_DURATION);
		
		playSound("soundflyland");
		System.out.println("Animação: FlyPouso");
		
		setDeltaMovement(0, -1.5, 0);
		
		this.flyCooldown = 200;
		this.flyTarget = null;
		System.out.println("=== Voo finalizado, pousou ===");
	}
	
	private void checkFleeAndSleep() {
		// Runs once per wake cycle: hasFled stays set after the flee until wakeUp clears it.
		if (this.isSleeping || this.isFleeing || this.hasFled) {
			return;
		}
		
		if (this.isKnockedDown() || this.isStunned || this.isCriticallyStunned) {
			return;
		}
		
		if (this.isDeadOrDying()) {
			return;
		}
		
		float healthPercentage = getHealth() / getMaxHealth();
		// Example: at 1350 maximum, health 135 gives 0.1 and triggers the flee. During rage the
		// flee waits, so it starts only after rage ends.
		if (healthPercentage <= FLEE_HEALTH_THRESHOLD && !this.isRageMode) {
			System.out.println("=== Vida baixa! Fugindo para dormir ===");
			startFlee();
			this.hasFled = true;
		}
	}
	
	private void startFlee() {
		if (this.isFleeing) return;
		
		// An ongoing random flight is cancelled first, so the flee takes over the flight flags.
		if (this.isFlying) {
			this.isFlying = false;
			this.setNoGravity(false);
		}
		
		this.isFleeing = true;
		this.ascendingFlight = true;
		this.flightTimer = 0;
		this.fleeTimer = FLEE_DURATION;
		
		createStrongWindEffect();
		
		// With a target, the landing point is 500 blocks directly away from it, reduced to ground
		// level by findGroundPosition. The direction includes the height difference, so a target
		// far below shrinks the horizontal part; without a target, the point is the ground under
		// the boss itself.
		LivingEntity target = getTarget();
		if (target != null) {
			Vec3 awayFromTarget = position().subtract(target.position()).normalize();
			Vec3 fleePos = position().add(awayFromTarget.scale(500));
			this.fleeTarget = findGroundPosition(fleePos);
			System.out.println("=== Alvo de fuga: " + fleeTarget + " ===");
		} else {
			this.fleeTarget = position().add(0, 10, 0);
			this.fleeTarget = findGroundPosition(this.fleeTarget);
		}
		
		// isFlying and no-gravity are set here because continueFlee relies on flight flags for the
		// whole flee.
		this.flyCooldown = 0;
		this.isFlying = true;
		this.setNoGravity(true);
		setAnimation("FlyStar");
		stopMovement(10);
		
		playSound("soundflystart");
		System.out.println("=== Fugindo! Subindo para Y=" + FLEE_FLIGHT_HEIGHT + " ===");
	}
	
	private void continueFlee() {
		if (!this.isFleeing) return;
		
		if (!this.isFlying) {
			this.isFlying = true;
			this.setNoGravity(true);
		}
		
		if (this.ascendingFlight) {
			if (!this.currentAttack.equals("FlyStar")) {
				this.currentAttack = "FlyStar";
				setAnimation("FlyStar");
				System.out.println("Animação: FlyStar (subindo)");
			}
		} else {
			if (!this.currentAttack.equals("FlyLinear")) {
				this.currentAttack = "FlyLinear";
				setAnimation("FlyLinear");
				System.out.println("Animação: FlyLinear (fuga rápida)");
			}
		}
		
		// Counts every flee tick, the climb included, and forces a landing after 600 ticks (30
		// seconds) whether or not the point was reached.
		this.flightTimer++;
		if (this.flightTimer > FLEE_TIMEOUT) {
			System.out.println("=== Timeout de voo! Forçando pouso e dormindo ===");
			forceLandingAndGoToSleep();
			return;
		}
		
		if (this.ascendingFlight) {
			// Climb phase: straight up at 0.35 per tick until Y 130; from Y 70 that takes about
			// 172 ticks at the set speed. fleeTimer does not run during the climb because this
			// branch returns first.
			if (getY() < FLEE_FLIGHT_HEIGHT) {
				setDeltaMovement(0, FLEE_ASCEND_SPEED, 0);
				return;
			} else {
				this.ascendingFlight = false;
				System.out.println("=== Altitude 130 atingida! Voando horizontalmente ===");
			}
		}
		
		if (this.fleeTarget != null) {
			Vec3 toTarget = this.fleeTarget.subtract(position());
			double horizontalDistance = Math.sqrt(toTarget.x * toTarget.x + toTarget.z * toTarget.z);
			
			// Sleep begins within 15 horizontal blocks of the landing point; otherwise the boss
			// flies level toward it at 1.2 per tick, with no vertical speed.
			if (horizontalDistance < 15.0) {
				System.out.println("=== Chegou perto do destino, vai dormir ===");
				goToSleep();
				return;
			}
			
			Vec3 direction = toTarget.normalize();
			
			Vec3 movement = new Vec3(
				direction.x * FLY_BACK_SPEED,
				0,
				direction.z * FLY_BACK_SPEED
			);
			
			setDeltaMovement(movement);
			
			float targetYaw = (float) Math.toDegrees(Math.atan2(direction.z, direction.x)) - 90;
			setYRot(targetYaw);
			yBodyRot = targetYaw;
			yHeadRot = targetYaw;
		}
		
		// Gives the level phase 300 ticks. At the set 1.2 per tick that covers at most 360 blocks,
		// so a landing point 500 blocks away is not reached at that speed and sleep starts here
		// instead.
		this.fleeTimer--;
		if (this.fleeTimer <= 0) {
			System.out.println("=== Tempo de fuga esgotado, vai dormir ===");
			goToSleep();
		}
	}
	
	private void forceLandingAndGoToSleep() {
		// Drops the boss with a downward shove; goToSleep, called right after, zeroes that motion
		// and snaps the boss to the ground anyway.
		if (this.isFlying) {
			this.isFlying = false;
			this.setNoGravity(false);
			setDeltaMovement(0, -1.5, 0);
		}
		
		this.flyCooldown = 200;
		this.flyTarget = null;
		
		goToSleep();
	}
	
	private void goToSleep() {
		this.isFleeing = false;
		this.ascendingFlight = false;
		this.isFlying = false;
		this.setNoGravity(false);
		
		setDeltaMovement(0, 0, 0);
		
		// Places the boss one above the MOTION_BLOCKING height of its column, so a flee that ends
		// high in the air finishes on the surface in a single step.
		BlockPos pos = blockPosition();
		int groundY = level().getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
		setPos(getX(), groundY + 1, getZ());
		
		startSleep();
	}
	
	/**
	 * Returns the centre of the block column at the given x and z, one above its MOTION_BLOCKING
	 * height; the input y is ignored.
	 */
	private Vec3 findGroundPosition(Vec3 pos) {
		Level world = level();
		int x = (int) Math.floor(pos.x);
		int z = (int) Math.floor(pos.z);
		
		int groundY = world.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
		
		return new Vec3(x + 0.5, groundY + 1, z + 0.5);
	}
	
	private void startSleep() {
		// Sleep clears the target and navigation and starts the 20-tick IndoDormi action;
		// continueSleep later swaps it for the looping Dormindo.
		if (this.isSleeping) return;
		
		this.isSleeping = true;
		this.isFleeing = false;
		this.ascendingFlight = false;
		this.isFlying = false;
		this.sleepAnimationStarted = false;
		
		setDeltaMovement(0, 0, 0);
		getNavigation().stop();
		setTarget(null);
		
		this.currentAttack = "IndoDormi";
		this.currentAttackTimer = 20;
		setAnimation("IndoDormi");
		stopMovement(20);
		this.animationprocedure = "IndoDormi";
		
		System.out.println("=== Indo dormir ===");
	}
	
	private void continueSleep() {
		if (!this.isSleeping) return;
		
		if (this.currentAttackTimer > 0) {
			this.currentAttackTimer--;
		}
		
		setDeltaMovement(0, 0, 0);
		getNavigation().stop();
		
		if (getTarget() != null) {
			setTarget(null);
		}
		
		System.out.println("Sleep Debug -> Animation: " + this.currentAttack + " Timer: " + this.currentAttackTimer);
		
		// After the 20-tick IndoDormi countdown, Dormindo is set with an Integer.MAX_VALUE timer.
		// That keeps tryAttack blocked and the attacking controller's timer check satisfied until
		// wakeUp, called from hurt, replaces the action.
		if (!this.sleepAnimationStarted && this.currentAttackTimer <= 0 && this.currentAttack.equals("IndoDormi")) {
			this.sleepAnimationStarted = true;
			this.currentAttack = "Dormindo";
			this.currentAttackTimer = Integer.MAX_VALUE;
			setAnimation("Dormindo");
			this.animationprocedure = "Dormindo";
			stopMovement(20);
			System.out.println("=== Dormindo (loop infinito) ===");
		}
		
		// Puts Dormindo back if something else overwrote currentAttack during sleep.
		if (this.sleepAnimationStarted && !this.currentAttack.equals("Dormindo")) {
			this.currentAttack = "Dormindo";
			setAnimation("Dormindo");
			this.animationprocedure = "Dormindo";
		}
		
		// Heals 1 health every 20 ticks, one per second; going from 135 back to 1350 would take
		// 1215 seconds.
		if (this.tickCount % 20 == 0) {
			heal(1.0f);
		}
	}
	
	private void wakeUp() {
		// Waking re-arms both rage and flee by clearing alreadyRaged and hasFled, and runs a
		// 20-tick Acordando action before attacks resume. damageTakenCounter is not reset here, so
		// loss counted before the sleep still counts toward the next rage.
		if (!this.isSleeping) return;
		
		this.isSleeping = false;
		this.sleepTimer = 0;
		this.sleepAnimationStarted = false;
		this.alreadyRaged = false;
		this.currentAttack = "Acordando";
		this.currentAttackTimer = 20;
		setAnimation("Acordando");
		stopMovement(20);
		this.animationprocedure = "Acordando";
		this.isFleeing = false;
		this.isFlying = false;
		this.ascendingFlight = false;
		this.hasFled = false;
		
		System.out.println("=== Acordando! Voltando ao combate ===");
	}
	
	private void tryAttack() {
		if (isDeadOrDying() || this.isKnockedDown() || this.isStunned || this.isCriticallyStunned || this.isSleeping || this.isFlying || this.isFlyingBack || this.isFleeing) {
			return;
		}
		
		if (this.attackCooldown > 0 || this.currentAttackTimer > 0) {
			return;
		}
		
		LivingEntity target = getTarget();
		if (target == null)
			return;
		
		// The first time a target is found, the 60-tick Avista intro replaces any attack.
		if (!this.hasPlayedSpawnAnimation) {
			startAvista();
			return;
		}
		
		// Distance bands with a 0–99 roll. Under 5 blocks: bite 40%, peck 30%, tail 30%. Under 12:
		// a roll below 50 dashes in or out of rage, otherwise a single fireball. Under 25: in
		// rage, triple volley 30% and single fireball 30%; outside rage, single fireball 60%; dash
		// fire takes the rest in both. Farther: fireball or dash fire at 50/50.
		double distance = distanceTo(target);
		
		int attackRoll = this.random.nextInt(100);
		
		if (distance < 5) {
			if (attackRoll < 40) {
				startAttackMortida();
				System.out.println("Attack escolhido: Mordida");
			} else if (attackRoll < 70) {
				startAttackBicada();
				System.out.println("Attack escolhido: Bicada");
			} else {
				startAttackRabo();
				System.out.println("Attack escolhido: Giro de Cauda");
			}
		} else if (distance < 12) {
			if (this.isRageMode && attackRoll < 25) {
				startAttackDash();
				System.out.println("Attack escolhido: Dash (Raiva)");
			} else if (attackRoll < 50) {
				startAttackDash();
				System.out.println("Attack escolhido: Dash");
			} else {
				startAttackFireball();
				System.out.println("Attack escolhido: Fireball");
			}
		} else if (distance < 25) {
			if (this.isRageMode && attackRoll < 30) {
				startAttackFireBallss();
				System.out.println("Attack escolhido: Triple Fireball (Raiva)");
			} else if (attackRoll < 60) {
				startAttackFireball();
				System.out.println("Attack escolhido: Fireball");
			} else {
				startAttackDashFire();
				System.out.println("Attack escolhido: Dash Fire");
			}
		} else {
			if (attackRoll < 50) {
				startAttackFireball();
				System.out.println("Attack escolhido: Fireball (longa distância)");
			} else {
				startAttackDashFire();
				System.out.println("Attack escolhido: Dash Fire (longa distância)");
			}
		}
	}
	
	private void startAvista() {
		// Freezes the boss for the 60-tick intro, with a matching 60-tick cooldown.
		if (this.hasPlayedSpawnAnimation) return;
		
		this.hasPlayedSpawnAnimation = true;
		this.currentAttack = "Avista";
		this.currentAttackTimer = 60;
		this.attackCooldown = 60;
		setAnimation("Avista");
		stopMovement(60);
		playSound("soundgritokutku");
	}

	/**
	 * Each start method sets the action, its timer and a cooldown that runs down in parallel. For
	 * example, a bite timer of 20 with cooldown 40 means the next choice comes 40 ticks after this
	 * one.
	 */
	private void startAttackMortida() {
		this.currentAttack = "AttackMortida";
		this.currentAttackTimer = ATTACK_MORTIDA_DURATION;
		this.attackCooldown = 40;
		setAnimation("AttackMortida");
		stopMovement(ATTACK_MORTIDA_DURATION);
		playSound("soundattackmordidakutku");
	}

	private void startAttackBicada() {
		this.currentAttack = "AttackBicada";
		this.currentAttackTimer = ATTACK_BICADA_DURATION;
		this.attackCooldown = 80;
		setAnimation("AttackBicada");
		stopMovement(ATTACK_BICADA_DURATION);
		playSound("soundattackbicadakutku");
	}

	private void startAttackRabo() {
		this.currentAttack = "AttackRaboGiroDublo";
		this.currentAttackTimer = ATTACK_RABO_DURATION;
		this.attackCooldown = 100;
		setAnimation("AttackRaboGiroDublo");
		stopMovement(ATTACK_RABO_DURATION);
		playSound("soundattackgiroduolkutku");
		spawnWindParticles();
	}

	private void startAttackFireball() {
		this.currentAttack = "AttackFireBall";
		this.currentAttackTimer = ATTACK_FIREBALL_DURATION;
		this.attackCooldown = 120;
		setAnimation("AttackFireBall");
		stopMovement(ATTACK_FIREBALL_DURATION);
		playSound("soundfireballattackkutku");
	}

	private void startAttackDash() {
		// The wind-up stops movement for 20 ticks, or 12 in rage. The charge begins 5 ticks in,
		// and the stop step in aiStep runs after processAttackDamage, so the charge velocity is
		// cleared until these stop ticks run out: 15 more ticks normally, 7 in rage.
		if (this.currentAttackTimer > 0) return;
		
		this.currentAttack = "AttackDash";
		this.currentAttackTimer = DASH_PREPARE_DURATION;
		this.attackCooldown = 100;
		setAnimation("AttackDash");
		int prepareDuration = this.isRageMode ? 12 : DASH_PREPARE_DURATION;
		stopMovement(prepareDuration);
		playSound("dashattack");
		
		System.out.println("Dash iniciado!");
	}
	
	private void startDashCharge() {
		// Needs a target; without one the action stays AttackDash until its timer ends.
		LivingEntity target = getTarget();
		if (target == null) return;
		
		this.currentAttack = "AttackDash1";
		this.currentAttackTimer = DASH_EXTENDED_DURATION;
		this.isDashing = true;
		this.extendedDashTimer = DASH_EXTENDED_DURATION;
		this.dashHit = false;
		
		this.dashStartPos = position();
		
		// The direction is taken in the ground plane: multiplying by (1, 0, 1) before normalizing
		// means a target above or below does not slow the charge.
		Vec3 toTarget = target.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize();
		this.dashDirection = new Vec3(toTarget.x, 0, toTarget.z);
		
		setAnimation("AttackDash1");
		// Rotation stays locked for the 100-tick charge, or 62 ticks in rage, so the boss keeps
		// facing the charge direction.
		int speedDuration = this.isRageMode ? 62 : DASH_EXTENDED_DURATION;
		this.rotationLockTicks = speedDuration;
		
		playSound("dashattack1");
		
		float targetYaw = (float) Math.toDegrees(Math.atan2(this.dashDirection.z, this.dashDirection.x)) - 90;
		setYRot(targetYaw);
		yBodyRot = targetYaw;
		yHeadRot = targetYaw;
	}
	
	private void finishDash() {
		// The landing step lasts 10 ticks. If the charge never touched a player, players within 3
		// blocks take dash damage now, and processAttackDamage applies the same area hit again at
		// timer 5 whether or not a hit landed.
		this.isDashing = false;
		this.currentAttack = "AttackDashFinal";
		this.currentAttackTimer = DASH_FINAL_DURATION;
		setAnimation("AttackDashFinal");
		stopMovement(DASH_FINAL_DURATION);
		playSound("dashattackfinal");
		
		spawnDashLandingParticles();
		
		if (!this.dashHit) {
			applyDashDamageAtPosition();
		}
		
		System.out.println("Dash finalizado!");
	}
	
	private void startAttackDashFire() {
		// Uses the same wind-up as the dash but with cooldown 150; the charge starts at timer 15.
		if (this.currentAttackTimer > 0) return;
		
		this.currentAttack = "AttackDashFire";
		this.currentAttackTimer = DASH_FIRE_PREPARE_DURATION;
		this.attackCooldown = 150;
		setAnimation("AttackDash");
		int prepareDuration = this.isRageMode ? 12 : DASH_FIRE_PREPARE_DURATION;
		stopMovement(prepareDuration);
		playSound("dashattack1");
		
		System.out.println("Dash Fire iniciado!");
	}

	private void startDashFireCharge() {
		LivingEntity target = getTarget();
		if (target == null) return;
		
		this.currentAttack = "AttackDashFireCharge";
		// The fire charge lasts only 10 ticks. If neither a wall nor the 20-block cap stops it,
		// aiStep clears the action when the timer reaches 0 and finishDashFireFinal is not called.
		this.currentAttackTimer = DASH_FIRE_DURATION;
		this.isDashing = true;
		this.dashHit = false;
		
		this.dashFireStartPos = position();
		
		Vec3 toTarget = target.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize();
		this.dashDirection = new Vec3(toTarget.x, 0, toTarget.z);
		
		setAnimation("AttackDashFire");
		// Rotation stays locked for 10 ticks, or 6 in rage.
		int speedDuration = this.isRageMode ? 6 : DASH_FIRE_DURATION;
		this.rotationLockTicks = speedDuration;
		
		playSound("dashattack1");
		
		float targetYaw = (float) Math.toDegrees(Math.atan2(this.dashDirection.z, this.dashDirection.x)) - 90;
		setYRot(targetYaw);
		yBodyRot = targetYaw;
		yHeadRot = targetYaw;
	}
	
	private void createFireTrail() {
		if (level() instanceof ServerLevel serverLevel) {
			// Places fire only in air cells that sit on a solid block at the boss's own height,
			// using the 13 offsets within radius 2. setBlock flag 3 updates neighbours and sends
			// the change to clients.
			BlockPos pos = BlockPos.containing(getX(), getY(), getZ());
			
			for (int x = -FIRE_TRAIL_RADIUS; x <= FIRE_TRAIL_RADIUS; x++) {
				for (int z = -FIRE_TRAIL_RADIUS; z <= FIRE_TRAIL_RADIUS; z++) {
					BlockPos firePos = pos.offset(x, 0, z);
					double distance = Math.sqrt(x * x + z * z);
					
					if (distance <= FIRE_TRAIL_RADIUS) {
						if (serverLevel.getBlockState(firePos).isAir() && 
							serverLevel.getBlockState(firePos.below()).isSolid()) {
							serverLevel.setBlock(firePos, Blocks.FIRE.defaultBlockState(), 3);
						}
					}
				}
			}
			
			serverLevel.sendParticles(ParticleTypes.FLAME, getX(), getY() + 1.0, getZ(), 20, 1.5, 1.0, 1.5, 0.05);
		}
	}
	
	private void finishDashFireFinal() {
		// Mirrors finishDash: an immediate area hit if the charge missed, then a second hit at
		// timer 5 from processAttackDamage.
		this.isDashing = false;
		this.currentAttack = "AttackDashFireFinal";
		this.currentAttackTimer = DASH_FIRE_FINAL_DURATION;
		setAnimation("AttackDashFinal");
		stopMovement(DASH_FIRE_FINAL_DURATION);
		playSound("dashattackfinal");
		
		if (!this.dashHit) {
			applyDashFireDamageAtPosition();
		}
		
		System.out.println("Dash Fire finalizado!");
	}
	private void startAttackFireBallss() {
		// Holds the boss still for all 80 ticks of the volley, with a 200-tick cooldown.
		if (this.currentAttackTimer > 0) return;
		
		this.currentAttack = "AttackFireBallss";
		this.currentAttackTimer = FIREBALLSS_DURATION;
		this.attackCooldown = 200;
		setAnimation("AttackFireBallss");
		stopMovement(FIREBALLSS_DURATION);
		playSound("fireballssattack");
		
		System.out.println("Triple Fireball iniciado!");
	}
	
	private void applyDamageInFront(double range, float damage, double knockback) {
		// Hits players in a box grown by range horizontally and 1 vertically, and only those
		// within 60° of the look direction, where the dot product of unit vectors is above 0.5. A
		// player at 45° gives about 0.71 and is hit; one at 90° gives 0 and is missed. Both
		// vectors include the vertical component.
		if (this.isKnockedDown() || this.isStunned) return;
		
		Vec3 lookVec = getLookAngle().normalize();
		AABB area = getBoundingBox().inflate(range, 1.0, range);
		
		float finalDamage = this.isRageMode ? damage * RAGE_DAMAGE_MULTIPLIER : damage;
		
		for (Entity entity : level().getEntities(this, area)) {
			if (entity instanceof Player player && player.isAlive()) {
				Vec3 toPlayer = player.position().subtract(position()).normalize();
				double dot = lookVec.dot(toPlayer);
				
				if (dot > 0.5) {
					player.hurt(damageSources().mobAttack(this), finalDamage);
					Vec3 kb = lookVec.scale(knockback);
					// Knockback replaces the player's velocity with the look direction scaled by
					// knockback, plus 0.3 upward; hurtMarked sends it to the client.
					player.setDeltaMovement(kb.x, 0.3, kb.z);
					player.hurtMarked = true;
				}
			}
		}
	}

	/**
	 * Hits every living player in a box grown by range in all directions, with no facing test, and
	 * pushes each one horizontally away from the boss.
	 */
	private void applyDamageAround(double range, float damage, double knockback) {
		if (this.isKnockedDown() || this.isStunned) return;
		
		AABB area = getBoundingBox().inflate(range);
		
		float finalDamage = this.isRageMode ? damage * RAGE_DAMAGE_MULTIPLIER : damage;
		
		for (Entity entity : level().getEntities(this, area)) {
			if (entity instanceof Player player && player.isAlive()) {
				player.hurt(damageSources().mobAttack(this), finalDamage);
				Vec3 away = player.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize().scale(knockback);
				player.setDeltaMovement(away.x, 0.3, away.z);
				player.hurtMarked = true;
			}
		}
	}

	/**
	 * Area hit with a 3-block reach used at the end of a dash. The knockback follows the dash
	 * direction at strength 3 rather than pointing away from the boss.
	 */
	private void applyDashDamageAtPosition() {
		if (this.isKnockedDown() || this.isStunned) return;
		
		AABB area = getBoundingBox().inflate(3.0);
		
		float finalDamage = this.isRageMode ? DASH_DAMAGE * RAGE_DAMAGE_MULTIPLIER : DASH_DAMAGE;
		
		for (Entity entity : level().getEntities(this, area)) {
			if (entity instanceof Player player && player.isAlive()) {
				player.hurt(damageSources().mobAttack(this), finalDamage);
				Vec3 knockback = this.dashDirection.scale(3.0);
				player.setDeltaMovement(knockback.x, 0.5, knockback.z);
				player.hurtMarked = true;
			}
		}
	}
	
	/**
	 * Fire variant: players burn for 80 ticks, and a fire trail is laid around the boss once for
	 * each player hit.
	 */
	private void applyDashFireDamageAtPosition() {
		if (this.isKnockedDown() || this.isStunned) return;
		
		AABB area = getBoundingBox().inflate(3.0);
		
		float finalDamage = this.isRageMode ? DASH_FIRE_DAMAGE * RAGE_DAMAGE_MULTIPLIER : DASH_FIRE_DAMAGE;
		
		for (Entity entity : level().getEntities(this, area)) {
			if (entity instanceof Player player && player.isAlive()) {
				player.hurt(damageSources().mobAttack(this), finalDamage);
				player.setRemainingFireTicks(80);
				Vec3 knockback = this.dashDirection.scale(3.0);
				player.setDeltaMovement(knockback.x, 0.5, knockback.z);
				player.hurtMarked = true;
				createFireTrail();
			}
		}
	}
	/**
	 * The single fireball aims at the target's position in 3D, spawns 2 blocks toward it and 2 up,
	 * and flies at speed 1.6 with inaccuracy 0.5. Damage is fixed when it is fired, so rage at
	 * that moment decides between 15 and 27.
	 */
	private void shootFireball() {
		if (!(level() instanceof ServerLevel serverLevel)) return;
		
		LivingEntity target = getTarget();
		if (target == null) return;
		
		Vec3 lookVec = target.position().subtract(position()).normalize();
		
		float finalDamage = this.isRageMode ? ATTACK_FIREBALL_DAMAGE * 1.8f : ATTACK_FIREBALL_DAMAGE;
		
		// The subclass adds a 100-tick lifetime and a single-impact guard: hasHit makes the first
		// impact, whether ground contact seen in tick or a call to onHit, the only one.
		SmallFireball fireball = new SmallFireball(level(), this, new Vec3(0, 0, 0)) {
			private int lifeTime = 0;
			private boolean hasHit = false;
			
			@Override	
			public void tick() {
				super.tick();
				this.lifeTime++;
				
				if (this.lifeTime > 100) {
					this.discard();
					activeFireballs.remove(this);
					return;
				}
				
				// Ground contact also counts as an impact and goes through the same onHitGround
				// burst.
				if (onGround() && !this.hasHit) {
					this.hasHit = true;
					onHitGround();
				}
			}
			
			// Burst: players within 2.5 blocks of the fireball take the captured damage, credited
			// to the boss, and burn for 100 ticks, and a fire circle of radius 2 is laid. The
			// damage needs the owner to still be a living entity.
			private void onHitGround() {
				if (!level().isClientSide) {
					ServerLevel serverWorld = (ServerLevel) level();
					
					AABB area = getBoundingBox().inflate(2.5);
					for (Entity entity : serverWorld.getEntities(this, area)) {
						if (entity instanceof Player player) {
							if (getOwner() instanceof LivingEntity owner) {
								player.hurt(damageSources().mobAttack(owner), finalDamage);
							}
							player.setRemainingFireTicks(100);
						}
					}
					
					createFireCircle(serverWorld, BlockPos.containing(getX(), getY(), getZ()), 2);
					
					this.discard();
					activeFireballs.remove(this);
				}
			}
			
			// Replaces the vanilla impact handling without calling it, so only the effects written
			// here apply.
			@Override
			protected void onHit(HitResult result) {
				if (this.hasHit) return;
				this.hasHit = true;
				
				if (result.getType() == HitResult.Type.ENTITY) {
					EntityHitResult entityHit = (EntityHitResult) result;
					Entity entity = entityHit.getEntity();
					
					// Only players are affected. Hitting any other entity sets hasHit without
					// discarding the fireball, which then lasts until its lifetime ends.
					if (entity instanceof Player player) {
						if (getOwner() instanceof LivingEntity owner) {
							player.hurt(damageSources().mobAttack(owner), finalDamage);
						}
						player.setRemainingFireTicks(100);
						this.discard();
						activeFireballs.remove(this);
					}
				} else if (result.getType() == HitResult.Type.BLOCK) {
					onHitGround();
				}
			}
		};
		
		fireball.setPos(getX() + lookVec.x * 2, getY() + 2, getZ() + lookVec.z * 2);
		fireball.shoot(lookVec.x, lookVec.y + 0.1, lookVec.z, 1.6f, 0.5f);
		level().addFreshEntity(fireball);
		this.activeFireballs.add(fireball);
	}

	/**
	 * Fires three fireballs: one along the boss's facing and one 45° to either side. (−sin yaw, 0,
	 * cos yaw) is the horizontal forward vector for a yaw; yaw 0 gives (0, 0, 1).
	 */
	private void shootTripleFireball() {
		if (!(level() instanceof ServerLevel serverLevel)) return;
		
		playSound("fireballtri");
		
		// Captured per volley: 21.6 damage if the boss is in rage when it fires, 12 otherwise.
		float finalDamage = this.isRageMode ? FIREBALLSS_DAMAGE * 1.8f : FIREBALLSS_DAMAGE;
		
		double yawRad = Math.toRadians(getYRot());
		
		Vec3[] directions = {
			new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad)),
			new Vec3(-Math.sin(yawRad + Math.PI/4), 0, Math.cos(yawRad + Math.PI/4)),
			new Vec3(-Math.sin(yawRad - Math.PI/4), 0, Math.cos(yawRad - Math.PI/4))
		};
		
		for (Vec3 dir : directions) {
			shootFireballWithDirection(serverLevel, dir, finalDamage);
		}
		
		serverLevel.sendParticles(ParticleTypes.FLAME, getX(), getY() + 2.0, getZ(), 30, 1.5, 1.0, 1.5, 0.1);
	}
	
	private void shootFireballWithDirection(ServerLevel world, Vec3 direction, float damage) {
		// Works like the single fireball but lives 60 ticks and loses an extra 0.08 of vertical
		// speed each tick unless set to no gravity, so the volley arcs downward.
		SmallFireball fireball = new SmallFireball(world, this, new Vec3(0, 0, 0)) {
			private int lifeTime = 0;
			private boolean hasHit = false;
			
			@Override
			public void tick() {
				super.tick();
				this.lifeTime++;
				
				if (!this.isNoGravity()) {
					Vec3 movement = this.getDeltaMovement();
					this.setDeltaMovement(movement.x, movement.y - 0.08, movement.z);
				}
				
				if (this.lifeTime > 60) {
					this.discard();
					activeFireballs.remove(this);
					return;
				}
				
				if (onGround() && !this.hasHit) {
					this.hasHit = true;
					onHitGround();
				}
			}
			
			private void onHitGround() {
				if (!level().isClientSide) {
					ServerLevel serverWorld = (ServerLevel) level();
					
					AABB area = getBoundingBox().inflate(2.5);
					for (Entity entity : serverWorld.getEntities(this, area)) {
						if (entity instanceof Player player) {
							if (getOwner() instanceof LivingEntity owner) {
								player.hurt(damageSources().mobAttack(owner), damage);
							}
							player.setRemainingFireTicks(100);
						}
					}
					
					createFireCircle(serverWorld, BlockPos.containing(getX(), getY(), getZ()), 2);
					
					this.discard();
					activeFireballs.remove(this);
				}
			}
			
			@Override
			protected void onHit(HitResult result) {
				if (this.hasHit) return;
				this.hasHit = true;
				
				if (result.getType() == HitResult.Type.ENTITY) {
					EntityHitResult entityHit = (EntityHitResult) result;
					Entity entity = entityHit.getEntity();
					
					if (entity instanceof Player player) {
						if (getOwner() instanceof LivingEntity owner) {
							player.hurt(damageSources().mobAttack(owner), damage);
						}
						player.setRemainingFireTicks(100);
						this.discard();
						activeFireballs.remove(this);
					}
				} else if (result.getType() == HitResult.Type.BLOCK) {
					onHitGround();
				}
			}
		};
		
		fireball.setPos(getX() + direction.x * 1.5, getY() + 1.5, getZ() + direction.z * 1.5);
		// An angle of 0.4 radians lifts each shot about 23° above horizontal: cos 0.4 × 1.2 ≈
		// 1.105 horizontal against sin 0.4 × 1.2 ≈ 0.467 up. shoot normalizes this vector before
		// applying speed 1.2.
		double angle = 0.4;
		double vx = Math.cos(angle) * 1.2;
		double vz = Math.cos(angle) * 1.2;
		double vy = Math.sin(angle) * 1.2;
		fireball.shoot(direction.x * vx, vy, direction.z * vz, 1.2f, 0.5f);
		world.addFreshEntity(fireball);
		this.activeFireballs.add(fireball);
	}
	
	/**
	 * Uses a 0.5 tolerance on the radius, so with radius 2 offsets up to √5 ≈ 2.24 count, 21 cells
	 * in all, while the corners at 2.83 are left out.
	 */
	private void createFireCircle(ServerLevel level, BlockPos center, int radius) {
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				BlockPos pos = center.offset(x, 0, z);
				double dist = Math.sqrt(x * x + z * z);
				
				if (dist <= radius + 0.5) {
					if (level.getBlockState(pos).isAir() && 
						level.getBlockState(pos.below()).isSolid()) {
						level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
					}
				}
			}
		}
	}
	
	/**
	 * Dispatches on currentAttack. aiStep calls this only while the decremented timer is above
	 * zero, and the timer drops by one each tick, so each equality check fires once per action.
	 * Actions without a case, such as Raiva or the flight names, do nothing here.
	 */
	private void processAttackDamage() {
		if (this.isDeadOrDying()) return;
		if (this.currentAttackTimer <= 0) return;
		
		switch (this.currentAttack) {
		case "AttackDash":
			// Timer 15 is 5 ticks into the 20-tick wind-up; startDashCharge then raises the timer
			// to 100.
			if (this.currentAttackTimer == 15) {
				startDashCharge();
			}
			return;
			
		case "AttackDash1":
			if (this.isDashing) {
				Vec3 movement = this.dashDirection.scale(DASH_SPEED);
				setDeltaMovement(movement.x, 0, movement.z);
				
				// A wall stops the charge at once and moves to the landing step.
				if (this.horizontalCollision) {
					System.out.println("Dash bateu em uma parede! Finalizando...");
					this.isDashing = false;
					finishDash();
					return;
				}
				
				// Contact test in a box grown by 2 blocks. The first living player struck takes
				// dash damage and knockback of strength 4, and the charge keeps running.
				AABB area = getBoundingBox().inflate(2.0);
				for (Entity entity : level().getEntities(this, area)) {
					if (entity instanceof Player player) {
						if (player.isAlive() && !this.dashHit) {
							this.dashHit = true;
							
							float finalDamage = this.isRageMode ? DASH_DAMAGE * RAGE_DAMAGE_MULTIPLIER : DASH_DAMAGE;
							player.hurt(damageSources().mobAttack(this), finalDamage);
							
							Vec3 knockback = this.dashDirection.scale(4.0);
							player.setDeltaMovement(knockback.x, 0.5, knockback.z);
							player.hurtMarked = true;
							System.out.println("Dash acertou o jogador, continuando corrida...");
						}
					}
				}
				
				if (this.dashStartPos != null) {
					// Distance is measured in 3D from where the charge began; at 2.5 per tick, 20
					// blocks take 8 ticks of unhindered movement.
					double distanciaPercorrida = position().distanceTo(this.dashStartPos);
					if (distanciaPercorrida >= 20.0) {
						System.out.println("Dash percorreu 20 blocos, finalizando!");
						this.isDashing = false;
						finishDash();
					}
				}
				
				if (this.extendedDashTimer > 0) {
					this.extendedDashTimer--;
				}
				
				// The timeout ends the charge only if nothing was hit. After a hit, the charge
				// ends at a wall, at 20 blocks, or when aiStep clears the action at timer 0, which
				// skips finishDash.
				if (this.extendedDashTimer <= 0 && !this.dashHit) {
					if (this.isDashing) {
						System.out.println("Dash finalizado por timeout!");
						this.isDashing = false;
						finishDash();
						return;
					}
				}
			}
			return;
			
		case "AttackDashFinal":
			// DASH_FINAL_DURATION − 5 is timer 5, halfway through the 10-tick landing.
			if (this.currentAttackTimer == (DASH_FINAL_DURATION - 5)) {
				applyDashDamageAtPosition();
			}
			return;
			
		case "AttackDashFire":
			if (this.currentAttackTimer == 15) {
				startDashFireCharge();
			}
			return;
			
		case "AttackDashFireCharge":
			if (this.isDashing) {
				Vec3 movement = this.dashDirection.scale(DASH_FIRE_SPEED);
				setDeltaMovement(movement.x, 0, movement.z);
				
				// Fire is laid under the boss on every charge tick, before the wall check.
				createFireTrail();
				
				if (this.horizontalCollision) {
					System.out.println("Dash Fire bateu em uma parede! Finalizando...");
					this.isDashing = false;
					finishDashFireFinal();
					return;
				}
				
				AABB area = getBoundingBox().inflate(2.0);
				for (Entity entity : level().getEntities(this, area)) {
					if (entity instanceof Player player) {
						if (player.isAlive() && !this.dashHit) {
							this.dashHit = true;
							
							float finalDamage = this.isRageMode ? DASH_FIRE_DAMAGE * RAGE_DAMAGE_MULTIPLIER : DASH_FIRE_DAMAGE;
							player.hurt(damageSources().mobAttack(this), finalDamage);
							
							player.setRemainingFireTicks(80);
							
							Vec3 knockback = this.dashDirection.scale(3.0);
							player.setDeltaMovement(knockback.x, 0.4, knockback.z);
							player.hurtMarked = true;
							
							createFireTrail();
							System.out.println("Dash Fire acertou, continuando...");
						}
					}
				}
				
				if (this.dashFireStartPos != null) {
					double distanciaPercorrida = position().distanceTo(this.dashFireStartPos);
					if (distanciaPercorrida >= 20.0) {
						System.out.println("Dash Fire percorreu 20 blocos, finalizando!");
						this.isDashing = false;
						finishDashFireFinal();
						return;
					}
				}
			}
			return;
			
		case "AttackDashFireFinal":
			if (this.currentAttackTimer == (DASH_FIRE_FINAL_DURATION - 5)) {
				applyDashFireDamageAtPosition();
			}
			return;
			
		case "AttackFireBallss":
			for (int tick : FIREBALLSS_TICKS) {
				if (this.currentAttackTimer == tick) {
					shootTripleFireball();
				}
			}
			return;
			
		case "AttackMortida":
			if (this.currentAttackTimer == ATTACK_MORTIDA_DAMAGE_TICK) {
				// Bite: 4-block reach, 12 damage, knockback 2.
				applyDamageInFront(4.0, ATTACK_MORTIDA_DAMAGE, 2.0);
			}
			return;
			
		case "AttackBicada":
			for (int tick : BICADA_TICKS) {
				if (this.currentAttackTimer == tick) {
					// Each peck deals 4 damage with light knockback 0.5; all five total 20, or 36
					// in rage.
					applyDamageInFront(4.0, ATTACK_BICADA_DAMAGE, 0.5);
				}
			}
			return;
			
		case "AttackRaboGiroDublo":
			if (this.currentAttackTimer == RABO_TICKS[0]) {
				applyDamageAround(ATTACK_RABO_RANGE, ATTACK_RABO_DAMAGE, 3.0);
				spawnWindParticles();
			} else if (this.currentAttackTimer == RABO_TICKS[1]) {
				applyDamageAround(ATTACK_RABO_RANGE, ATTACK_RABO_DAMAGE, 4.0);
				spawnWindParticles();
			}
			return;
			
		case "AttackFireBall":
			if (this.currentAttackTimer == ATTACK_FIREBALL_TICK) {
				shootFireball();
			}
			return;
			
		case "Avista":
			return;
		}
	}
	
	private void spawnWindParticles() {
		if (level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, getX(), getY() + 1.5, getZ(), 10, 2.0, 1.0, 2.0, 0.0);
			serverLevel.sendParticles(ParticleTypes.CLOUD, getX(), getY() + 1.0, getZ(), 15, 2.0, 1.0, 2.0, 0.1);
		}
	}
	
	private void spawnDashLandingParticles() {
		if (level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.CLOUD, getX(), getY() + 0.5, getZ(), 20, 1.5, 0.5, 1.5, 0.1);
			serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, getX(), getY() + 0.3, getZ(), 15, 1.2, 0.2, 1.2, 0.05);
			serverLevel.sendParticles(ParticleTypes.SWEEP_ATTACK, getX(), getY() + 0.5, getZ(), 10, 1.5, 0.5, 1.5, 0);
		}
	}
	
	private void playSound(String soundName) {
		// Looks the sound up under the minehuntercraftgn namespace and plays it at volume and
		// pitch 1; if the lookup gives null, nothing plays.
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:" + soundName);
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0f, 1.0f);
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Fire-block and fall damage are refused outright. Damage taken while asleep wakes the
		// boss before it is applied, and every other case goes to the vanilla hurt.
		if (source.is(DamageTypes.IN_FIRE))
			return false;
		if (source.is(DamageTypes.FALL))
			return false;
		
		if (this.isKnockedDown()) {
			return super.hurt(source, amount);
		}
		
		if (this.isSleeping) {
			System.out.println("=== Tomou dano durante o sono! Acordando! ===");
			wakeUp();
			return super.hurt(source, amount);
		}
		
		return super.hurt(source, amount);
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		return BuiltInRegistries.SOUND_EVENT.get(
			ResourceLocation.parse("minehuntercraftgn:soundhurtkutku"));
	}

	@Override
	public SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.get(
			ResourceLocation.parse("minehuntercraftgn:sounddeathkutku"));
	}

	@Override
	public boolean fireImmune() {
		return true;
	}

	@Override
	public void aiStep() {
		// Knockdown outranks every other state. Each tick it forces base attack damage to 0, stops
		// motion and navigation and drops the target, while none of the timers count down.
		if (this.isKnockedDown()) {
			if (getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() != 0) {
				setAttackDamage(0.0f);
			}
			
			setDeltaMovement(0, 0, 0);
			getNavigation().stop();
			setTarget(null);
			
			super.aiStep();
			return;
		}
		
		// On death, live fireballs are discarded and the list is cleared, so no projectile
		// outlives the boss.
		if (this.isDeadOrDying()) {
			for (SmallFireball fireball : this.activeFireballs) {
				if (fireball.isAlive()) {
					fireball.discard();
				}
			}
			this.activeFireballs.clear();
			
			super.aiStep();
			return;
		}
		
		// Sleep, flee and flight each run their own handler and return early, so attack timers,
		// cooldowns, rage and the flee check pause during them.
		if (this.isSleeping) {
			continueSleep();
			super.aiStep();
			return;
		}
		
		if (this.isFleeing) {
			continueFlee();
			super.aiStep();
			return;
		}
		
		if (this.isFlying) {
			continueFlying();
			super.aiStep();
			return;
		}
		
		// Order matters: rage is checked before flee, and checkFleeAndSleep refuses to flee during
		// rage, so a boss that reaches 10% while in rage flees only after rage ends.
		checkRageMode();
		updateRageMode();
		checkFleeAndSleep();
		
		if (this.randomFlyCooldown > 0) {
			this.randomFlyCooldown--;
		}
		
		if (this.flyCooldown > 0) {
			this.flyCooldown--;
		}
		
		if (this.rotationLockTicks > 0) {
			this.rotationLockTicks--;
		}
		
		if (this.attackCooldown > 0) {
			this.attackCooldown--;
		}
		
		// The timer is decremented before the check below, so an action started at 20 is processed
		// at 19 down to 1 and cleared on the tick it reaches 0.
		if (this.currentAttackTimer > 0) {
			this.currentAttackTimer--;
		}
		
		if (this.currentAttackTimer > 0) {
			processAttackDamage();
		} else {
			this.currentAttack = "";
			this.isDashing = false;
		}
		
		// Runs after processAttackDamage, so any horizontal velocity set by an attack this tick is
		// cancelled while stop ticks remain; vertical speed is kept so gravity still acts.
		if (this.stopMovementTicks > 0) {
			this.stopMovementTicks--;
			setDeltaMovement(0, getDeltaMovement().y, 0);
			getNavigation().stop();
		}
		
		// Yaw is saved before super.aiStep, where goals may turn the boss, and restored after it
		// while the rotation lock lasts.
		float currentYaw = getYRot();
		
		super.aiStep();
		
		if (this.rotationLockTicks > 0) {
			setYRot(currentYaw);
			this.yBodyRot = currentYaw;
			this.yHeadRot = currentYaw;
		}
		
		// Attack selection runs only on the server, after this tick's vanilla movement, and only
		// when no action or cooldown is active.
		if (!level().isClientSide && this.currentAttackTimer <= 0 && this.attackCooldown <= 0 && !this.isFlying && !this.isFlyingBack && !this.isKnockedDown() && !this.isStunned && !this.isCriticallyStunned && !this.isFleeing && !this.isSleeping) {
			tryAttack();
		}
		
		// Random flight also requires the boss to be on the ground with no action running.
		if (!level().isClientSide && !this.isFlying && !this.isFleeing && !this.isSleeping && !this.isKnockedDown() && !this.isStunned && onGround() && this.currentAttackTimer <= 0) {
			startRandomFly();
		}
	}

	/**
	 * 1350 health, knockback resistance 1 and base attack damage 0. The custom attacks use their
	 * own constants, so this attribute affects only vanilla melee.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3);
		builder = builder.add(Attributes.MAX_HEALTH, 1350);
		builder = builder.add(Attributes.ARMOR, 1.5);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 0);
		builder = builder.add(Attributes.FOLLOW_RANGE, 48);
		builder = builder.add(Attributes.STEP_HEIGHT, 0.6);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 3.2);
		return builder;
	}

	/**
	 * Loops Idle or Walk only when no procedure clip is pending; no movement and a limb swing
	 * within ±0.15 count as standing. Rage uses the normal loops, and weakness uses the Lento
	 * loops.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (this.isKnockedDown()) {
			return PlayState.STOP;
		}
		
		if (isDeadOrDying()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		}
		if (this.isFlying || this.isFlyingBack) {
			return PlayState.STOP;
		}
		if (this.animationprocedure.equals("empty")) {
			if (this.isRageMode) {
				if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) {
					return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
				}
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			} else if (this.isWeak) {
				if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) {
					return event.setAndContinue(RawAnimation.begin().thenLoop("IdleLento"));
				}
				return event.setAndContinue(RawAnimation.begin().thenLoop("WalkLento"));
			}
			
			if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		return PlayState.STOP;
	}

	/**
	 * In flight, the current action name loops; on the ground it plays once while its timer runs.
	 * An empty name stops the controller.
	 */
	private PlayState attackingPredicate(AnimationState event) {
		if (this.isFlying || this.isFlyingBack) {
			if (!this.currentAttack.isEmpty()) {
				return event.setAndContinue(RawAnimation.begin().thenLoop(this.currentAttack));
			}
			return PlayState.STOP;
		}
		
		if (!this.currentAttack.isEmpty() && this.currentAttackTimer > 0) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(this.currentAttack));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// During knockdown, the current procedure clip is restarted whenever it stops, unless the
		// name is "empty" or Idle.
		if (this.isKnockedDown()) {
			if (!this.animationprocedure.equals("empty") && !this.animationprocedure.equals("Idle")) {
				if (!this.animationprocedure.equals("empty")) {
					if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
						event.getController().forceAnimationReset();
						event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
					}
					return PlayState.CONTINUE;
				}
				return PlayState.STOP;
			}
			return PlayState.STOP;
		}
		
		// Plays animationprocedure once, resetting the controller first, when the name differs
		// from prevAnim, or replays it when the controller has stopped. After the clip stops, the
		// name is cleared to "empty", which hands the model back to movementPredicate.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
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
	
	/**
	 * Last procedure name given to the controller; procedurePredicate compares against it to spot
	 * a new name and reset before playing it.
	 */
	String prevAnim = "empty";

	@Override
	protected void tickDeath() {
		++this.deathTime;
		// Removal waits 48 ticks, 2.4 seconds, so the Death animation can play.
		if (this.deathTime == 48) {
			this.remove(KutkutestEntity.RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * Writes both the synced name and the local animationprocedure; the start methods call it
	 * during server ticks.
	 */
	public void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
		this.animationprocedure = animation;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Three controllers with 4-tick transitions run side by side: movement loops, action clips
		// and procedure clips.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "attacking", 4, this::attackingPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// Only the texture name is written on top of the vanilla data; rage, sleep and intro flags
		// are not.
		compound.putString("Texture", getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		if (compound.contains("Texture")) {
			setTexture(compound.getString("Texture"));
		}
		// Health is loaded by now, so the rage check starts from the saved value.
		this.lastHealth = (int) getHealth();
		// Flight state is not saved, so the boss starts back on the ground with gravity.
		this.setNoGravity(false);
	}
	
	@Override
	public void baseTick() {
		super.baseTick();
		// Recomputes the bounding box every tick from getDefaultDimensions.
		this.refreshDimensions();
	}
	
	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		// Scale 1.0 keeps the size the entity type was registered with.
		return super.getDefaultDimensions(pose).scale(1.0F);
	}

	/**
	 * Spawn placement hook; it adds no placement rules here.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
