/*
 * Defines a hostile raptor whose special attacks run on counters in aiStep, alongside an ordinary
 * melee goal. Each tick aiStep counts down the rotation lock, cooldown and attack timer. It runs
 * the timed step for the current attack through processAttackDamage and holds the mob still while
 * movement is locked. On the server it then lets tryAttack choose a new attack once timer and
 * cooldown are zero. currentAttack names both the running attack and the animation the attacking
 * controller plays. Damage reactions reuse that slot, and on death a corpse entity replaces the
 * body.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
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
 * The raptor of the Giadrome's pack: bites, sidesteps, the StarJump, Jump, JumpPoseAttack chain
 * and, like the Ioprey's venom, a spat GiapreyIceBallEntity that chills what it hits.
 */
public class GiapreyEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
	/**
	 * Synced animation name, written by setAnimation together with animationprocedure.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(GiapreyEntity.class, EntityDataSerializers.STRING);
	/**
	 * Synced texture name, saved under "Texture" and restored on load.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(GiapreyEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * One-shot animation for the procedure controller; "empty" hands the model back to
	 * movementPredicate.
	 */
	public String animationprocedure = "empty";

	/**
	 * Ticks left in which aiStep stops navigation and, except for the jumps, zeroes horizontal
	 * motion.
	 */
	private int stopMovementTicks = 0;
	/**
	 * Ticks of rotation lock, set together with stopMovementTicks and counted down in aiStep.
	 */
	private int rotationLockTicks = 0;
	/**
	 * Ticks until tryAttack may choose again: 30 after a bite, 38 after a sidestep, 80 after a
	 * StarJump, 100 after the ice ball.
	 */
	private int attackCooldown = 0;
	/**
	 * Ticks left in the running attack or reaction; processAttackDamage keys its steps to this
	 * value.
	 */
	private int currentAttackTimer = 0;
	/**
	 * Running attack or reaction, "" when none; attackingPredicate plays it as the animation name.
	 */
	private String currentAttack = "";

	/**
	 * The timer starts at 20 and is decremented before the step check, so the bite lands when 12
	 * remain, 8 ticks in.
	 */
	private static final int ATTACK_DURATION = 20;
	private static final int ATTACK_DAMAGE = 5;
	private static final int ATTACK_DAMAGE_TICK = 12;

	/**
	 * StarJump is a 16-tick windup; the Jump that follows launches along the stored direction at
	 * 1.2 horizontal and 0.6 upward.
	 */
	private static final int STARJUMP_DURATION = 16;
	private static final double STARJUMP_FORWARD_SPEED = 1.2;

	private static final int JUMP_DURATION = 10;
	private static final double JUMP_UP_SPEED = 0.6;

	/**
	 * The dive lasts 10 ticks at a forced 1.4 fall speed; its hit is checked when 6 remain, 4
	 * ticks in.
	 */
	private static final int JUMP_ATTACK_DURATION = 10;
	private static final int JUMP_ATTACK_DAMAGE = 6;
	private static final int JUMP_ATTACK_TICK = 6;
	private static final double JUMP_ATTACK_FALL_SPEED = 1.4;

	/**
	 * The ball is spat when 10 of 20 ticks remain, only at 3 to 12 blocks.
	 */
	private static final int ICE_ATTACK_DURATION = 20;
	private static final int ICE_ATTACK_TICK = 10;
	private static final int ICE_COOLDOWN = 100;
	private static final double ICE_ATTACK_RANGE = 12.0;
	private static final double ICE_MIN_RANGE = 3.0;

	public GiapreyEntity(EntityType<GiapreyEntity> type, Level world) {
		super(type, world);
		xpReward = 15;
		setNoAi(false);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_giaprey");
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
		// Priority 1 chase at 1.2 times speed; false means it stops following once the target is
		// out of sight.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				// This goal hits only when its cooldown is up, the reach test passes and the
				// target is in line of sight; the timed bites from tryAttack are separate.
				return this.isTimeToAttack()
						&& this.mob.distanceToSqr(entity) < this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth()
						&& this.mob.getSensing().hasLineOfSight(entity);
			}
		});
		// Players come first; the animals and mobs share priority 2.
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
		// Being hurt makes it retaliate and alerts nearby Giaprey.
		this.targetSelector.addGoal(4, new HurtByTargetGoal(this).setAlertOthers());
		this.goalSelector.addGoal(5, new TargetAwareRandomLookAroundGoal(this));
		// Lowest priority, keeps it afloat in water.
		this.goalSelector.addGoal(6, new FloatGoal(this));
	}

	/**
	 * Both locks are overwritten, not extended, so a shorter later call can shorten an earlier
	 * lock.
	 */
	public void stopMovement(int ticks) {
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
	}

	/**
	 * The sound is looked up by id in the mod namespace each time; a null lookup plays nothing.
	 */
	private void playVelocipreySound(String name) {
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:" + name));
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0F, 1.0F);
		}
	}

	/**
	 * The ice ball is tried first, 30% of the time at 3 to 12 blocks. Then, between 2 and 6
	 * blocks, a 12% sidestep. Under 3 blocks it bites 70% of the time and star jumps otherwise;
	 * between 3 and 6 it star jumps 30% of the time.
	 */
	private void tryAttack() {
		// The pattern match also binds target, so a missing or non-living target ends the attempt.
		if (this.isDeadOrDying() || this.attackCooldown > 0 || this.currentAttackTimer > 0 || !(this.getTarget() instanceof LivingEntity target))
			return;
		// Example: at 4 blocks with the shared cooldown ready, a 30% roll tries the ice ball, then
		// a 12% sidestep roll if on the ground, then a 30% StarJump roll; if all fail, the next
		// tick tries again.
		double distance = this.distanceTo(target);
		if (SmallMonsterProjectileCooldown.ready(this) && distance >= ICE_MIN_RANGE && distance <= ICE_ATTACK_RANGE && this.random.nextFloat() < 0.30F) {
			startIceAttack();
			return;
		}
		if (distance >= 2.0 && distance < 6.0 && this.onGround() && this.random.nextFloat() < 0.12F) {
			startRepositionJump(target);
			return;
		}
		if (distance < 3.0) {
			if (this.random.nextFloat() < 0.7F) {
				startAttack();
			} else {
				startStarJump();
			}
		} else if (distance < 6.0 && this.random.nextFloat() < 0.3F) {
			startStarJump();
		}
	}

	private void startRepositionJump(LivingEntity target) {
		// The boolean also picks the animation, JumpD when true and JumpA when false.
		boolean right = this.random.nextBoolean();
		Vec3 toward = target.position().subtract(this.position());
		Vec3 flatToward = new Vec3(toward.x, 0, toward.z).normalize();
		// (-z, 0, x) turns the flat direction 90 degrees; the jump is mostly sideways with a
		// slight approach.
		Vec3 side = new Vec3(-flatToward.z, 0, flatToward.x).scale(right ? 1.0 : -1.0);
		// Example: with the target along +x and right true, side is (0, 0, 1) and the launch is
		// (0.10, 0.36, 0.48).
		Vec3 motion = side.scale(0.48).add(flatToward.scale(0.10));
		this.currentAttack = right ? "JumpD" : "JumpA";
		// A 20-tick timer under a 38-tick cooldown leaves 18 ticks before the next choice.
		this.currentAttackTimer = 20;
		this.attackCooldown = 38;
		this.setAnimation(this.currentAttack);
		this.setDeltaMovement(motion.x, 0.36, motion.z);
		// aiStep does not zero motion for JumpA and JumpD, so the launch velocity survives this
		// lock.
		this.stopMovement(20);
	}

	private void startIceAttack() {
		this.currentAttack = "AttackShoot";
		this.currentAttackTimer = ICE_ATTACK_DURATION;
		// This local cooldown is separate from SmallMonsterProjectileCooldown; both must allow it.
		this.attackCooldown = ICE_COOLDOWN;
		this.setAnimation("AttackShoot");
		this.stopMovement(ICE_ATTACK_DURATION);
		playVelocipreySound("soundattackvelociprey");
	}

	private void shootIceBall() {
		// The shared cooldown is checked again at firing time; if it is not ready the animation
		// plays without a ball.
		if (!SmallMonsterProjectileCooldown.ready(this))
			return;
		LivingEntity target = this.getTarget();
		// Only the server spawns the ball; a target cleared since the windup cancels it.
		if (target == null || !(this.level() instanceof ServerLevel server))
			return;
		// If create returns null, nothing is fired and no shared cooldown is recorded.
		GiapreyIceBallEntity iceBall = MinehuntercraftgnModEntities.GIAPREY_ICE_BALL.get().create(server);
		if (iceBall == null)
			return;
		iceBall.setOwner(this);
		// The ball starts 1.2 blocks ahead along the look direction and 1.2 above the feet.
		double mouthX = this.getX() + this.getLookAngle().x * 1.2;
		double mouthY = this.getY() + 1.2;
		double mouthZ = this.getZ() + this.getLookAngle().z * 1.2;
		iceBall.setPos(mouthX, mouthY, mouthZ);
		double dx = target.getX() - mouthX;
		double dz = target.getZ() - mouthZ;
		// Example: a target 10 blocks away horizontally gets 1.2 added to the aim height, on top
		// of the rise to 55% of its height.
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// The aim is raised 0.12 per block of horizontal distance to offset the ball's drop.
		double dy = target.getY(0.55) - mouthY + horizontal * 0.12;
		// Speed 1.35 with a spread of 2.0.
		iceBall.shoot(dx, dy, dz, 1.35F, 2.0F);
		// The shared cooldown is recorded only when the ball actually enters the world.
		if (server.addFreshEntity(iceBall))
			SmallMonsterProjectileCooldown.fired(this);
		// The snowflake burst is sent whether or not the ball was added.
		server.sendParticles(ParticleTypes.SNOWFLAKE, mouthX, mouthY, mouthZ, 8, 0.18, 0.18, 0.18, 0.025);
	}

	private void startAttack() {
		this.currentAttack = "Attack";
		this.currentAttackTimer = ATTACK_DURATION;
		// Cooldown 30 outlasts the 20-tick bite by 10 ticks.
		this.attackCooldown = 30;
		this.setAnimation("Attack");
		this.stopMovement(ATTACK_DURATION);
		playVelocipreySound("soundattackvelociprey");
	}

	private void startStarJump() {
		this.currentAttack = "StarJump";
		this.currentAttackTimer = STARJUMP_DURATION;
		// The chain takes about 15 + 9 + 10 = 34 ticks, since each handoff happens when 1 tick
		// remains, so about 46 ticks of this cooldown remain after landing.
		this.attackCooldown = 80;
		this.setAnimation("StarJump");
		this.stopMovement(STARJUMP_DURATION);
		playVelocipreySound("soundlifevelociprey");
		LivingEntity target = this.getTarget();
		if (target != null) {
			// Stored for startJump, which runs when the StarJump ends.
			Vec3 toTarget = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
			this.getPersistentData().putDouble("JumpDirX", toTarget.x);
			this.getPersistentData().putDouble("JumpDirZ", toTarget.z);
		}
	}

	private void startJump() {
		this.currentAttack = "Jump";
		// Jump and JumpPoseAttack leave attackCooldown alone, so the StarJump's 80 covers the
		// whole chain.
		this.currentAttackTimer = JUMP_DURATION;
		this.setAnimation("Jump");
		playVelocipreySound("soundlifevelociprey");
		// Missing keys read as 0, so a direction never stored gives a straight vertical jump.
		double dirX = this.getPersistentData().getDouble("JumpDirX");
		double dirZ = this.getPersistentData().getDouble("JumpDirZ");
		this.setDeltaMovement(dirX * STARJUMP_FORWARD_SPEED, JUMP_UP_SPEED, dirZ * STARJUMP_FORWARD_SPEED);
		this.stopMovement(JUMP_DURATION);
	}

	private void startJumpAttack() {
		this.currentAttack = "JumpPoseAttack";
		this.currentAttackTimer = JUMP_ATTACK_DURATION;
		this.setAnimation("JumpPoseAttack");
		playVelocipreySound("soundattackvelociprey");
		// Keeps the horizontal carry of the jump and forces a fast fall.
		this.setDeltaMovement(this.getDeltaMovement().x, -JUMP_ATTACK_FALL_SPEED, this.getDeltaMovement().z);
		this.stopMovement(JUMP_ATTACK_DURATION);
	}

	private void applyDamage() {
		LivingEntity target = this.getTarget();
		// The bite is a fixed 5 damage within 3 blocks; knockback is applied even if hurt is
		// refused, and hurtMarked sends the new velocity to the client.
		if (target != null && this.distanceTo(target) < 3.0) {
			target.hurt(this.damageSources().mobAttack(this), ATTACK_DAMAGE);
			Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(0.8);
			target.setDeltaMovement(knockback.x, 0.2, knockback.z);
			target.hurtMarked = true;
		}
	}

	private void applyJumpDamage() {
		LivingEntity target = this.getTarget();
		// Only hits while falling, within 3.5 blocks.
		if (target != null && this.distanceTo(target) < 3.5 && this.getDeltaMovement().y < 0) {
			target.hurt(this.damageSources().mobAttack(this), JUMP_ATTACK_DAMAGE);
			// The dive throws the target 1.5 out and 0.4 up, stronger than the bite.
			Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(1.5);
			target.setDeltaMovement(knockback.x, 0.4, knockback.z);
			target.hurtMarked = true;
			if (this.level() instanceof ServerLevel serverLevel) {
				serverLevel.sendParticles(ParticleTypes.CLOUD, this.getX(), this.getY(), this.getZ(), 10, 1.0, 0.5, 1.0, 0.1);
			}
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// The jump attacks drop it at speed, so fall damage is ignored.
		if (source.is(DamageTypes.FALL))
			return false;
		return super.hurt(source, amount);
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		// setAnimation plays the hurt sound for reactions.
		return null;
	}

	/**
	 * No death sound from the vanilla path; die plays its own sound.
	 */
	@Override
	public SoundEvent getDeathSound() {
		return null;
	}

	/**
	 * The timer was already decremented, so a step keyed to N fires when N ticks remain. StarJump
	 * hands over to Jump and Jump to JumpPoseAttack on their last tick.
	 */
	private void processAttackDamage() {
		// Reaction names stored by startDamageReaction reach the default branch and just run out
		// their timer.
		switch (this.currentAttack) {
			case "Attack" -> {
				if (this.currentAttackTimer == ATTACK_DAMAGE_TICK)
					applyDamage();
			}
			case "StarJump" -> {
				// Example: StarJump starts at 16; after 15 ticks it reads 1, and startJump sets
				// the timer to 10 before it can hit 0 and end the chain.
				if (this.currentAttackTimer == 1)
					startJump();
			}
			case "Jump" -> {
				if (this.currentAttackTimer == 1)
					startJumpAttack();
			}
			case "JumpPoseAttack" -> {
				if (this.currentAttackTimer == JUMP_ATTACK_TICK)
					applyJumpDamage();
			}
			case "AttackShoot" -> {
				if (this.currentAttackTimer == ICE_ATTACK_TICK)
					shootIceBall();
			}
			default -> {
			}
		}
	}

	@Override
	public void die(DamageSource source) {
		// Clearing the attack state keeps aiStep from replacing the Death animation.
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.attackCooldown = 0;
		this.setAnimation("Death");
		this.animationprocedure = "Death";
		playVelocipreySound("sounddeathvelociprey");
		super.die(source);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Saves without the key keep the default "texture_giaprey".
		if (compound.contains("Texture")) {
			this.setTexture(compound.getString("Texture"));
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// Dimensions are recomputed every tick; at scale 1.0 they equal the registered size.
		this.refreshDimensions();
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0F);
	}

	@Override
	public void aiStep() {
		// Counters drop before the timer is checked, so an attack set to N ticks runs for N calls
		// of aiStep.
		if (this.rotationLockTicks > 0)
			this.rotationLockTicks--;
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		if (this.currentAttackTimer > 0)
			this.currentAttackTimer--;
		// Steps run only while time remains; on the tick the timer reaches 0 the attack is cleared
		// instead, so no step can be keyed to 0.
		if (this.currentAttackTimer > 0) {
			processAttackDamage();
		} else if (!this.currentAttack.isEmpty()) {
			// The attack has finished; "empty" hands animation back to movementPredicate.
			this.currentAttack = "";
			// A dying mob keeps its Death animation.
			if (!this.isDeadOrDying())
				this.setAnimation("empty");
		}
		if (this.stopMovementTicks > 0) {
			this.stopMovementTicks--;
			// The jumps keep their launch velocity; every other locked phase stands still.
			if (!this.currentAttack.equals("Jump") && !this.currentAttack.equals("JumpPoseAttack") && !this.currentAttack.equals("JumpA") && !this.currentAttack.equals("JumpD"))
				this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
			// Navigation is stopped on every locked tick so the melee goal cannot start a path.
			this.getNavigation().stop();
		}
		super.aiStep();
		// New attacks are chosen only on the server, after vanilla AI has run for this tick.
		if (!this.level().isClientSide && this.currentAttackTimer <= 0 && this.attackCooldown <= 0 && !this.isDeadOrDying()) {
			tryAttack();
		}
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	/**
	 * STEP_HEIGHT 1 lets it walk up full blocks; knockback resistance 1 does not stop the jumps,
	 * which set velocity directly.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.32);
		builder = builder.add(Attributes.MAX_HEALTH, 80);
		builder = builder.add(Attributes.ARMOR, 0.3);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 5);
		builder = builder.add(Attributes.FOLLOW_RANGE, 25);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.3);
		return builder;
	}

	/**
	 * Idle when still with limb swing within 0.15 either way, Walk otherwise; a still, dying body
	 * plays Death once.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			if (!event.isMoving() && event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F) {
				if (this.isDeadOrDying()) {
					return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
				}
				return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		return PlayState.STOP;
	}

	private PlayState attackingPredicate(AnimationState event) {
		// currentAttack doubles as the animation name.
		if (!this.currentAttack.isEmpty()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(this.currentAttack));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// Plays animationprocedure once, restarting on a new name; when it stops the field falls
		// back to "empty" and movementPredicate drives again.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	/**
	 * Last name procedurePredicate handled, used to detect a newly requested animation.
	 */
	String prevAnim = "empty";

	/**
	 * The body stays 48 ticks for the Death animation, then the corpse takes its place.
	 */
	@Override
	protected void tickDeath() {
		// deathTime rises once per dying tick; at 48 the corpse is added on the server and the
		// body removed on each side.
		++this.deathTime;
		if (this.deathTime == 48) {
			if (!this.level().isClientSide) {
				GiapreyDeathEntity corpse = MinehuntercraftgnModEntities.GIAPREY_DEATH.get().create(this.level());
				if (corpse != null) {
					// The corpse keeps position and yaw, with pitch set to 0.
					corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0);
					this.level().addFreshEntity(corpse);
				}
			}
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	public void setAnimation(String animation) {
		// On the server only DamageReactionSystem may start a reaction; the hurt sound plays when
		// the reaction differs from the synced one.
		if (!this.level().isClientSide && HurtAnimationAudio.isReaction(animation) && !DamageReactionSystem.isStarting(this))
			return;
		if (!this.level().isClientSide && HurtAnimationAudio.isReaction(animation) && !animation.equals(this.getSyncedAnimation()))
			playVelocipreySound("sounddemagevelociprey");
		this.entityData.set(ANIMATION, animation);
		// The field is set on the calling side; the other side sees the name only through
		// ANIMATION.
		this.animationprocedure = animation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// All three controllers blend over 4 ticks: movement for idle and walk, attacking for
		// currentAttack, procedure for animationprocedure.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "attacking", 4, this::attackingPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		// A running reaction blocks a new one, while an ordinary attack can be interrupted.
		return !HurtAnimationAudio.isReaction(this.currentAttack);
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		// Clears any triggered animation on the procedure controller before the reaction takes
		// over.
		this.stopTriggeredAnim("procedure", null);
		// The reaction reuses the attack slot, so tryAttack waits and aiStep ends it.
		this.currentAttack = animation;
		this.currentAttackTimer = ticks;
		// Example: a pending cooldown of 80 with a 10-tick reaction stays 80, and a cooldown of 5
		// becomes 10.
		this.attackCooldown = Math.max(this.attackCooldown, ticks);
		this.setAnimation(animation);
		this.stopMovement(ticks);
	}
}
