/*
 * A large boss monster whose server-side aiStep runs a state machine. Its states are, in order of
 * precedence, paralysis or flash stun, calling (roaring), sleeping, retreating, knockdown, and
 * then normal combat with timed melee, ice-ball and jumping attacks. Incoming damage goes through
 * receiveMultipartHit, which scales it by element and body part, may start a hurt stun, wakes a
 * sleeper, counts damage taken while fleeing and wears down the horn. Each visual state is a
 * string in the synced ANIMATION field; setAnimation triggers the matching clip on the single
 * "main" GeckoLib controller. Helper head and body-part entities are re-created periodically and
 * discarded on death, and most state is written to and read from NBT.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.EnumSet;
import java.util.List;

import net.mcreator.minehuntercraftgn.GoalsVelociprey.GoalsAllVelociprey;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.procedures.CorpseGiadromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageGiadromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DromeKnockdown;
import net.mcreator.minehuntercraftgn.procedures.SpawnGiadromeWorldProcedure;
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
import net.minecraft.world.effect.MobEffectInstance;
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

public class GiadromeEntity extends ManualAttackMonster implements GeoEntity, DromeKnockdown.Drome {
	/**
	 * Defined with a default of false; nothing else in this class reads or writes it.
	 */
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(GiadromeEntity.class,
			EntityDataSerializers.BOOLEAN);
	/**
	 * Name of the one-shot clip that is playing. "undefined" (the initial value), "empty", "Idle"
	 * and "Walk" all mean locomotion, and the controller then chooses idle or walk by itself.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(GiadromeEntity.class,
			EntityDataSerializers.STRING);
	/**
	 * Texture key sent to clients; it becomes "texture_giadromedanificado" once the horn breaks
	 * and is saved as "Texture".
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(GiadromeEntity.class,
			EntityDataSerializers.STRING);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Mirrors the last name given to setAnimation, or "empty" after resumeLocomotionAnimation; on
	 * clients onSyncedDataUpdated rewrites it from ANIMATION.
	 */
	public String animationprocedure = "empty";
	/**
	 * While positive, aiStep zeroes horizontal velocity and stops navigation each tick; set
	 * together with rotationLockTicks by stopMovement.
	 */
	public int stopMovementTicks = 0;
	/**
	 * While positive, smoothFaceTarget does nothing, so the mob holds the heading it had when an
	 * attack or roar began.
	 */
	private int rotationLockTicks = 0;
	private float yawVelocity = 0.0F;
	/**
	 * Gates only the ranged choices (ice ball and star jump); bites use meleeAttackCooldown, so a
	 * close target can still be bitten while the ranged cooldown runs.
	 */
	private int attackCooldown = 0;
	private int meleeAttackCooldown = 0;

	// Sistema de controle de ataques
	public int currentAttackTimer = 0;
	private String currentAttack = "";
	/**
	 * Only applyJumpDamage checks this flag, so the landing strike hits at most once per jump.
	 */
	private boolean attackDamageApplied = false;
	/**
	 * 12-tick window after beginRepositionHop; while positive, tryAttack and the first-encounter
	 * roar wait.
	 */
	private int repositionTicks = 0;
	/**
	 * Ticks since the synced animation last changed. baseTick increments it on both sides, and
	 * setAnimation, resumeLocomotionAnimation and onSyncedDataUpdated reset it.
	 */
	private int hitboxAnimationTicks = 0;

	// Constantes para os estados
	private static final int DAMAGE_DURATION = 40;
	/**
	 * Passed to DromeHabitatAbilities.shouldTriggerDamageStun as the threshold for starting the
	 * 40-tick "Dano" stun.
	 */
	private static final int DAMAGE_THRESHOLD = 30;
	private static final int ATTACK_DURATION = 20;
	private static final int ATTACK_DAMAGE = 10;
	private static final int ATTACK_DAMAGE_TICK = 10;
	/**
	 * Length of the crouch before the leap; startJump fires when the timer reads 1, which is the
	 * 15th tick.
	 */
	private static final int STARJUMP_DURATION = 15;
	private static final double STARJUMP_UP_SPEED = 1.2D;
	private static final double STARJUMP_FORWARD_SPEED = 1.4D;
	private static final int JUMP_DURATION = 10;
	private static final double JUMP_UP_SPEED = 0.6D;
	private static final int JUMP_ATTACK_DURATION = 10;
	/**
	 * Damage of the landing strike; it is dealt while the JumpPoseAttack timer reads 8 down to 2,
	 * a 7-tick window.
	 */
	private static final int JUMP_ATTACK_DAMAGE = 14;
	private static final int JUMP_ATTACK_TICK = 5;
	/**
	 * Downward speed forced at the start of the landing strike; horizontal speed is kept.
	 */
	private static final double JUMP_ATTACK_FALL_SPEED = 1.4D;
	private static final int ICE_ATTACK_DURATION = 20;
	/**
	 * The ball leaves when the 20-tick AttackShoot timer reads 10, on the attack's 11th tick.
	 */
	private static final int ICE_FIRE_TICK = 10;
	/**
	 * Ice balls are only chosen for targets between 5 and 26 blocks away, measured centre to
	 * centre.
	 */
	private static final double ICE_MIN_RANGE = 5.0D;
	private static final double ICE_MAX_RANGE = 26.0D;

	// Sistema de chamado de Giapreys
	private boolean isCalling = false;
	/**
	 * True only for roars that spawn Giapreys when they end; the first-encounter alert roar leaves
	 * it false, and only a true value can be cancelled by a flash.
	 */
	private boolean callSpawnsReinforcements = false;
	/**
	 * Set on first sight of a valid player so the alert roar happens once per encounter; it resets
	 * after 200 consecutive ticks with no player found.
	 */
	private boolean playerEncounterActive = false;
	private int playerLostTicks = 0;
	private int callTimer = 0;
	private int callCooldown = 0;
	private static final int CALL_DURATION = 46; // Dura√ß√£o da anima√ß√£o Grito
	/**
	 * 3000 ticks, 150 seconds at 20 ticks per second. It is only counted down on normal combat
	 * ticks, not while calling, retreating, sleeping or knocked down.
	 */
	private static final int CALL_COOLDOWN_MAX = 3000; // Cooldown apos chamar

	// Sistema de Retreat/Descanso
	private boolean isRetreating = false;
	private boolean isSleeping = false;
	/**
	 * Limits the retreat to once per life: checkRetreat and startRetreat refuse once this is set,
	 * and it is saved as "HasSleptOnce".
	 */
	private boolean hasSleptOnce = false;
	/**
	 * Where the retreat ends in sleep. It is replaced by DromeRetreatSites.findOrCreate when a
	 * retreat begins and saved as a packed long.
	 */
	private BlockPos nestPosition = null;
	/**
	 * Intermediate stop on the way to the nest, chosen by DromeRetreatSites.bestWaypoint; while
	 * null, movement aims straight at the nest.
	 */
	private BlockPos retreatWaypoint = null;
	private boolean nestPositionSet = false;
	private int sleepTimer = 0;
	private int sleepPhaseTimer = 0;
	/**
	 * 0 is falling asleep ("IndoDormir"), 1 is asleep and healing ("Dormindo"), 2 is waking
	 * ("Acordando").
	 */
	private int sleepPhase = 0;
	private int healthRegenTimer = 0;
	private int retreatTimer = 0;
	/**
	 * Set to 400 when the mob wakes and counted down in aiStep; checkRetreat will not start a
	 * retreat while it is positive.
	 */
	private int retreatRetryCooldown = 0;
	/**
	 * Health actually lost to players during the current retreat; 100 ends the retreat in a rage
	 * roar.
	 */
	private float retreatDamageTaken = 0.0F;
	/**
	 * Retreat starts at 20% health or lower: 470 of the default 2350.
	 */
	private static final float RETREAT_HEALTH_THRESHOLD = 0.2F;
	/**
	 * At 30% or less (705 of 2350), the controller swaps Idle and Walk for their tired variants.
	 */
	private static final float TIRED_HEALTH_THRESHOLD = 0.3F;
	private static final int SLEEP_DURATION = 200;
	private static final int HEALTH_REGEN_AMOUNT = 1;
	private static final double RETREAT_DISTANCE = 200.0D;
	private static final double RETREAT_SPEED = 1.15D;
	/**
	 * After 800 moving ticks without arriving, processRetreat picks a fresh waypoint and restarts
	 * the count.
	 */
	private static final int RETREAT_MAX_TICKS = 800;
	private static final float RETREAT_INTERRUPT_DAMAGE = 100.0F;
	/**
	 * Squared distance to the nest at the last 20-tick sample; Double.MAX_VALUE makes the first
	 * sample always count as progress.
	 */
	private double lastRetreatDistance = Double.MAX_VALUE;
	private int retreatStuckTicks = 0;

	private static final float TIRED_HEALTH = 0.2F;
	private static final float HORN_MAX_HEALTH = 350.0F;
	/**
	 * Equal to the horn's full health, so breaking the horn deals a flat 350 extra health damage.
	 */
	private static final float HORN_BREAK_DAMAGE = HORN_MAX_HEALTH;
	private float hornHealth = HORN_MAX_HEALTH;
	private boolean hornBroken = false;
	/**
	 * Part names each given its own GiadromeBodyPartEntity; ensureHitboxes creates one per name
	 * that has none within 12 blocks.
	 */
	private static final String[] BODY_PARTS = {"body", "tail_base", "tail_mid", "tail_tip"};

	/**
	 * Receives the spawn placement event and does nothing with it.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	/**
	 * The water costs steer pathfinding around water, and floating lets the mob swim when it does
	 * enter water. The nest set here is provisional: onAddedToLevel replaces it with a ground
	 * position on the server.
	 */
	public GiadromeEntity(EntityType<GiadromeEntity> type, Level world) {
		super(type, world);
		this.xpReward = 35;
		this.setNoAi(false);
		this.setPersistenceRequired();
		this.setPathfindingMalus(PathType.WATER, 12.0F);
		this.setPathfindingMalus(PathType.WATER_BORDER, 8.0F);
		if (this.getNavigation() instanceof GroundPathNavigation groundNavigation) {
			groundNavigation.setCanFloat(true);
		}
		// Inicializa o ninho com a posi√ß√£o atual
		this.nestPosition = this.blockPosition();
	}

	/**
	 * Runs on both sides. Habitat abilities and freezing the water underfoot run only on the
	 * server while the mob is alive; the collision push and discovery title run every tick on both
	 * sides.
	 */
	@Override
	public void tick() {
		super.tick();
		if (!level().isClientSide && !isDeadOrDying()) {
			DromeHabitatAbilities.tickGiadrome(this);
			VelocipreyWaterBehavior.freezeWaterUnderfoot(this);
		}
		DromeCollisionPush.pushNearby(this);
		DromeDiscoveryTitle.announce(this, "Giadrome");
	}

	/**
	 * nestPositionSet, which is also restored from NBT, makes this run only until a nest has been
	 * chosen, so later additions keep the existing nest.
	 */
	@Override
	public void onAddedToLevel() {
		super.onAddedToLevel();
		
		// IMPORTANTE: S√≥ define o ninho no servidor
		if (!level().isClientSide && !nestPositionSet) {
			// Encontra o ch√£o a partir da posi√ß√£o atual
			BlockPos groundPos = findGroundPosition(this.blockPosition());
			
			// When the scan finds nothing, the current block position is used, so the nest is
			// never left unset.
			if (groundPos != null) {
				this.nestPosition = groundPos;
				this.nestPositionSet = true;
				
				System.out.println("Giadrome: Ninho definido em " + this.nestPosition);
			} else {
				// Fallback: usa a posi√ß√£o atual
				this.nestPosition = this.blockPosition();
				this.nestPositionSet = true;
				
				System.out.println("Giadrome: Ninho definido (fallback) em " + this.nestPosition);
			}
		}
	}

	/**
	 * Encontra a posi√ß√£o do ch√£o a partir de uma posi√ß√£o inicial
	 * Procura para baixo primeiro, depois para cima se necess√°rio
	 */
	private BlockPos findGroundPosition(BlockPos startPos) {
		Level level = this.level();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		
		// Procura para baixo at√© encontrar um bloco s√≥lido
		for (int y = startPos.getY(); y > -64; y--) {
			pos.set(startPos.getX(), y, startPos.getZ());
			
			// Se encontrou um bloco s√≥lido com ar acima
			if (level.getBlockState(pos).isSolid() && level.getBlockState(pos.above()).isAir()) {
				return pos.above(); // Retorna a posi√ß√£o logo acima do ch√£o
			}
		}
		
		// Se n√£o encontrou nada para baixo, procura para cima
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
	 * Called each server aiStep to keep one behaviour at a time. Calling outranks sleeping, which
	 * outranks retreating, and each active state clears the attack timer so no strike resolves
	 * mid-roar, mid-sleep or mid-flight.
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

	public void setNestPosition(BlockPos pos) {
		this.nestPosition = pos;
	}

	public BlockPos getNestPosition() {
		return this.nestPosition;
	}

	/**
	 * Called from aiStep at tick 5 and every 40 ticks. A helper more than 12 blocks away (the box
	 * is inflated by 12) counts as missing and a new one is added. The head is not recreated once
	 * the horn is broken.
	 */
	private void ensureHitboxes() {
		if (!(this.level() instanceof ServerLevel level) || this.isDeadOrDying()) {
			return;
		}
		// Head helpers are matched by belongsTo with the owner UUID; body parts are matched by
		// belongsTo with both the UUID and the part name.
		if (!this.hornBroken && level.getEntitiesOfClass(HeadGiadromeEntity.class, this.getBoundingBox().inflate(12.0D),
				h -> h.belongsTo(this.getUUID())).isEmpty()) {
			HeadGiadromeEntity head = MinehuntercraftgnModEntities.HEAD_GIADROME.get().create(level);
			if (head != null) {
				head.configure(this);
				level.addFreshEntity(head);
			}
		}
		for (String part : BODY_PARTS) {
			boolean exists = !level.getEntitiesOfClass(GiadromeBodyPartEntity.class, this.getBoundingBox().inflate(12.0D),
					h -> h.belongsTo(this.getUUID(), part)).isEmpty();
			if (!exists) {
				GiadromeBodyPartEntity helper = MinehuntercraftgnModEntities.GIADROME_BODY_PART.get().create(level);
				if (helper != null) {
					helper.configure(this, part);
					level.addFreshEntity(helper);
				}
			}
		}
	}

	/**
	 * Uses a 16-block box, wider than the 12 used for creation. Body parts are matched here
	 * through their "BossUUID" persistent tag rather than belongsTo.
	 */
	private void discardHitboxes() {
		if (!(this.level() instanceof ServerLevel level)) {
			return;
		}
		level.getEntitiesOfClass(HeadGiadromeEntity.class, this.getBoundingBox().inflate(16.0D), h -> h.belongsTo(this.getUUID()))
				.forEach(Entity::discard);
		level.getEntitiesOfClass(GiadromeBodyPartEntity.class, this.getBoundingBox().inflate(16.0D),
				h -> h.getPersistentData().hasUUID("BossUUID") && h.getPersistentData().getUUID("BossUUID").equals(this.getUUID()))
				.forEach(Entity::discard);
	}

	public boolean isHornBroken() {
		return this.hornBroken;
	}

	public float getHornHealth() {
		return this.hornHealth;
	}

	/**
	 * Server-only horn wear. The amount is first adjusted by YianKutkuSharpness; for example, an
	 * adjusted 100 takes the horn from 350 to 250. At 0 the horn breaks once: damaged texture,
	 * sound, particles, a WYVERN_TEAR drop, 350 bonus health damage, and removal of the head
	 * helper.
	 */
	public void damageHorn(DamageSource source, float amount) {
		if (this.hornBroken || amount <= 0.0F || this.level().isClientSide) {
			return;
		}
		this.hornHealth = Math.max(0.0F, this.hornHealth - YianKutkuSharpness.adjustedDamage(source, amount));
		if (this.hornHealth > 0.0F) {
			return;
		}
		this.hornBroken = true;
		this.setTexture("texture_giadromedanificado");
		if (this.level() instanceof ServerLevel server) {
			server.playSound(null, this.getX(), this.getY() + this.getBbHeight() * 0.78D, this.getZ(),
					SoundEvents.ZOMBIE_BREAK_WOODEN_DOOR, this.getSoundSource(), 2.0F, 0.9F);
			server.sendParticles(ParticleTypes.CRIT, this.getX(), this.getY() + 2.0D,
					this.getZ(), 24, 0.45D, 0.35D, 0.45D, 0.12D);
			this.spawnAtLocation(new ItemStack(MinehuntercraftgnModItems.WYVERN_TEAR.get()));
		}
		// Clears the invulnerability frames from the hit that broke the horn; otherwise the bonus
		// hurt just below would be absorbed.
		this.invulnerableTime = 0;
		// super.hurt skips this class's hurt override, so the bonus damage does not pass through
		// receiveMultipartHit again or re-enter damageHorn.
		super.hurt(source, HORN_BREAK_DAMAGE);
		if (this.level() instanceof ServerLevel server) {
			server.getEntitiesOfClass(HeadGiadromeEntity.class, this.getBoundingBox().inflate(12.0D), h -> h.belongsTo(this.getUUID())).forEach(Entity::discard);
		}
	}

	// =====================================================================
	// SISTEMA DE RETREAT
	// =====================================================================

	/**
	 * Verifica se o Giadrome deve comecar a recuar (vida <= 20%)
	 */
	private void checkRetreat() {
		if (this.isDeadOrDying() || this.hasSleptOnce) return;
		if (DamageGiadromeProcedure.isInKnockdown(this)) return;
		if (this.isSleeping) return;
		if (this.isCalling || this.currentAttackTimer > 0 || !this.onGround()) return;

		float healthPercentage = this.getHealth() / this.getMaxHealth();

		if (healthPercentage <= RETREAT_HEALTH_THRESHOLD && !this.isRetreating && this.retreatRetryCooldown <= 0) {
			this.startRetreat();
		}
	}

	/**
	 * Inicia o processo de recuo
	 */
	private void startRetreat() {
		if (this.isRetreating || this.isSleeping || this.hasSleptOnce || this.isCalling) return;
		if (this.currentAttackTimer > 0 || !this.onGround()) return;

		this.chooseDistantRetreatDestination();
		this.isRetreating = true;
		this.retreatTimer = 0;
		this.retreatDamageTaken = 0.0F;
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

	/**
	 * Client calls leave the nest unchanged. A new destination always discards the old waypoint.
	 */
	private void chooseDistantRetreatDestination() {
		if (!(this.level() instanceof ServerLevel server)) return;
		this.nestPosition = DromeRetreatSites.findOrCreate(server, this, DromeRetreatSites.Type.GIADROME);
		this.nestPositionSet = true;
		this.retreatWaypoint = null;
	}

	/**
	 * Called each server aiStep while fleeing. It sets the target to null every tick so the
	 * targeting goals cannot pull the mob back into combat.
	 */
	private void processRetreat() {
		if (!this.isRetreating) return;
		if (this.isDeadOrDying()) {
			this.isRetreating = false;
			return;
		}

		// retreatTimer only grows in moveTowardsNest, so this counts moving ticks; hitting the cap
		// picks a new waypoint rather than giving up.
		if (this.retreatTimer >= RETREAT_MAX_TICKS) {
			this.retreatTimer = 0;
			this.retreatWaypoint = null;
			this.chooseReachableRetreatArea();
			return;
		}

		this.setTarget(null);
		
		double distanceToNest = this.distanceToSqr(
			this.nestPosition.getX() + 0.5,
			this.nestPosition.getY(),
			this.nestPosition.getZ() + 0.5
		);

		// 9 is the squared distance, so arriving means within 3 blocks of the nest centre.
		// startSleeping may still refuse, for example in mid-air, and the check repeats next tick.
		if (distanceToNest < 9.0) {
			this.startSleeping();
			return;
		}

		// Stuck check every 20 moving ticks. If the squared distance fell by less than 0.5 since
		// the last sample, 20 is added; three such samples in a row (60) force a new waypoint. For
		// example, samples of 400, 399.8 and 399.7 squared blocks trigger a new waypoint at the
		// third.
		if (this.retreatTimer % 20 == 0) {
			if (this.lastRetreatDistance - distanceToNest < 0.5D) {
				this.retreatStuckTicks += 20;
			} else {
				this.retreatStuckTicks = 0;
			}
			this.lastRetreatDistance = distanceToNest;
			if (this.retreatStuckTicks >= 60 || this.retreatWaypoint == null) {
				this.chooseReachableRetreatArea();
			}
		}

		this.moveTowardsNest();
	}

	/**
	 * Encerra o recuo/sono e volta a lutar contra o jogador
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
		this.retreatDamageTaken = 0.0F;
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

	/**
	 * stopRetreatAndFight runs on both sides; the rage (600 ticks) and the reinforcement roar run
	 * on the server only. The roar ignores callCooldown and then sets it to the full 3000.
	 */
	private void interruptRetreatByHit(Player player) {
		this.stopRetreatAndFight(player);
		if (this.level().isClientSide || this.isDeadOrDying()) return;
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
			server.sendParticles(ParticleTypes.ANGRY_VILLAGER, this.getX(), this.getY() + this.getBbHeight(), this.getZ(), 12, 0.6D, 0.35D, 0.6D, 0.02D);
		}
	}

	/**
	 * Processa o dano recebido do jogador durante o retreat
	 */
	private void registerRetreatDamage(Player player, float damage) {
		if (!this.isRetreating || damage <= 0.0F || this.isDeadOrDying()) return;

		this.retreatDamageTaken += damage;
		
		// Interrompe o recuo e grita ao acumular 100 de dano
		if (this.retreatDamageTaken >= RETREAT_INTERRUPT_DAMAGE) {
			this.interruptRetreatByHit(player);
		}
	}

	/**
	 * A new waypoint also resets stuck tracking, so the next sample measures progress toward it
	 * rather than toward the old one.
	 */
	private void chooseReachableRetreatArea() {
		if (this.nestPosition == null) return;
		this.retreatWaypoint = DromeRetreatSites.bestWaypoint(this, this.nestPosition);
		this.retreatStuckTicks = 0;
		this.lastRetreatDistance = Double.MAX_VALUE;
	}

	/**
	 * Uses the horizontal distance only: within 2 blocks (4 squared) of the nest the mob sleeps,
	 * and within 2 blocks of a waypoint it picks the next one. The locomotion clip is restored if
	 * a one-shot clip was still set.
	 */
	private void moveTowardsNest() {
		if (this.nestPosition == null) return;
		if (this.retreatWaypoint == null) {
			this.chooseReachableRetreatArea();
		}
		BlockPos movementTarget = this.retreatWaypoint == null ? this.nestPosition : this.retreatWaypoint;
		Vec3 toTarget = new Vec3(movementTarget.getX() + 0.5 - this.getX(), 0, movementTarget.getZ() + 0.5 - this.getZ());
		if (toTarget.horizontalDistanceSqr() < 4.0D) {
			if (movementTarget.equals(this.nestPosition)) {
				this.startSleeping();
			} else {
				this.retreatWaypoint = null;
				this.chooseReachableRetreatArea();
			}
			return;
		}
		DromeRetreatSites.moveToward(this, movementTarget, RETREAT_SPEED);
		if (!isLocomotionAnimation(this.entityData.get(ANIMATION))) {
			this.resumeLocomotionAnimation();
		}
		this.retreatTimer++;
	}

	private void lookAt(double x, int y, double z, float yaw, float pitch) {
	}

	/**
	 * Requires isRetreating, which is why forceWeaponSleep sets it first. It refuses in mid-air or
	 * mid-attack, so the caller tries again on a later tick.
	 */
	private void startSleeping() {
		if (this.isSleeping || !this.isRetreating || this.isCalling) {
			return;
		}
		if (this.currentAttackTimer > 0 || !this.onGround()) {
			return;
		}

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

	/**
	 * Phase 0 waits 20 ticks, then loops "Dormindo". Phase 1 heals 2 health every 5 ticks, 8 per
	 * second, so 470 rises to the full 2350 in about 235 seconds. Phase 2 waits 20 ticks, then
	 * finishWakeUp. Phase 1 ends only through beginWakeUp.
	 */
	private void processSleeping() {
		if (!this.isSleeping) return;
		if (this.isDeadOrDying()) {
			this.isSleeping = false;
			return;
		}

		this.setDeltaMovement(0, 0, 0);
		this.getNavigation().stop();
		this.setTarget(null);
		this.hurtMarked = true;

		// Yaw is pinned to the body rotation every tick so the sleeping mob does not turn its head
		// toward nearby entities.
		float currentYaw = this.yBodyRot;
		this.setYRot(currentYaw);
		this.yHeadRot = currentYaw;
		this.yBodyRot = currentYaw;

		this.sleepPhaseTimer++;

		if (this.sleepPhase == 0) {
			if (this.sleepPhaseTimer >= 20) {
				this.sleepPhase = 1;
				this.sleepPhaseTimer = 0;
				this.setAnimation("Dormindo");
				this.animationprocedure = "empty";
			}
			return;
		}
		if (this.sleepPhase == 2) {
			if (this.sleepPhaseTimer >= 20) {
				this.finishWakeUp();
			}
			return;
		}

		this.sleepTimer++;
		this.healthRegenTimer++;

		if (this.healthRegenTimer >= 5) {
			this.healthRegenTimer = 0;
			if (this.getHealth() < this.getMaxHealth()) {
				this.setHealth(Math.min(this.getMaxHealth(), this.getHealth() + 2.0F));
			}
		}

	}

	/**
	 * The guard keeps repeated hits during waking from restarting the 20-tick wake-up clip.
	 */
	private void beginWakeUp() {
		if (!this.isSleeping || this.sleepPhase == 2) return;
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
		if (this.isSleeping || !this.onGround())
			return;
		// startSleeping sets hasSleptOnce, so the old value is kept here and restored after the
		// call.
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

	/**
	 * Sets a 400-tick wait before any new retreat check and targets the nearest player within 20
	 * blocks, if there is one.
	 */
	private void finishWakeUp() {
		this.isSleeping = false;
		this.sleepPhase = 0;
		this.sleepPhaseTimer = 0;
		this.sleepTimer = 0;
		this.healthRegenTimer = 0;
		this.retreatTimer = 0;
		this.retreatRetryCooldown = 400;
		this.resumeLocomotionAnimation();

		Player nearestPlayer = this.level().getNearestPlayer(this, 20.0);
		if (nearestPlayer != null) {
			this.setTarget(nearestPlayer);
		}
	}

	/**
	 * Creative and spectator players are never chosen as combat players.
	 */
	private boolean isValidCombatPlayer(Player player) {
		return player != null && player.isAlive() && !player.isCreative() && !player.isSpectator();
	}

	/**
	 * Server only. It keeps the current player target while it stays valid within 64 blocks;
	 * otherwise it takes the closest valid player within 50 blocks that is in line of sight.
	 */
	private void updatePlayerFocusAndAlert() {
		if (this.level().isClientSide || this.isDeadOrDying() || this.isRetreating || this.isSleeping) return;
		if (DamageGiadromeProcedure.isInKnockdown(this)) return;

		Player combatPlayer = null;
		if (this.getTarget() instanceof Player player && this.isValidCombatPlayer(player) && this.distanceToSqr(player) <= 64.0 * 64.0) {
			combatPlayer = player;
		}
		if (combatPlayer == null) {
			double bestDistance = 50.0 * 50.0;
			for (Player candidate : this.level().players()) {
				if (!this.isValidCombatPlayer(candidate)) continue;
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
			// On first contact the alert roar starts only when no attack or hop is running;
			// otherwise playerEncounterActive stays false and the roar is tried again next tick. A
			// roar already in progress counts as the alert.
			if (!this.playerEncounterActive) {
				if (this.isCalling) {
					this.playerEncounterActive = true;
				} else if (this.currentAttackTimer <= 0 && this.repositionTicks <= 0) {
					this.playerEncounterActive = true;
					this.startAlertRoar();
				}
			}
		} else if (this.playerEncounterActive) {
			this.playerLostTicks++;
			if (this.playerLostTicks >= 200) {
				this.playerEncounterActive = false;
				this.playerLostTicks = 0;
			}
		}
	}

	/**
	 * A roar that spawns nothing. The call cooldown is raised to at least 200 ticks so a
	 * reinforcement call cannot follow straight after it.
	 */
	private void startAlertRoar() {
		if (this.level().isClientSide || this.isCalling || this.isDeadOrDying()) return;
		this.callSpawnsReinforcements = false;
		this.isCalling = true;
		this.callTimer = CALL_DURATION;
		this.callCooldown = Math.max(this.callCooldown, 200);
		this.setAnimation("Grito");
		this.stopMovement(CALL_DURATION);
		this.playCallSound();
	}

	// =====================================================================
	// SISTEMA DE CHAMADO DE GIAPREYS
	// =====================================================================

	private void callReinforcements() {
		if (this.level().isClientSide) return;
		if (this.isCalling || this.callCooldown > 0 || this.isDeadOrDying()) return;
		if (DamageGiadromeProcedure.isInKnockdown(this)) return;
		if (this.isRetreating || this.isSleeping) return;

		LivingEntity combatTarget = this.getTarget();
		if (combatTarget == null || !combatTarget.isAlive() || this.distanceTo(combatTarget) > 30.0) {
			return;
		}

		List<GiapreyEntity> nearbyGiaprey = this.level().getEntitiesOfClass(GiapreyEntity.class, this.getBoundingBox().inflate(50.0));
		if (nearbyGiaprey.size() >= 3) {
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
	 * Reinforcements appear when the 46-tick roar ends, not when it starts, so a flash during the
	 * roar can prevent them.
	 */
	private void finishCall() {
		if (this.callSpawnsReinforcements) this.spawnGiapreyReinforcements();
		this.callSpawnsReinforcements = false;
		this.isCalling = false;
		this.callTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.resumeLocomotionAnimation();
	}

	/**
	 * Returns true only when it cancels a roar that would spawn Giapreys; an alert roar is left
	 * running and false is returned.
	 */
	public boolean cancelReinforcementCallByFlash() {
		if (!this.isCalling || !this.callSpawnsReinforcements) return false;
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

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHOOT, false);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_giadrome");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	/**
	 * The priority-0 goal has no tick body. It only holds the MOVE flag while retreating, so
	 * lower-priority goals that need MOVE cannot start and processRetreat steers alone. Players
	 * are preferred targets, then whoever hurt the mob, then prey.
	 */
	@Override
	protected void registerGoals() {
		super.registerGoals();
		this.goalSelector.addGoal(0, new Goal() {
			{
				this.setFlags(EnumSet.of(Goal.Flag.MOVE));
			}

			public boolean canUse() {
				return GiadromeEntity.this.isRetreating;
			}

			public boolean canContinueToUse() {
				return GiadromeEntity.this.isRetreating;
			}
		});
		this.goalSelector.addGoal(2, new GoalsAllVelociprey.GiadromeMovementGoal(this));
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, 10, true, false,
				entity -> entity instanceof Player player
						&& player.isAlive()
						&& !player.isCreative()
						&& !player.isSpectator()));
		this.targetSelector.addGoal(2, new HurtByTargetGoal(this));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, true, false,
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
		this.goalSelector.addGoal(3, new RandomStrollGoal(this, 0.82D, 25));
		this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
	}

	/**
	 * Locks movement and turning for the same number of ticks.
	 */
	public void stopMovement(int ticks) {
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
		this.yawVelocity = 0.0F;
	}

	/**
	 * Converts atan2 to Minecraft yaw with −90°, then turns 24% of the remaining error, limited to
	 * degreesPerTick. For example, 40° left with a limit of 6 turns 6°, and 10° left turns 2.4°;
	 * under 0.5° it snaps exactly onto the target.
	 */
	private void smoothFaceTarget(LivingEntity target, float degreesPerTick) {
		if (target == null || this.rotationLockTicks > 0) {
			return;
		}
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		if (dx * dx + dz * dz < 0.0001D) {
			return;
		}
		float wanted = (float)(Mth.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
		float remaining = Mth.wrapDegrees(wanted - this.getYRot());
		float turn = Mth.clamp(remaining * 0.24F, -degreesPerTick, degreesPerTick);
		float rotation = Math.abs(remaining) < 0.5F ? wanted : this.getYRot() + turn;
		this.yawVelocity = 0.0F;
		this.setYRot(rotation);
		this.setYBodyRot(rotation);
		this.setYHeadRot(rotation);
	}

	/**
	 * Ignored in the air, during an attack or during an earlier hop. The 12-tick window blocks
	 * attacks until it runs out.
	 */
	public void beginRepositionHop(String animation, Vec3 movement) {
		if (!this.onGround() || this.currentAttackTimer > 0 || this.repositionTicks > 0) {
			return;
		}
		this.repositionTicks = 12;
		this.getNavigation().stop();
		this.setAnimation(animation);
		this.setDeltaMovement(movement.x, 0.32D, movement.z);
		this.hurtMarked = true;
	}

	/**
	 * Tops the group up to 3 Giapreys within 50 blocks. For example, with 1 nearby it needs 2 and
	 * makes up to 10 random tries on a ring 4–8 blocks out. A try succeeds only where the block at
	 * the MOTION_BLOCKING height and the block above it are both air.
	 */
	private void spawnGiapreyReinforcements() {
		if (!(this.level() instanceof ServerLevel serverLevel))
			return;

		int spawned = 0;
		int maxToSpawn = 3;
		
		// Conta quantos Giapreys j√° existem nas proximidades
		List<GiapreyEntity> existing = serverLevel.getEntitiesOfClass(GiapreyEntity.class,
				this.getBoundingBox().inflate(50.0));
		int currentCount = existing.size();
		
		// S√≥ spawna at√© atingir 3 no total
		maxToSpawn = Math.min(3, 3 - currentCount);
		
		if (maxToSpawn <= 0) {
			return; // J√° tem 3 ou mais Giapreys
		}
		
		for (int i = 0; i < maxToSpawn * 5 && spawned < maxToSpawn; i++) {
			double angle = this.random.nextDouble() * 2 * Math.PI;
			double distance = 4.0 + this.random.nextDouble() * 4.0;
			double spawnX = this.getX() + Math.cos(angle) * distance;
			double spawnZ = this.getZ() + Math.sin(angle) * distance;

			// Coordinates are cast to int, which truncates toward zero.
			int groundY = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING, (int) spawnX, (int) spawnZ);
			BlockPos spawnPos = new BlockPos((int) spawnX, groundY, (int) spawnZ);

			if (serverLevel.getBlockState(spawnPos).isAir()
					&& serverLevel.getBlockState(spawnPos.above()).isAir()) {
				try {
					GiapreyEntity giaprey = MinehuntercraftgnModEntities.GIAPREY.get()
							.spawn(serverLevel, spawnPos, MobSpawnType.NATURAL);
					if (giaprey != null) {
						spawned++;
						if (this.getTarget() != null) {
							giaprey.setTarget(this.getTarget());
						}
					}
				} catch (Exception e) {
					System.out.println("Erro ao spawnar Giaprey: " + e.getMessage());
				}
			}
		}
	}

	// =====================================================================
	// SONS E ATAQUES
	// =====================================================================

	private SoundEvent giadromeSound(String id) {
		return BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:" + id));
	}

	private void playGiadromeAttackSound() {
		this.playSound(this.giadromeSound("soundattackvelociprey"), 1.10F, 0.88F);
	}

	private void playCallSound() {
		this.playSound(this.giadromeSound("soundvelocidromegrito"), 1.70F, 0.82F);
	}

	private void playGiadromeHurtSound() {
		this.playSound(this.giadromeSound("sounddemagevelociprey"), 1.10F, 0.82F);
	}

	private void playGiadromeDeathSound() {
		this.playSound(this.giadromeSound("sounddeathvelociprey"), 1.20F, 0.78F);
	}

	private void playGiadromeJumpSound() {
		this.playSound(this.giadromeSound("soundlifevelociprey"), 1.10F, 0.84F);
	}

	/**
	 * Frozen player targets get bites only. Otherwise: within 3.75 blocks it bites when
	 * meleeAttackCooldown is 0. From 5 to 26 blocks with sight and attackCooldown 0, it shoots ice
	 * 72% of the time and star-jumps 28%. The last branch is reached only between 3.75 and 5
	 * blocks, where it star-jumps.
	 */
	public void tryAttack() {
		if (this.isDeadOrDying() || this.isRetreating || this.isSleeping) return;
		if (this.isCalling) return;
		if (this.repositionTicks > 0) return;
		LivingEntity target = this.getTarget();
		if (target == null || this.currentAttackTimer > 0) return;
		if (DamageGiadromeProcedure.isInKnockdown(this)) return;

		double distance = this.distanceTo(target);
		boolean frozenTarget = target instanceof Player player
				&& player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);

		if (frozenTarget) {
			if (distance <= 3.75 && this.meleeAttackCooldown <= 0) {
				this.startAttack();
			}
			return;
		}

		if (distance <= 3.75) {
			if (this.meleeAttackCooldown <= 0) {
				this.startAttack();
			}
		} else if (this.attackCooldown <= 0
				&& distance >= ICE_MIN_RANGE
				&& distance <= ICE_MAX_RANGE
				&& this.getSensing().hasLineOfSight(target)) {
			if (this.random.nextFloat() < 0.72F) {
				this.startIceAttack();
			} else {
				this.startStarJump();
			}
		} else if (this.attackCooldown <= 0 && distance <= 12.0 && this.getSensing().hasLineOfSight(target)) {
			this.startStarJump();
		}
	}

	// Inicia o ataque de bola de gelo a distancia.
	private void startIceAttack() {
		this.currentAttack = "AttackShoot";
		this.currentAttackTimer = ICE_ATTACK_DURATION;
		this.attackCooldown = 180 + this.random.nextInt(81);
		this.attackDamageApplied = false;
		this.setAnimation("AttackShoot");
		this.stopMovement(ICE_ATTACK_DURATION);
		this.playGiadromeAttackSound();
	}

	// Dispara uma GiadromeIceBallEntity rumo ao alvo atual.
	private void shootIceBall() {
		if (!(this.level() instanceof ServerLevel server)) return;
		LivingEntity target = this.getTarget();
		if (target == null || !target.isAlive()) return;

		GiadromeIceBallEntity ball = MinehuntercraftgnModEntities.GIADROME_ICE_BALL.get().create(server);
		if (ball == null) return;

		Vec3 look = this.getLookAngle();
		double startX = this.getX() + look.x * 1.7;
		double startY = this.getY() + 1.9;
		double startZ = this.getZ() + look.z * 1.7;
		double dx = target.getX() - startX;
		double dz = target.getZ() - startZ;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		double dy = target.getY() + target.getBbHeight() * 0.55 - startY + horizontal * 0.12;

		ball.setOwner(this);
		ball.setPos(startX, startY, startZ);
		ball.shoot(dx, dy, dz, 1.25F, 1.5F);
		server.addFreshEntity(ball);
		this.playSound(SoundEvents.SNOWBALL_THROW, 1.2F, 0.8F);
	}

	// Ataque corpo a corpo normal (Attack).
	private void startAttack() {
		this.currentAttack = "Attack";
		this.currentAttackTimer = ATTACK_DURATION;
		this.meleeAttackCooldown = DromeElementalCombat.isRageMode(this) ? 15 : 25;
		this.attackDamageApplied = false;
		this.setAnimation("Attack");
		this.stopMovement(ATTACK_DURATION);
		this.playGiadromeAttackSound();
	}

	/**
	 * Ranged cooldown of 85–115 ticks. The flat direction to the target is stored at the start, so
	 * the leap 14 ticks later goes where the target was standing then; with no target the old
	 * stored direction, or zero, is used.
	 */
	private void startStarJump() {
		this.currentAttack = "StarJump";
		this.currentAttackTimer = STARJUMP_DURATION;
		this.attackCooldown = 85 + this.random.nextInt(31);
		this.attackDamageApplied = false;
		this.setAnimation("StarJump");
		this.stopMovement(STARJUMP_DURATION);
		this.playGiadromeJumpSound();

		LivingEntity target = this.getTarget();
		if (target != null) {
			Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
			this.getPersistentData().putDouble("JumpDirX", toTarget.x);
			this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
		}
	}

	/**
	 * Clearing stopMovementTicks is needed because the star jump's lock still has 1 tick left
	 * here, and aiStep applies that lock after processAttackDamage in the same tick; the launch
	 * velocity would be zeroed. The 20-tick rotation lock stops turning in mid-air.
	 */
	private void startJump() {
		this.currentAttack = "Jump";
		this.currentAttackTimer = JUMP_DURATION;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = JUMP_DURATION + 10;
		this.setAnimation("Jump");
		this.playGiadromeJumpSound();

		double dirX = this.getPersistentData().getDouble("JumpDirX");
		double dirZ = this.getPersistentData().getDouble("JumpDirZ");
		this.getNavigation().stop();
		this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
		this.hurtMarked = true;
	}

	/**
	 * Fired 10 ticks after the leap. It keeps the horizontal speed and forces a fast fall.
	 */
	private void startJumpAttack() {
		this.currentAttack = "JumpPoseAttack";
		this.currentAttackTimer = JUMP_ATTACK_DURATION;
		this.setAnimation("JumpPoseAttack");
		this.playGiadromeAttackSound();
		this.getNavigation().stop();
		this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
		this.hurtMarked = true;
	}

	private void finishAttackAnimation() {
		this.currentAttack = "";
		this.yawVelocity = 0.0F;
		this.resumeLocomotionAnimation();
	}

	/**
	 * Uses the constant 10 damage, not the attack-damage attribute, and reaches 4 blocks centre to
	 * centre. Knockback is applied only when the hurt call succeeds.
	 */
	private void applyDamage() {
		LivingEntity target = this.getTarget();
		if (target == null)
			return;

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

	private void applyJumpDamage() {
		if (this.attackDamageApplied) {
			return;
		}
		LivingEntity target = this.getTarget();
		if (target == null)
			return;

		// Touching the mob's box widened by 0.8 horizontally and 0.55 vertically, or being within
		// 3.75 blocks, counts as a hit.
		boolean intersects = this.getBoundingBox().inflate(0.8, 0.55, 0.8).intersects(target.getBoundingBox());
		if (intersects || this.distanceTo(target) < 3.75) {
			if (!target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE)) {
				return;
			}
			this.attackDamageApplied = true;
			Vec3 knockback = target.position().subtract(this.position());
			// If the target is on the same spot, the direction falls back to the mob's forward
			// vector, because a zero vector cannot be normalised into a direction.
			if (knockback.horizontalDistanceSqr() < 0.001D) {
				knockback = this.getForward();
			}
			knockback = new Vec3(knockback.x, 0, knockback.z).normalize().scale(2.15);
			target.setDeltaMovement(knockback.x, 0.55, knockback.z);
			target.hurtMarked = true;

			if (this.level() instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.EXPLOSION,
						target.getX(), target.getY() + 0.5, target.getZ(), 1, 0.0, 0.0, 0.0, 0.0);
				serverLevel.sendParticles(ParticleTypes.CLOUD,
						target.getX(), target.getY() + 0.25, target.getZ(), 10, 0.7, 0.35, 0.7, 0.08);
			}
		}
	}

	@Override
	public boolean canFreeze() {
		return false;
	}

	/**
	 * Immune to the freezing effect its own attacks apply, while other effects follow the default
	 * rules.
	 */
	@Override
	public boolean canBeAffected(MobEffectInstance effect) {
		if (effect.getEffect().equals(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			return false;
		}
		return super.canBeAffected(effect);
	}

	/**
	 * Hits on the main body use part "main" and are not head hits; helper hitbox entities
	 * presumably call receiveMultipartHit directly with their own part.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		return this.receiveMultipartHit(source, amount, "main", false);
	}

	/**
	 * Fall damage is ignored. The amount is scaled by elemental weakness, then resolved into
	 * health damage, break damage and a primary flag. Only primary hits return true, so
	 * secondary-part hits report failure even when health dropped. Non-primary hits clear
	 * invulnerability frames so they land even inside i-frames.
	 */
	public boolean receiveMultipartHit(DamageSource source, float amount, String part, boolean head) {
		if (source.is(DamageTypes.FALL)) {
			return false;
		}

		float elementalDamage = DromeElementalCombat.applyWeakness(this, source, amount, part);
		DromeMultipartDamage.Result hit = DromeMultipartDamage.resolve(this, source, elementalDamage, part);
		Player retreatAttacker = this.isRetreating && source.getEntity() instanceof Player player ? player : null;
		boolean retreatHit = retreatAttacker != null;

		// Any player-caused hit starts the wake-up, whether or not it deals damage.
		if (this.isSleeping && source.getEntity() instanceof Player) {
			this.beginWakeUp();
		}

		// During knockdown no stun starts, and head hits wear the horn 2.25 times as fast. For
		// example, break damage 100 removes 225 horn health instead of 100. isInvulnerableTo still
		// blocks mob-attack and generic damage here.
		if (DamageGiadromeProcedure.isInKnockdown(this)) {
			if (!hit.primary()) {
				this.invulnerableTime = 0;
			}
			float healthBeforeHit = this.getHealth();
			boolean applied = super.hurt(source, hit.healthDamage());
			if (applied && retreatAttacker != null) {
				registerRetreatDamage(retreatAttacker, Math.max(0.0F, healthBeforeHit - this.getHealth()));
			}
			if (applied && head) {
				DromeMultipartDamage.playHeadHit(this, source);
				this.damageHorn(source, hit.breakDamage() * 2.25F);
			}
			return applied && hit.primary();
		}

		// The hurt stun never starts during a retreat, sleep, roar, attack or death;
		// DromeHabitatAbilities makes the final choice from the resolved damage.
		if (!retreatHit && !this.isSleeping && !this.isCalling
				&& this.currentAttackTimer <= 0
				&& !this.isDeadOrDying()
				&& DromeHabitatAbilities.shouldTriggerDamageStun(this, hit.healthDamage(), DAMAGE_THRESHOLD, hit.primary(), source.getEntity())) {
			this.currentAttack = "Dano";
			this.currentAttackTimer = DAMAGE_DURATION;
			this.setAnimation("Dano");
			this.stopMovement(DAMAGE_DURATION);
			this.playGiadromeHurtSound();
		}

		if (!hit.primary()) {
			this.invulnerableTime = 0;
		}
		float healthBeforeHit = this.getHealth();
		boolean applied = super.hurt(source, hit.healthDamage());
		if (applied && retreatAttacker != null) {
			registerRetreatDamage(retreatAttacker, Math.max(0.0F, healthBeforeHit - this.getHealth()));
		}
		if (applied && head) {
			DromeMultipartDamage.playHeadHit(this, source);
			this.damageHorn(source, hit.breakDamage());
		}
		return applied && hit.primary();
	}

	/**
	 * Plays the custom hurt sound itself and returns null so no vanilla sound is added.
	 */
	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		this.playGiadromeHurtSound();
		return null;
	}

	@Override
	public SoundEvent getDeathSound() {
		// die plays the custom death sound, so nothing is played here.
		return null;
	}

	/**
	 * Each attack acts on one timer value, except JumpPoseAttack, which checks for contact on
	 * every value from 8 to 2. "Dano" is a pure stun with no effect.
	 */
	private void processAttackDamage() {
		if (this.currentAttackTimer <= 0)
			return;

		switch (this.currentAttack) {
			case "AttackShoot" -> {
				if (this.currentAttackTimer == ICE_FIRE_TICK) this.shootIceBall();
			}
			case "Attack" -> {
				if (this.currentAttackTimer == ATTACK_DAMAGE_TICK) this.applyDamage();
			}
			case "Dano" -> {}
			case "StarJump" -> {
				if (this.currentAttackTimer == 1)
					this.startJump();
			}
			case "Jump" -> {
				if (this.currentAttackTimer == 1)
					this.startJumpAttack();
			}
			case "JumpPoseAttack" -> {
				if (this.currentAttackTimer <= 8 && this.currentAttackTimer >= 2) {
					this.applyJumpDamage();
				}
			}
		}
	}

	/**
	 * Hitboxes are discarded before super.die and the corpse is spawned after it. The knockdown
	 * record for this entity id is cleared last. The defeat message goes to every player in the
	 * level.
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

		if (!this.level().isClientSide) {
			ServerLevel serverLevel = (ServerLevel) this.level();
			Component message = Component.translatable("message.minehuntercraftgn.great_monster_defeated");
			serverLevel.players().forEach(playerOnline -> playerOnline.sendSystemMessage(message));
			SpawnGiadromeWorldProcedure.resetCooldown(serverLevel);
		}
		this.playGiadromeDeathSound();
		this.discardHitboxes();
		super.die(source);
		CorpseGiadromeProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
		DamageGiadromeProcedure.reset(this.getId());
	}

	/**
	 * Attack and call timers in progress are not saved; readAdditionalSaveData clears them.
	 */
	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
		compound.putInt("AttackCooldown", this.attackCooldown);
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
		if (compound.contains("Texture")) {
			this.setTexture(compound.getString("Texture"));
		}
		this.attackCooldown = Math.max(0, compound.getInt("AttackCooldown"));
		this.callCooldown = Math.max(0, compound.getInt("CallCooldown"));
		this.playerEncounterActive = compound.getBoolean("PlayerEncounterActive");
		this.isRetreating = compound.getBoolean("IsRetreating");
		this.isSleeping = compound.getBoolean("IsSleeping");
		// A mob saved asleep counts as having used its retreat even if the flag was missing.
		this.hasSleptOnce = compound.getBoolean("HasSleptOnce") || this.isSleeping;
		this.nestPositionSet = compound.getBoolean("NestPositionSet");
		this.sleepTimer = Math.max(0, compound.getInt("SleepTimer"));
		this.sleepPhase = Math.max(0, Math.min(2, compound.getInt("SleepPhase")));
		this.sleepPhaseTimer = Math.max(0, compound.getInt("SleepPhaseTimer"));
		this.healthRegenTimer = Math.max(0, compound.getInt("HealthRegenTimer"));
		this.retreatTimer = Math.max(0, compound.getInt("RetreatTimer"));
		this.retreatDamageTaken = Math.max(0.0F, compound.getFloat("RetreatDamageTaken"));
		// The horn is also treated as broken when the persistent "HeadBroken" tag is set. A broken
		// horn forces horn health to 0 and the damaged texture; a missing "HornHealth" key means
		// full health.
		this.hornBroken = compound.getBoolean("HornBroken") || this.getPersistentData().getBoolean("HeadBroken");
		this.hornHealth = this.hornBroken ? 0.0F : (compound.contains("HornHealth") ? Math.max(0.0F, compound.getFloat("HornHealth")) : HORN_MAX_HEALTH);
		if (this.hornBroken) this.setTexture("texture_giadromedanificado");
		if (compound.contains("NestPosition")) {
			this.nestPosition = BlockPos.of(compound.getLong("NestPosition"));
		}

		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.isCalling = false;
		this.callSpawnsReinforcements = false;
		this.callTimer = 0;
		// A mob saved in any sleep phase reloads straight into phase 1, looping "Dormindo", so a
		// mob saved mid-fall-asleep or mid-wake resumes fully asleep.
		if (this.isSleeping) {
			this.sleepPhase = 1;
			this.sleepPhaseTimer = 0;
			this.setAnimation("Dormindo");
			this.animationprocedure = "empty";
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		this.hitboxAnimationTicks++;
	}

	public int getHitboxAnimationTicks() {
		return this.hitboxAnimationTicks;
	}

	/**
	 * Scaling by 1.0 leaves the registered size unchanged.
	 */
	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0F);
	}

	/**
	 * Clients run only the vanilla step; the server runs the state machine. Retreat, sleep,
	 * knockdown and calling each run their own handler, call super.aiStep and return, so cooldowns
	 * and attacks do not advance during them.
	 */
	@Override
	public void aiStep() {
		if (this.level().isClientSide) {
			super.aiStep();
			return;
		}
		if (!this.level().isClientSide && (this.tickCount == 5 || this.tickCount % 40 == 0)) {
			this.ensureHitboxes();
		}
		// A paralysed or flash-stunned tick returns before super.aiStep, so the mob gets no
		// vanilla AI step that tick.
		if (DromeElementalCombat.tickParalysis(this)) return;
		if (DromeElementalCombat.tickFlashStun(this)) return;
		this.enforceExclusiveBehaviorState();

		if (!this.isDeadOrDying() && !DamageGiadromeProcedure.isInKnockdown(this)) {
			this.checkRetreat();
		}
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

		if (DamageGiadromeProcedure.isInKnockdown(this)) {
			// Setting the attack-damage attribute to 0 is undone only by disableKnockdownMode,
			// which restores 16.
			if (this.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() != 0)
				this.setAttackDamage(0.0F);
			this.setDeltaMovement(0, 0, 0);
			this.getNavigation().stop();
			this.setTarget(null);
			super.aiStep();
			return;
		}

		if (!this.level().isClientSide) {
			this.updatePlayerFocusAndAlert();
		}
		DromePackAssist.rally(this, GiapreyEntity.class);

		if (this.isCalling) {
			this.callTimer--;
			this.setNoGravity(false);
			// During a roar it stays in place and can only fall; any upward motion is replaced by
			// at least −0.08.
			double verticalMotion = this.onGround() ? 0.0 : Math.min(this.getDeltaMovement().y, -0.08);
			this.setDeltaMovement(0, verticalMotion, 0);
			this.getNavigation().stop();

			if (this.callTimer <= 0) {
				this.finishCall();
			}
			super.aiStep();
			return;
		}

		// When the distraction helper takes the tick, everything below, including cooldowns and
		// super.aiStep, is skipped.
		if (this.currentAttackTimer <= 0 && DromeCombatDistraction.tick(this)) return;


		if (this.callCooldown > 0) {
			this.callCooldown--;
		}
		if (this.retreatRetryCooldown > 0) {
			this.retreatRetryCooldown--;
		}

		if (!this.level().isClientSide && !this.isCalling && this.callCooldown <= 0
				&& !this.isDeadOrDying() && !DamageGiadromeProcedure.isInKnockdown(this)) {

			LivingEntity combatTarget = this.getTarget();

			if (combatTarget != null && combatTarget.isAlive() && this.distanceTo(combatTarget) <= 30.0) {
				if (this.tickCount % 100 == 0) {
					if (this.random.nextFloat() < 0.05F) {
						this.callReinforcements();
					}
				}
			}
		}

		// A frozen player target clears the ranged cooldown and the hop window; tryAttack still
		// limits it to bites.
		LivingEntity frozenCombatTarget = this.getTarget();
		if (!this.level().isClientSide && this.currentAttackTimer <= 0 && frozenCombatTarget instanceof Player player
				&& player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
			this.attackCooldown = 0;
			this.repositionTicks = 0;
		}

		if (this.rotationLockTicks > 0)
			this.rotationLockTicks--;
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		if (this.meleeAttackCooldown > 0)
			this.meleeAttackCooldown--;
		if (this.repositionTicks > 0)
			this.repositionTicks--;

		// Processing runs before the decrement, matching the timer values in processAttackDamage.
		// A leftover attack name with a timer already at 0, left when another handler cleared only
		// the timer, is finished on the else branch.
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

		super.aiStep();

		// Turning is applied after super.aiStep so it overrides the vanilla look and body rotation
		// for this tick.
		if (!this.level().isClientSide && this.rotationLockTicks <= 0 && this.currentAttackTimer <= 0
				&& !this.isRetreating && !this.isSleeping) {
			LivingEntity facingTarget = this.getTarget();
			if (facingTarget != null && facingTarget.isAlive()) {
				this.smoothFaceTarget(facingTarget, 6.0F);
			}
		}

		if (!this.level().isClientSide && this.currentAttackTimer <= 0 && !this.isDeadOrDying()
				&& !DamageGiadromeProcedure.isInKnockdown(this)) {
			this.tryAttack();
		}
	}

	/**
	 * During knockdown the mob cannot be hurt by mob attacks or generic damage; players and other
	 * sources still deal damage through the default checks.
	 */
	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		if (DamageGiadromeProcedure.isInKnockdown(this)) {
			if (source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.GENERIC)) {
				return true;
			}
		}
		return super.isInvulnerableTo(source);
	}

	/**
	 * Together with setPersistenceRequired in the constructor, distance never despawns it.
	 */
	@Override
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}

	private void setAttackDamage(float damage) {
		this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
	}

	public void enableKnockdownMode() {
		this.setAttackDamage(0.0F);
		System.out.println("Knockdown ativado - Dano de ataque zerado!");
	}

	public void disableKnockdownMode() {
		this.setAttackDamage(16.0F);
		System.out.println("Knockdown desativado - Dano de ataque restaurado!");
	}

	/**
	 * 2350 health, 16 attack damage and 60% knockback resistance; the attack-damage value is the
	 * same 16 that disableKnockdownMode restores.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.4);
		builder = builder.add(Attributes.MAX_HEALTH, 2350);
		builder = builder.add(Attributes.ARMOR, 0.35);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 16);
		builder = builder.add(Attributes.FOLLOW_RANGE, 60);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.60);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 1.10);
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
		if (DamageGiadromeProcedure.isInKnockdown(this)) {
			return PlayState.STOP;
		}

		if (this.isSleeping) {
			if (this.sleepPhase == 1) {
				return event.setAndContinue(RawAnimation.begin().thenLoop("Dormindo"));
			}
			return PlayState.STOP;
		}
		if (!this.animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}
		if (this.isDeadOrDying()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		}

		float healthPercentage = this.getHealth() / this.getMaxHealth();
		boolean isTired = healthPercentage <= TIRED_HEALTH_THRESHOLD;

		if (this.isRetreating) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}

		if (!event.isMoving() && !(this.getDeltaMovement().horizontalDistanceSqr() > 0.01)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(isTired ? "IdleTiredness" : "Idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop(isTired ? "WalkTiredness" : "Walk"));
	}

	private PlayState attackingPredicate(AnimationState event) {
		if (!this.currentAttack.isEmpty()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(this.currentAttack));
		}
		return PlayState.STOP;
	}

	/**
	 * Coordinates are cast to int, truncating toward zero: 2.9 becomes 2 and −2.9 becomes −2.
	 */
	public void setNestPosition(double x, double y, double z) {
		this.nestPosition = new BlockPos((int) x, (int) y, (int) z);
	}

	private PlayState procedurePredicate(AnimationState event) {
		if (DamageGiadromeProcedure.isInKnockdown(this)) {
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

		if ((!this.animationprocedure.equals("empty")
				&& event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(this.prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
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
	 * Removal happens at deathTime 48. Vanilla removes a dying mob at 20 ticks, which would cut
	 * the Death clip short.
	 */
	@Override
	protected void tickDeath() {
		++this.deathTime;
		// The entity is removed at tick 48, giving the Death clip time to play.
		if (this.deathTime == 48) {
			this.remove(RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * Names the controller picks by itself; setAnimation never triggers or stops these as one-shot
	 * clips.
	 */
	private static boolean isLocomotionAnimation(String animation) {
		return animation.equals("undefined")
				|| animation.equals("empty")
				|| animation.equals("Idle")
				|| animation.equals("Walk");
	}

	/**
	 * Only a change of name triggers anything. A repeated bite still replays because
	 * finishAttackAnimation sets "empty" between attacks. On the server the previous one-shot clip
	 * is stopped before the new one is triggered, and animationprocedure is updated even when
	 * nothing changed.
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
	 * Returns the controller to idle or walk by syncing "empty"; the counter is not reset when the
	 * value is already "empty".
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

	/**
	 * Client-side mirror of ANIMATION. Locomotion names and "Dormindo" clear animationprocedure;
	 * any other name becomes the pending procedure, and prevAnim resets so the next check treats
	 * it as new.
	 */
	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		if (accessor == ANIMATION) {
			this.hitboxAnimationTicks = 0;
			String syncedAnimation = this.entityData.get(ANIMATION);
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
	 * Every non-locomotion name is held on its last frame, except "Dormindo", which loops.
	 * Otherwise it plays Death while dying, nothing during knockdown, and then idle or walk. A
	 * horizontal speed squared above 0.01 (0.1 blocks per tick) counts as moving, with tired
	 * variants at 30% health or less.
	 */
	private PlayState unifiedAnimationPredicate(AnimationState event) {
		String syncedAnimation = this.entityData.get(ANIMATION);
		boolean locomotion = syncedAnimation.equals("undefined")
				|| syncedAnimation.equals("empty")
				|| syncedAnimation.equals("Idle")
				|| syncedAnimation.equals("Walk");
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
		if (!event.isMoving() && !(this.getDeltaMovement().horizontalDistanceSqr() > 0.01)) {
			return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "IdleTiredness" : "Idle"));
		}
		return event.setAndContinue(RawAnimation.begin().thenLoop(tired ? "WalkTiredness" : "Walk"));
	}

	/**
	 * One controller with a 2-tick transition. Every name passed to triggerAnim by setAnimation
	 * must be registered here. "Paralizy", "StunFlash", "Caidochao" and "Dormindo" loop; the rest
	 * hold their last frame.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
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
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public boolean isInKnockdown() {
		return DamageGiadromeProcedure.isInKnockdown(this);
	}

	/**
	 * Other entities cannot push the mob; DromeCollisionPush in tick handles its pushing of
	 * others.
	 */
	@Override
	public boolean isPushable() {
		return false;
	}

	public void performBiteAttack(LivingEntity target) {
	}

	public void performJumpAttack(LivingEntity target) {
	}
}
