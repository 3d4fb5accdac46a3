/*
 * Runs a hostile ground mob whose server-side AI is a small timed action machine layered over the
 * vanilla goals. aiStep counts down attackCooldown and actionTicks, runs processAction while an
 * action is active, and otherwise calls updateBehavior to choose between an alert, a poison spit,
 * a close side or front bite, chasing, or circling. Every action goes through beginAction, which
 * writes its clip name into the synced ANIMATION field and triggers the GeckoLib "procedure"
 * controller; finishAction sets it back to "empty". Clients copy ANIMATION into
 * animationprocedure, and the "movement" controller plays locomotion loops chosen from the synced
 * MOVE_STYLE only while that value is "empty".
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.CorpseCeanataurProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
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

public class CeanataurEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(CeanataurEntity.class, EntityDataSerializers.STRING);
	/**
	 * Synced locomotion hint read by movementPredicate: 0 means idle or walk when moving, 1 walk,
	 * 2 Run, 3 Walk_A (circleDirection -1), 4 Walk_D (circleDirection +1).
	 */
	private static final EntityDataAccessor<Integer> MOVE_STYLE = SynchedEntityData.defineId(CeanataurEntity.class, EntityDataSerializers.INT);
	/**
	 * Durations are in ticks; actionTicks counts down from them, and processAction lands hits on
	 * specific remaining counts.
	 */
	private static final int SEE_DURATION = 34;
	private static final int FRONT_ATTACK_DURATION = 18;
	private static final int SIDE_ATTACK_DURATION = 14;
	private static final int HURT_DURATION = 34;
	private static final int DEATH_DURATION = 91;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot clip owned by the procedure controller; "empty" means none and hands
	 * control back to the movement controller.
	 */
	public String animationprocedure = "empty";
	private String previousAnimation = "empty";
	/**
	 * Empty when no action runs; otherwise one of the clip names that processAction compares
	 * against.
	 */
	private String action = "";
	private int actionTicks;
	private int movementLockTicks;
	/**
	 * Ticks until updateBehavior may start another attack; decremented once per server tick in
	 * aiStep.
	 */
	private int attackCooldown;
	private int circleTicks;
	private int circleDirection = 1;
	/**
	 * Id of the target that already got the alert; -1 means none, so any new target id plays the
	 * alert first.
	 */
	private int alertedTargetId = -1;
	/**
	 * One-hit latch per action, cleared by beginAction and finishAction.
	 */
	private boolean damageApplied;
	private boolean poisonAttack;

	public CeanataurEntity(EntityType<CeanataurEntity> type, Level world) {
		super(type, world);
		xpReward = 12;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(MOVE_STYLE, 0);
	}

	private void setMoveStyle(int style) {
		if (entityData.get(MOVE_STYLE) != style)
			entityData.set(MOVE_STYLE, style);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.88));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
		this.goalSelector.addGoal(5, new FloatGoal(this));
		this.targetSelector.addGoal(1, (new HurtByTargetGoal(this)).setAlertOthers());
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	/**
	 * The hurt sound plays for a reaction only when no action is running or a different action was
	 * running, so repeated hits during the same reaction don't stack the sound. With lockMovement
	 * the lock lasts the whole action; without it, movement stays free. triggerAnim runs only on
	 * the server, which sends the trigger to clients.
	 */
	private void beginAction(String name, int duration, int cooldown, boolean lockMovement) {
		if (HurtAnimationAudio.isReaction(name) && (this.actionTicks <= 0 || !name.equals(this.action))) {
			HurtAnimationAudio.play(this, () -> this.getHurtSound(this.damageSources().generic()));
		}
		this.action = name;
		this.actionTicks = duration;
		// Math.max keeps the longer pending cooldown: after a poison spit sets 62, a Hurt reaction
		// with cooldown 34 leaves it at 62.
		this.attackCooldown = Math.max(this.attackCooldown, cooldown);
		this.damageApplied = false;
		this.poisonAttack = false;
		this.movementLockTicks = lockMovement ? duration : 0;
		this.setMoveStyle(0);
		this.setAnimation(name);
		if (!this.level().isClientSide)
			this.triggerAnim("procedure", name);
	}

	private void finishAction() {
		this.action = "";
		this.damageApplied = false;
		this.poisonAttack = false;
		this.movementLockTicks = 0;
		// While dying the animation is left alone so the Death clip set in die is not replaced.
		if (!this.isDeadOrDying())
			this.setAnimation("empty");
	}

	/**
	 * While a path is being followed only the head turns; otherwise the body yaw is also turned
	 * 44% of the way toward the target each call. The atan2 angle is converted to degrees and
	 * shifted by -90 to match entity yaw: a target straight along +X (dz 0, dx > 0) gives
	 * wantedYaw -90. Targets within 0.01 blocks horizontally are skipped because their angle is
	 * undefined.
	 */
	private void lookAtTarget(LivingEntity target) {
		this.getLookControl().setLookAt(target, 40.0F, 40.0F);
		if (this.getNavigation().isInProgress())
			return;
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		if (dx * dx + dz * dz < 1.0E-4)
			return;
		float wantedYaw = (float) (Mth.atan2(dz, dx) * (180.0F / (float) Math.PI)) - 90.0F;
		this.setYRot(Mth.rotLerp(0.44F, this.getYRot(), wantedYaw));
		this.yBodyRot = this.getYRot();
	}

	/**
	 * Navigation is stopped first, so lookAtTarget always takes its manual body-turn branch;
	 * direction is -1 or +1 and sets the sideways sign of the strafe.
	 */
	private void strafeAround(LivingEntity target, int direction, float speed) {
		this.getNavigation().stop();
		this.lookAtTarget(target);
		this.getMoveControl().strafe(0.12F, direction * speed);
	}

	private void startFrontAttack() {
		// Cooldown 26 outlasts the 18-tick clip by 8 ticks; movement is not locked because
		// processAction keeps pathing toward the target during the bite.
		this.beginAction("Walk_Attack_Fang", FRONT_ATTACK_DURATION, FRONT_ATTACK_DURATION + 8, false);
		this.playCeanataurAttackSound();
	}

	private void startSideAttack(int direction) {
		this.circleDirection = direction;
		// Direction -1 picks Walk_A_Attack and +1 picks Walk_D_Attack; cooldown is 23 ticks
		// against a 14-tick clip.
		this.beginAction(direction < 0 ? "Walk_A_Attack" : "Walk_D_Attack", SIDE_ATTACK_DURATION, SIDE_ATTACK_DURATION + 9, false);
		this.playCeanataurAttackSound();
	}

	private void startPoisonAttack() {
		this.beginAction("Walk_Attack_Fang", FRONT_ATTACK_DURATION, FRONT_ATTACK_DURATION + 44, true);
		// Must follow beginAction, which clears poisonAttack; the bite clip is reused, but
		// processAction shoots instead of biting and doesn't path because movement is locked.
		this.poisonAttack = true;
		this.playSound(SoundEvents.SPIDER_HURT, 0.9F, 0.72F + this.random.nextFloat() * 0.08F);
	}

	private void playCeanataurAttackSound() {
		this.playSound(MinehuntercraftgnModSounds.HERMITAUR_ATTACK.get(), 0.95F, 1.08F + this.random.nextFloat() * 0.12F);
	}

	/**
	 * Called after actionTicks is decremented, so the fang hit at 9 lands on the 9th tick of the
	 * 18-tick clip (18 down to 9) and the side hit at 6 on the 8th tick of 14. Alert and reaction
	 * actions do nothing here; aiStep only holds them in place.
	 */
	private void processAction() {
		LivingEntity target = this.getTarget();
		if ("Walk_Attack_Fang".equals(this.action)) {
			if (target != null) {
				this.lookAtTarget(target);
				if (!this.poisonAttack)
					this.getNavigation().moveTo(target, 1.28);
			}
			if (this.actionTicks == 9) {
				if (this.poisonAttack) {
					this.shootPoison(target);
				} else {
					// Bite: 7.5 damage, 0.38 knockback, 55% bleed chance.
					this.applyTargetDamage(target, 7.5F, 0.38, 0.55F);
				}
			}
		} else if ("Walk_A_Attack".equals(this.action) || "Walk_D_Attack".equals(this.action)) {
			int direction = "Walk_A_Attack".equals(this.action) ? -1 : 1;
			if (target != null) {
				this.strafeAround(target, direction, 1.3F);
			}
			if (this.actionTicks == 6) {
				// Side hit: 6.5 damage, 0.45 knockback, 42% bleed chance; target may be null and
				// is checked inside.
				this.applyTargetDamage(target, 6.5F, 0.45, 0.42F);
			}
		}
	}

	/**
	 * Hits only within 3.15 blocks and line of sight, at most once per action. The latch is set
	 * before hurt, so a rejected hit still uses up the action. Knockback points horizontally from
	 * this mob to the target with an upward push of at least 0.16; for a target due east with
	 * strength 0.38 the velocity becomes (0.38, max(0.16, vy), 0). hurtMarked makes the server
	 * send that velocity to the client.
	 */
	private void applyTargetDamage(LivingEntity target, float damage, double knockbackStrength, float bleedChance) {
		if (target == null || this.damageApplied || this.distanceTo(target) > 3.15 || !this.getSensing().hasLineOfSight(target))
			return;
		this.damageApplied = true;
		if (target.hurt(this.damageSources().mobAttack(this), damage)) {
			if (this.random.nextFloat() < bleedChance)
				target.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.BLEEDING, 140, 0, false, false, false), this);
			Vec3 knockback = target.position().subtract(this.position());
			knockback = new Vec3(knockback.x, 0.0, knockback.z);
			if (knockback.lengthSqr() > 1.0E-4) {
				knockback = knockback.normalize().scale(knockbackStrength);
				target.setDeltaMovement(knockback.x, Math.max(0.16, target.getDeltaMovement().y), knockback.z);
				target.hurtMarked = true;
			}
		}
	}

	private void shootPoison(LivingEntity target) {
		// Checked again here because the spit leaves 9 ticks after updateBehavior's check.
		if (!SmallMonsterProjectileCooldown.ready(this))
			return;
		if (target == null || !(this.level() instanceof ServerLevel))
			return;
		CeanataurPoisonProjectileEntity projectile = MinehuntercraftgnModEntities.CEANATAUR_POISON_PROJECTILE.get().create((ServerLevel) this.level());
		if (projectile == null)
			return;
		projectile.setOwner(this);
		// Spawn point is 1.05 blocks ahead along the look direction and 1.05 up.
		double mouthX = this.getX() + this.getLookAngle().x * 1.05;
		double mouthY = this.getY() + 1.05;
		double mouthZ = this.getZ() + this.getLookAngle().z * 1.05;
		projectile.setPos(mouthX, mouthY, mouthZ);
		double dx = target.getX() - mouthX;
		double dy = target.getY(0.55) - mouthY;
		double dz = target.getZ() - mouthZ;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// Aim is lifted by 9% of the horizontal distance to offset the projectile's extra per-tick
		// fall: at 10 blocks dy grows by 0.9.
		dy += horizontal * 0.09;
		projectile.shoot(dx, dy, dz, 1.18F, 2.5F);
		// The cooldown is recorded only if the projectile really joined the level.
		if (((ServerLevel) this.level()).addFreshEntity(projectile))
			SmallMonsterProjectileCooldown.fired(this);
		((ServerLevel) this.level()).sendParticles(MinehuntercraftgnModParticles.IODROME_POISON.get(), mouthX, mouthY, mouthZ, 7, 0.16, 0.14, 0.16, 0.025);
	}

	/**
	 * The checks run in priority order, and each chosen branch returns so only one decision is
	 * made per tick. With no live target, MOVE_STYLE 1 is shown while a goal is pathing. A new
	 * target first gets the locked 34-tick alert. Then a spit at 4 to 11.5 blocks with a 50% roll
	 * per tick, then melee within 3 blocks (76% side, 24% front). Beyond 4.5 blocks it runs toward
	 * the target. Otherwise, including within 3 blocks while on cooldown, it circles.
	 */
	private void updateBehavior() {
		LivingEntity target = this.getTarget();
		if (target == null || !target.isAlive()) {
			this.alertedTargetId = -1;
			this.setMoveStyle(this.getNavigation().isInProgress() ? 1 : 0);
			return;
		}

		if (this.alertedTargetId != target.getId()) {
			this.alertedTargetId = target.getId();
			this.beginAction("Entity_see_played", SEE_DURATION, 18, true);
			this.playSound(MinehuntercraftgnModSounds.HERMITAUR_ALERT.get(), 1.0F, 1.08F + this.random.nextFloat() * 0.1F);
			return;
		}

		double distance = this.distanceTo(target);
		this.lookAtTarget(target);

		if (SmallMonsterProjectileCooldown.ready(this)
				&& this.attackCooldown <= 0
				&& distance >= 4.0
				&& distance <= 11.5
				&& this.getSensing().hasLineOfSight(target)
				&& this.random.nextFloat() < 0.50F) {
			this.startPoisonAttack();
			return;
		}

		if (this.attackCooldown <= 0 && distance <= 3.0) {
			if (this.random.nextFloat() < 0.76F) {
				this.startSideAttack(this.random.nextBoolean() ? -1 : 1);
			} else {
				this.startFrontAttack();
			}
			return;
		}

		if (distance > 4.5) {
			this.setMoveStyle(2);
			this.getNavigation().moveTo(target, 1.42);
			return;
		}

		// circleTicks only counts down while circling; direction is re-rolled every 20 to 43
		// ticks.
		if (--this.circleTicks <= 0) {
			this.circleTicks = 20 + this.random.nextInt(24);
			this.circleDirection = this.random.nextBoolean() ? -1 : 1;
		}
		this.setMoveStyle(this.circleDirection < 0 ? 3 : 4);
		// Circles more slowly (0.9) when closer than 1.8 blocks.
		this.strafeAround(target, this.circleDirection, distance < 1.8 ? 0.9F : 1.12F);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		return super.hurt(source, amount);
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.HERMITAUR_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.HERMITAUR_DEATH.get();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState block) {
		this.playSound(MinehuntercraftgnModSounds.HERMITAUR_STEP.get(), 0.36F, 1.08F + this.random.nextFloat() * 0.15F);
	}

	/**
	 * The action state is cleared and the Death clip is set before super.die; the corpse procedure
	 * runs only on the server, after super.die.
	 */
	@Override
	public void die(DamageSource source) {
		this.action = "";
		this.actionTicks = 0;
		this.movementLockTicks = 0;
		this.setMoveStyle(0);
		this.setAnimation("Death");
		if (!this.level().isClientSide)
			this.triggerAnim("procedure", "Death");
		super.die(source);
		if (!this.level().isClientSide)
			CorpseCeanataurProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	/**
	 * Server only and skipped once dying. On the tick an action's countdown reaches 0 it is
	 * finished at once, so the next tick goes to updateBehavior. The lock zeroes only horizontal
	 * velocity, so falling still works.
	 */
	@Override
	public void aiStep() {
		super.aiStep();
		if (this.level().isClientSide || this.isDeadOrDying())
			return;

		if (this.attackCooldown > 0)
			this.attackCooldown--;

		if (this.actionTicks > 0) {
			this.actionTicks--;
			this.processAction();
			if (this.movementLockTicks > 0) {
				this.movementLockTicks--;
				this.getNavigation().stop();
				this.setSpeed(0.0F);
				this.setDeltaMovement(0.0, this.getDeltaMovement().y, 0.0);
			}
			if (this.actionTicks == 0)
				this.finishAction();
		} else {
			// Catches an action begun with zero duration, which never enters the countdown branch.
			if (!this.action.isEmpty())
				this.finishAction();
			this.updateBehavior();
		}
	}

	@Override
	protected void tickDeath() {
		// No super call, so this counter alone decides when the body is removed.
		++this.deathTime;
		// Held for 91 ticks so the Death clip can play out.
		if (this.deathTime >= DEATH_DURATION) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	/**
	 * Nothing of its own is saved: action, cooldown and alert state restart at their defaults
	 * after a reload.
	 */
	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
	}

	@Override
	public void baseTick() {
		super.baseTick();
		this.refreshDimensions();
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0f);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any placement already registered for this type.
		event.register(MinehuntercraftgnModEntities.CEANATAUR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CeanataurEntity::canSpawnHere,
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	/**
	 * Non-natural spawns are always allowed. Natural ones must be in the Overworld and either open
	 * to the sky at or above surface-1, or under cover at least 5 blocks below the surface: with
	 * surfaceY 70, sky spots need y ≥ 69, covered spots y ≤ 65, and covered y 66 to 68 is
	 * rejected. The cap counts living Ceanataurs in a 145×57×145 box. The spot and the block above
	 * must be air with no fluid, standing on a sturdy top face.
	 */
	private static boolean canSpawnHere(EntityType<CeanataurEntity> type, ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
		if (reason != MobSpawnType.NATURAL)
			return true;
		if (!(world instanceof ServerLevel serverLevel) || serverLevel.dimension() != Level.OVERWORLD)
			return false;
		int surfaceY = world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
		boolean surface = serverLevel.canSeeSky(pos) && pos.getY() >= surfaceY - 1;
		boolean cave = !serverLevel.canSeeSky(pos) && pos.getY() <= surfaceY - 5;
		if (!surface && !cave)
			return false;
		if (serverLevel.getEntitiesOfClass(CeanataurEntity.class, new AABB(pos).inflate(72.0, 28.0, 72.0), LivingEntity::isAlive).size() >= 7)
			return false;
		BlockPos ground = pos.below();
		return world.getFluidState(pos).isEmpty() && world.getBlockState(pos).isAir() && world.getBlockState(pos.above()).isAir()
				&& world.getBlockState(ground).isFaceSturdy(world, ground, Direction.UP);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.36);
		builder = builder.add(Attributes.MAX_HEALTH, 145);
		builder = builder.add(Attributes.ARMOR, 4);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 7);
		builder = builder.add(Attributes.FOLLOW_RANGE, 24);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.26);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.35);
		return builder;
	}

	/**
	 * Yields entirely while a procedure clip is set. Without a style it shows Walk when moving
	 * faster than 0.02 blocks per tick horizontally (0.0004 squared).
	 */
	private PlayState movementPredicate(AnimationState<CeanataurEntity> event) {
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (this.isDeadOrDying())
			return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("Death"));
		int style = this.entityData.get(MOVE_STYLE);
		if (style == 2)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Run"));
		if (style == 3)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk_A"));
		if (style == 4)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk_D"));
		if (style == 1 || event.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.0004)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	/**
	 * Starts the clip when a new name arrives, resetting only on a name change; if the controller
	 * stops while the same name is still set, the clip is replayed. Once the name is "empty" and
	 * the controller has stopped, both names are cleared and the controller reset, returning
	 * control to movementPredicate.
	 */
	private PlayState procedurePredicate(AnimationState<CeanataurEntity> event) {
		AnimationController<CeanataurEntity> controller = event.getController();
		if (!this.animationprocedure.equals("empty")
				&& (controller.getAnimationState() == AnimationController.State.STOPPED
						|| !this.animationprocedure.equals(this.previousAnimation))) {
			if (!this.animationprocedure.equals(this.previousAnimation))
				controller.forceAnimationReset();
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			this.previousAnimation = this.animationprocedure;
			return PlayState.CONTINUE;
		}
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			this.animationprocedure = "empty";
			this.previousAnimation = "empty";
			controller.forceAnimationReset();
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * On clients, "undefined" (the initial value) and "empty" both mean no clip. previousAnimation
	 * is reset so procedurePredicate sees a change and restarts the clip.
	 */
	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
		super.onSyncedDataUpdated(key);
		if (key != ANIMATION)
			return;
		String syncedAnimation = this.entityData.get(ANIMATION);
		if ("undefined".equals(syncedAnimation) || "empty".equals(syncedAnimation)) {
			this.animationprocedure = "empty";
			this.previousAnimation = "empty";
			return;
		}
		this.animationprocedure = syncedAnimation;
		this.previousAnimation = "empty";
	}

	/**
	 * Sets the local copy too, so the server side sees the new clip at once without waiting for a
	 * sync callback.
	 */
	public void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
		this.animationprocedure = animation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Transition lengths are 3 and 2 ticks; beginAction and die trigger clips on "procedure"
		// by these names, so an action name needs a matching entry here.
		data.add(new AnimationController<>(this, "movement", 3, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate).triggerableAnim("Entity_see_played",
				RawAnimation.begin().thenPlay("Entity_see_played")).triggerableAnim("Walk_Attack_Fang", RawAnimation.begin().thenPlay("Walk_Attack_Fang"))
				.triggerableAnim("Walk_D_Attack", RawAnimation.begin().thenPlay("Walk_D_Attack")).triggerableAnim("Walk_A_Attack", RawAnimation.begin().thenPlay("Walk_A_Attack"))
				.triggerableAnim("Hurt", RawAnimation.begin().thenPlay("Hurt")).triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		// A reaction can interrupt an attack but not another reaction.
		return !HurtAnimationAudio.isReaction(this.action);
	}

	@Override
	public void startDamageReaction(String animation, int durationTicks) {
		// Reactions lock movement and block new attacks for their full length.
		this.beginAction(animation, durationTicks, durationTicks, true);
	}
}
