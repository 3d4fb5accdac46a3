/*
 * Runs a hostile mob whose alert, attack, hurt, idle-eat and death behaviour are timed named
 * actions on the server, shown on clients as GeckoLib animations. On the server, each aiStep
 * counts down the current action and runs its per-tick logic in processAction. When no action is
 * running, updateBehavior picks what to do next. beginAction stores the action name in the synced
 * ANIMATION value, and onSyncedDataUpdated copies it into animationprocedure on clients.
 * procedurePredicate plays that animation, while movementPredicate picks a walk, run, strafe or
 * idle loop from the synced MOVE_STYLE. The class also holds the spawn rules, the attributes and
 * the saved texture name.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.CorpseHermitaurProcedure;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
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

public class HermitaurEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
	/**
	 * Name of the current action animation; "undefined" (the default) and "empty" both mean none.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(HermitaurEntity.class, EntityDataSerializers.STRING);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(HermitaurEntity.class, EntityDataSerializers.STRING);
	/**
	 * 0 idle, 1 walk, 2 run while chasing beyond 5.2 blocks, 3 circling with direction -1 (Walk_A
	 * loop), 4 circling with direction +1 (Walk_D loop).
	 */
	private static final EntityDataAccessor<Integer> MOVE_STYLE = SynchedEntityData.defineId(HermitaurEntity.class, EntityDataSerializers.INT);

	/**
	 * Action lengths in ticks, counted down once per server aiStep.
	 */
	private static final int SEE_DURATION = 46;
	private static final int FRONT_ATTACK_DURATION = 20;
	private static final int SIDE_ATTACK_DURATION = 15;
	private static final int HURT_DURATION = 69;
	private static final int DEATH_DURATION = 91;
	private static final int EAT_DURATION = 60;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * One-shot animation the "procedure" controller should play, or "empty"; set by setAnimation,
	 * and on clients by onSyncedDataUpdated.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last name procedurePredicate started, compared against animationprocedure to detect a new
	 * animation.
	 */
	private String previousAnimation = "empty";
	/**
	 * Current action name, empty when none; actionTicks is its remaining length.
	 */
	private String action = "";
	private int actionTicks = 0;
	/**
	 * While positive, aiStep holds the mob in place.
	 */
	private int movementLockTicks = 0;
	/**
	 * No new attack may start until this falls to 0; it drops by one each server tick.
	 */
	private int attackCooldown = 0;
	private int idleActionCooldown = 180;
	private int circleTicks = 0;
	/**
	 * -1 or +1, the side on which the mob circles and side-attacks.
	 */
	private int circleDirection = 1;
	/**
	 * Entity id of the target whose alert has already played; -1 means none, so a target acquired
	 * again after a loss triggers a new alert.
	 */
	private int alertedTargetId = -1;
	/**
	 * Limits each attack action to a single hit.
	 */
	private boolean damageApplied = false;

	public HermitaurEntity(EntityType<HermitaurEntity> type, Level world) {
		super(type, world);
		xpReward = 9;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_hermitaur");
		builder.define(MOVE_STYLE, 0);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	private void setMoveStyle(int moveStyle) {
		if (this.entityData.get(MOVE_STYLE) != moveStyle)
			this.entityData.set(MOVE_STYLE, moveStyle);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Lower priority numbers are preferred; the HurtByTargetGoal with setAlertOthers also sets
		// the attacker as target for nearby mobs of this type.
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.72));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
		this.goalSelector.addGoal(5, new FloatGoal(this));
		this.targetSelector.addGoal(1, (new HurtByTargetGoal(this)).setAlertOthers());
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	private void beginAction(String name, int durationTicks, int cooldown, boolean lockMovement) {
		// A reaction is any name starting with "hurt" or "dano" in any case, such as "Hurt". Its
		// sound plays only when it starts fresh, so restarting the same reaction while it runs
		// stays silent.
		if (HurtAnimationAudio.isReaction(name) && (this.actionTicks <= 0 || !name.equals(this.action)))
			HurtAnimationAudio.play(this, () -> getHurtSound(this.damageSources().generic()));
		this.action = name;
		this.actionTicks = durationTicks;
		// Math.max keeps a new action from shortening a running cooldown: with 30 ticks left, Hurt
		// raises it to 34, while Idle_eat (20) leaves it at 30.
		this.attackCooldown = Math.max(this.attackCooldown, cooldown);
		this.damageApplied = false;
		// Attacks pass false so that they can move while they play.
		this.movementLockTicks = lockMovement ? durationTicks : 0;
		// Clears run and strafe styles, so movementPredicate falls back to Walk or Idle until
		// updateBehavior sets a new style.
		this.setMoveStyle(0);
		setAnimation(name);
		// Besides syncing the name, the server fires the triggerable animation of the same name on
		// the "procedure" controller.
		if (!this.level().isClientSide())
			this.triggerAnim("procedure", name);
	}

	private void finishAction() {
		this.action = "";
		this.damageApplied = false;
		this.movementLockTicks = 0;
		// Skipped when dying so the Death animation set in die() is not overwritten.
		if (!this.isDeadOrDying())
			setAnimation("empty");
	}

	private void lookAtTarget(LivingEntity target) {
		this.getLookControl().setLookAt(target, 35.0F, 35.0F);
		// While a path is followed, the navigation steers the body itself, so only the head turns
		// here.
		if (this.getNavigation().isInProgress())
			return;
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		// Below 0.01 blocks horizontally there is no usable direction to face.
		if (dx * dx + dz * dz < 0.0001)
			return;
		// Radians to degrees, minus 90 for Minecraft yaw: a target due +Z gives atan2 = 90°, so
		// the yaw is 0.
		float targetYaw = (float) (Mth.atan2(dz, dx) * 57.2957763671875) - 90.0F;
		// Turns 35% of the shortest angle each tick; from yaw 0 toward 90 that gives 31.5.
		this.setYRot(Mth.rotLerp(0.35F, this.getYRot(), targetYaw));
		this.yBodyRot = this.getYRot();
	}

	private void strafeAround(LivingEntity target, int direction, float speed) {
		// Navigation is stopped so that a path doesn't fight the strafe, which creeps forward at
		// 0.08 and slides sideways at direction times speed.
		this.getNavigation().stop();
		this.lookAtTarget(target);
		this.getMoveControl().strafe(0.08F, direction * speed);
	}

	private void startFrontAttack() {
		this.beginAction("Walk_Attack_Fang", FRONT_ATTACK_DURATION, 34, false);
		// The pitch varies randomly between 0.94 and 1.06.
		this.playSound(MinehuntercraftgnModSounds.HERMITAUR_ATTACK.get(), 0.9F, 0.94F + this.random.nextFloat() * 0.12F);
	}

	private void startSideAttack(int direction) {
		this.circleDirection = direction;
		this.beginAction(direction < 0 ? "Walk_A_Attack" : "Walk_D_Attack", SIDE_ATTACK_DURATION, 30, false);
		this.playSound(MinehuntercraftgnModSounds.HERMITAUR_ATTACK.get(), 0.9F, 0.94F + this.random.nextFloat() * 0.12F);
	}

	/**
	 * Runs after aiStep has decremented actionTicks. The fang attack (20 ticks) hits when 10
	 * remain, on its 10th tick. A side attack (15 ticks) hits when 7 remain, on its 8th tick.
	 */
	private void processAction() {
		LivingEntity target = this.getTarget();
		if ("Walk_Attack_Fang".equals(this.action)) {
			if (target != null) {
				this.lookAtTarget(target);
				// The fang attack keeps closing in on the target while it plays.
				this.getNavigation().moveTo(target, 1.05);
			}
			if (this.actionTicks == 10)
				this.applyTargetDamage(target, 5.5F, 0.45);
		} else if ("Walk_A_Attack".equals(this.action) || "Walk_D_Attack".equals(this.action)) {
			// Walk_A is direction -1 and Walk_D is +1, the same mapping startSideAttack uses.
			int direction = "Walk_A_Attack".equals(this.action) ? -1 : 1;
			if (target != null)
				this.strafeAround(target, direction, 1.12F);
			if (this.actionTicks == 7)
				this.applyTargetDamage(target, 4.5F, 0.55);
		}
	}

	private void applyTargetDamage(LivingEntity target, float damage, double knockback) {
		// The reach of 2.85 is a little beyond the 2.75 start range, so a target that stepped back
		// slightly is still hit.
		if (target == null || this.damageApplied || this.distanceTo(target) > 2.85 || !this.getSensing().hasLineOfSight(target))
			return;
		// The flag is set before hurt, so a refused hit is not retried in the same action.
		this.damageApplied = true;
		if (target.hurt(this.damageSources().mobAttack(this), damage)) {
			Vec3 push = target.position().subtract(this.position());
			// The push is horizontal only; the vertical speed is raised to at least 0.18. A target
			// 2 blocks due +X with knockback 0.45 gets (0.45, ≥0.18, 0).
			push = new Vec3(push.x, 0.0, push.z);
			// Skipped when both stand on the same spot horizontally, where there is no direction
			// to push.
			if (push.lengthSqr() > 0.0001) {
				push = push.normalize().scale(knockback);
				target.setDeltaMovement(push.x, Math.max(0.18, target.getDeltaMovement().y), push.z);
				// hurtMarked makes the server send the new velocity to the target's client.
				target.hurtMarked = true;
			}
		}
	}

	/**
	 * Checks run in order, each ending the tick. A new target gets the alert action, which locks
	 * movement for 46 ticks. With the cooldown ready and the target within 2.75, a side attack
	 * (68%) or a fang attack starts. Beyond 5.2 the mob runs at the target. Within 4.2, with the
	 * cooldown ready, there is a 9% chance per tick of a side attack. Otherwise the mob circles.
	 */
	private void updateBehavior() {
		LivingEntity target = this.getTarget();
		if (target != null && target.isAlive()) {
			if (this.alertedTargetId != target.getId()) {
				this.alertedTargetId = target.getId();
				this.beginAction("Entity_see_played", SEE_DURATION, 24, true);
				this.playSound(MinehuntercraftgnModSounds.HERMITAUR_ALERT.get(), 1.0F, 0.96F + this.random.nextFloat() * 0.08F);
				return;
			}
			double distance = this.distanceTo(target);
			this.lookAtTarget(target);
			if (this.attackCooldown <= 0 && distance <= 2.75) {
				if (this.random.nextFloat() < 0.68F)
					this.startSideAttack(this.random.nextBoolean() ? -1 : 1);
				else
					this.startFrontAttack();
				return;
			}
			if (distance > 5.2) {
				this.setMoveStyle(2);
				this.getNavigation().moveTo(target, 1.22);
				return;
			}
			if (this.attackCooldown <= 0 && distance < 4.2 && this.random.nextFloat() < 0.09F) {
				this.startSideAttack(this.circleDirection);
				return;
			}
			if (--this.circleTicks <= 0) {
				// The circling side is re-rolled every 30 to 64 ticks.
				this.circleTicks = 30 + this.random.nextInt(35);
				this.circleDirection = this.random.nextBoolean() ? -1 : 1;
			}
			this.setMoveStyle(this.circleDirection < 0 ? 3 : 4);
			// The mob strafes slower when closer than 1.75 blocks.
			this.strafeAround(target, this.circleDirection, distance < 1.75 ? 0.72F : 0.92F);
		} else {
			this.alertedTargetId = -1;
			// Style 1 while the stroll goal has a path in progress, else 0.
			this.setMoveStyle(this.getNavigation().isInProgress() ? 1 : 0);
			if (--this.idleActionCooldown <= 0) {
				// Every 220 to 479 idle ticks there is a 38% chance to eat for 60 ticks, standing
				// still.
				this.idleActionCooldown = 220 + this.random.nextInt(260);
				if (this.random.nextFloat() < 0.38F)
					this.beginAction("Idle_eat", EAT_DURATION, 20, true);
			}
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		boolean result = super.hurt(source, amount);
		// The Hurt action starts only if the damage was accepted and the mob survived; a killing
		// blow goes through die instead.
		if (result && !this.isDeadOrDying())
			this.beginAction("Hurt", HURT_DURATION, 34, true);
		return result;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource ds) {
		return MinehuntercraftgnModSounds.HERMITAUR_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.HERMITAUR_DEATH.get();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState blockState) {
		this.playSound(MinehuntercraftgnModSounds.HERMITAUR_STEP.get(), 0.34F, 0.92F + this.random.nextFloat() * 0.16F);
	}

	@Override
	public void die(DamageSource source) {
		// Action state is cleared before super.die so nothing finishes the action and replaces the
		// Death animation.
		this.action = "";
		this.actionTicks = 0;
		this.movementLockTicks = 0;
		this.setMoveStyle(0);
		setAnimation("Death");
		if (!this.level().isClientSide())
			this.triggerAnim("procedure", "Death");
		super.die(source);
		// The corpse procedure runs on the server only, at the death position.
		if (!this.level().isClientSide())
			CorpseHermitaurProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// AI runs only on the server and while alive; clients see its results through synced data.
		if (this.level().isClientSide() || this.isDeadOrDying())
			return;
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		// While an action runs, updateBehavior is skipped, so no new decision is made until it
		// ends.
		if (this.actionTicks > 0) {
			this.actionTicks--;
			this.processAction();
			if (this.movementLockTicks > 0) {
				this.movementLockTicks--;
				this.getNavigation().stop();
				this.setSpeed(0.0F);
				// The vertical speed is kept so gravity still applies while horizontal motion is
				// zeroed.
				this.setDeltaMovement(0.0, this.getDeltaMovement().y, 0.0);
			}
			if (this.actionTicks == 0)
				this.finishAction();
			return;
		}
		// Clears an action begun with 0 ticks, for example through startDamageReaction, which
		// never enters the countdown branch.
		if (!this.action.isEmpty())
			this.finishAction();
		this.updateBehavior();
	}

	@Override
	protected void tickDeath() {
		++this.deathTime;
		// The body is kept for 91 ticks so the Death animation can play out.
		if (this.deathTime >= DEATH_DURATION) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// The texture name is saved under "Texture"; on load it is read only if present, so a tag
		// without it keeps the default.
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		if (compound.contains("Texture"))
			this.setTexture(compound.getString("Texture"));
	}

	@Override
	public void baseTick() {
		super.baseTick();
		this.refreshDimensions();
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0F);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE puts this placement rule in place of any existing one for the type.
		event.register(MinehuntercraftgnModEntities.HERMITAUR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, HermitaurEntity::canSpawnHere, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawnHere(EntityType<HermitaurEntity> type, ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Spawns other than natural ones, such as eggs, spawners and commands, are always allowed.
		if (reason != MobSpawnType.NATURAL)
			return true;
		if (world instanceof ServerLevel serverLevel) {
			BlockPos below = pos.below();
			int surfaceY = world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
			// Open-sky spawns must stand exactly on the heightmap surface.
			boolean openSky = serverLevel.canSeeSky(pos) && pos.getY() == surfaceY;
			BlockPos surfacePos = new BlockPos(pos.getX(), surfaceY, pos.getZ());
			// A hot cave is covered, at least 5 blocks below the column's surface (surface 70
			// allows y ≤ 65), with a hot surface position.
			boolean hotCave = !serverLevel.canSeeSky(pos) && pos.getY() <= surfaceY - 5 && MonsterSpawnHabitats.isHot(serverLevel, surfacePos);
			if (!openSky && !hotCave)
				return false;
			// The 1-block box is inflated to 161×57×161; six or more living Hermitaurs inside it
			// block the spawn.
			boolean crowded = serverLevel.getEntitiesOfClass(HermitaurEntity.class, new AABB(pos).inflate(80.0, 28.0, 80.0), LivingEntity::isAlive).size() >= 6;
			if (crowded)
				return false;
			// Needs two air blocks with no fluid, standing on a block with a sturdy top face.
			return world.getFluidState(pos).isEmpty() && world.getBlockState(pos).isAir() && world.getBlockState(pos.above()).isAir() && world.getBlockState(below).isFaceSturdy(world, below, Direction.UP);
		}
		// Natural spawns in a world accessor that is not a ServerLevel are rejected.
		return false;
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.29);
		builder = builder.add(Attributes.MAX_HEALTH, 120);
		builder = builder.add(Attributes.ARMOR, 5);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 5);
		builder = builder.add(Attributes.FOLLOW_RANGE, 18);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.35);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.4);
		return builder;
	}

	private PlayState movementPredicate(AnimationState<HermitaurEntity> event) {
		// While a one-shot animation plays, the movement controller stops and the procedure
		// controller alone drives the pose.
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (this.isDeadOrDying())
			return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("Death"));
		int moveStyle = this.entityData.get(MOVE_STYLE);
		if (moveStyle == 2)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Run"));
		if (moveStyle == 3)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk_A"));
		if (moveStyle == 4)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk_D"));
		// 0.0004 squared is horizontal speed above 0.02 blocks per tick.
		if (moveStyle == 1 || event.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.0004)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	private PlayState procedurePredicate(AnimationState<HermitaurEntity> event) {
		AnimationController<?> controller = event.getController();
		// While a name is set, it starts over when the controller stops or the name changes; only
		// a change forces a reset to the first frame.
		if (!this.animationprocedure.equals("empty") && (controller.getAnimationState() == AnimationController.State.STOPPED || !this.animationprocedure.equals(this.previousAnimation))) {
			if (!this.animationprocedure.equals(this.previousAnimation))
				controller.forceAnimationReset();
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			this.previousAnimation = this.animationprocedure;
			return PlayState.CONTINUE;
		} else if (controller.getAnimationState() == AnimationController.State.STOPPED) {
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

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
		super.onSyncedDataUpdated(key);
		if (key == ANIMATION) {
			String value = this.entityData.get(ANIMATION);
			if (!"undefined".equals(value) && !"empty".equals(value)) {
				this.animationprocedure = value;
				// previousAnimation is reset so procedurePredicate treats the synced name as new
				// and restarts from the first frame.
				this.previousAnimation = "empty";
			} else {
				this.animationprocedure = "empty";
				this.previousAnimation = "empty";
			}
		}
	}

	public void setAnimation(String value) {
		this.entityData.set(ANIMATION, value);
		this.animationprocedure = value;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController(this, "movement", 3, this::movementPredicate));
		// Triggerable names match the action names that beginAction passes to triggerAnim; Death
		// holds its last frame.
		controllers.add(new AnimationController(this, "procedure", 2, this::procedurePredicate)
				.triggerableAnim("Entity_see_played", RawAnimation.begin().thenPlay("Entity_see_played"))
				.triggerableAnim("Walk_Attack_Fang", RawAnimation.begin().thenPlay("Walk_Attack_Fang"))
				.triggerableAnim("Walk_D_Attack", RawAnimation.begin().thenPlay("Walk_D_Attack"))
				.triggerableAnim("Walk_A_Attack", RawAnimation.begin().thenPlay("Walk_A_Attack"))
				.triggerableAnim("Hurt", RawAnimation.begin().thenPlay("Hurt"))
				.triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death"))
				.triggerableAnim("Idle_eat", RawAnimation.begin().thenPlay("Idle_eat")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		// A new damage reaction may not start while a hurt or dano action name is current.
		return !HurtAnimationAudio.isReaction(this.action);
	}

	@Override
	public void startDamageReaction(String name, int durationTicks) {
		// The reaction's length also serves as its attack cooldown, and it locks movement.
		this.beginAction(name, durationTicks, durationTicks, true);
	}
}
