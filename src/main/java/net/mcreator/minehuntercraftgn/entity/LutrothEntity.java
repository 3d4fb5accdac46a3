/*
 * Drives an amphibious monster whose server-side aiStep either counts down a timed action or picks
 * a new one. processAction applies that action's hits on fixed ticks. updateBehavior rolls an
 * attack from distance and chance, or chases the target. The action name reaches clients through
 * the synced ANIMATION string, which feeds the "procedure" GeckoLib controller. MOVE_STYLE feeds
 * the "movement" controller. Movement switches between swim and land physics in travel and the
 * move control. canSpawnHere limits natural spawns to crowded-free water or shore spots.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.CorpseLutrothProcedure;
import net.mcreator.minehuntercraftgn.procedures.PlayerActionInterruption;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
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

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * GeoEntity supplies the animation controllers; DamageReactionMob lets outside code ask
 * canStartDamageReaction before calling startDamageReaction.
 */
public class LutrothEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
	/**
	 * ANIMATION carries the current one-shot animation name to clients, where onSyncedDataUpdated
	 * copies it into animationprocedure.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(LutrothEntity.class, EntityDataSerializers.STRING);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(LutrothEntity.class, EntityDataSerializers.STRING);
	/**
	 * MOVE_STYLE is read by movementPredicate: 2 plays Run, 1 plays Walk, and 0 falls back to Walk
	 * or Idle from actual motion.
	 */
	private static final EntityDataAccessor<Integer> MOVE_STYLE = SynchedEntityData.defineId(LutrothEntity.class, EntityDataSerializers.INT);

	/**
	 * Durations in ticks that actionTicks counts down from; processAction's trigger ticks (42 and
	 * 17, 31, 34 and 31..12) fall inside them.
	 */
	private static final int BITE_DURATION = 60;
	private static final int WATER_DURATION = 56;
	private static final int JUMP_DURATION = 45;
	private static final int HURT_DURATION = 39;
	private static final int DEATH_DURATION = 42;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds the one-shot animation being played, or "empty"; movementPredicate stops while it
	 * holds anything else, and previousAnimation lets procedurePredicate detect a new name.
	 */
	public String animationprocedure = "empty";
	private String previousAnimation = "empty";

	/**
	 * action is "" when idle, and actionTicks of 0 is what lets the stroll goals and
	 * updateBehavior run again.
	 */
	private String action = "";
	private int actionTicks;
	private int attackCooldown;
	/**
	 * biteStage and the three flags make each timed hit fire once per action; beginAction resets
	 * them all.
	 */
	private int biteStage;
	private boolean projectileFired;
	private boolean jumpLaunched;
	private boolean jumpHit;
	/**
	 * Id of the target last roared at, so the roar plays once per new target; -1 means none.
	 */
	private int alertedTargetId = -1;

	public LutrothEntity(EntityType<LutrothEntity> type, Level level) {
		super(type, level);
		this.xpReward = 12;

		// The outer control delegates each tick to the swim or land control, copying the wanted
		// position across so switching medium keeps the destination.
		MoveControl landControl = new MoveControl(this);
		SmoothSwimmingMoveControl swimControl = new SmoothSwimmingMoveControl(this, 45, 20, 1.0F, 1.0F, false);
		this.moveControl = new MoveControl(this) {
			@Override
			public void tick() {
				// With no path left, all movement inputs are zeroed so the mob does not keep
				// drifting on stale input; beginAction stops navigation, so it also stands still
				// during actions.
				if (LutrothEntity.this.getNavigation().isDone()) {
					this.operation = Operation.WAIT;
					LutrothEntity.this.setSpeed(0.0F);
					LutrothEntity.this.setXxa(0.0F);
					LutrothEntity.this.setYya(0.0F);
					LutrothEntity.this.setZza(0.0F);
					return;
				}

				MoveControl control = LutrothEntity.this.isInWater() ? swimControl : landControl;
				if (this.hasWanted()) {
					control.setWantedPosition(this.getWantedX(), this.getWantedY(), this.getWantedZ(), this.speedModifier);
				}
				control.tick();
			}
		};
	}

	@Override
	protected PathNavigation createNavigation(Level level) {
		return new AmphibiousPathNavigation(this, level);
	}

	@Override
	protected int decreaseAirSupply(int air) {
		return air;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_lutroth");
		builder.define(MOVE_STYLE, 0);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	private void setMoveStyle(int style) {
		if (this.entityData.get(MOVE_STYLE) != style) {
			this.entityData.set(MOVE_STYLE, style);
		}
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Water stroll only runs submerged and between actions, picking swimmable spots within 8
		// blocks horizontally and 4 vertically.
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 1.0, 28) {
			@Override
			public boolean canUse() {
				return LutrothEntity.this.isInWater() && LutrothEntity.this.actionTicks == 0 && super.canUse();
			}

			@Override
			public boolean canContinueToUse() {
				return LutrothEntity.this.isInWater() && LutrothEntity.this.actionTicks == 0 && super.canContinueToUse();
			}

			@Override
			protected Vec3 getPosition() {
				return BehaviorUtils.getRandomSwimmablePos(LutrothEntity.this, 8, 4);
			}
		});
		// Land counterpart with a lower speed, likewise blocked while any action is running.
		this.goalSelector.addGoal(4, new TargetAwareRandomStrollGoal(this, 0.78) {
			@Override
			public boolean canUse() {
				return !LutrothEntity.this.isInWater() && LutrothEntity.this.actionTicks == 0 && super.canUse();
			}

			@Override
			public boolean canContinueToUse() {
				return !LutrothEntity.this.isInWater() && LutrothEntity.this.actionTicks == 0 && super.canContinueToUse();
			}
		});
		this.goalSelector.addGoal(5, new TargetAwareRandomLookAroundGoal(this));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	/**
	 * A reaction plays the hurt sound only when it starts fresh, not when the same reaction is
	 * restarted while still running. Navigation is stopped and the wanted position is pinned to
	 * the current spot so the action plays in place.
	 */
	private void beginAction(String name, int duration, int cooldown) {
		if (HurtAnimationAudio.isReaction(name) && (this.actionTicks <= 0 || !name.equals(this.action))) {
			HurtAnimationAudio.play(this, () -> this.getHurtSound(this.damageSources().generic()));
		}
		this.action = name;
		this.actionTicks = duration;
		// max keeps a longer pending cooldown; e.g. 30 remaining with a new cooldown of 39 gives
		// 39, while 50 remaining stays 50.
		this.attackCooldown = Math.max(this.attackCooldown, cooldown);
		this.biteStage = 0;
		this.projectileFired = false;
		this.jumpLaunched = false;
		this.jumpHit = false;
		this.getNavigation().stop();
		this.getMoveControl().setWantedPosition(this.getX(), this.getY(), this.getZ(), 0.0);
		this.setMoveStyle(0);
		this.setAnimation(name);
		if (!this.level().isClientSide)
			this.triggerAnim("procedure", name);
	}

	private void finishAction() {
		this.action = "";
		this.actionTicks = 0;
		// While dying the Death animation set by die must not be overwritten.
		if (!this.isDeadOrDying())
			this.setAnimation("empty");
	}

	/**
	 * The head always tracks the target, but the body is only turned when no path is steering it,
	 * and not when the target is almost directly above or below.
	 */
	private void lookAtTarget(LivingEntity target) {
		this.getLookControl().setLookAt(target, 35.0F, 35.0F);

		if (this.getNavigation().isInProgress())
			return;

		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		if (dx * dx + dz * dz < 0.0001)
			return;

		// atan2 gives radians, converted to degrees; minus 90 because yaw 0 faces +Z. Lerping by
		// 0.35 turns 35% of the gap per tick.
		float targetYaw = (float) (Mth.atan2(dz, dx) * 57.2957763671875) - 90.0F;
		this.setYRot(Mth.rotLerp(0.35F, this.getYRot(), targetYaw));
		this.yBodyRot = this.getYRot();
	}

	private float waterDamage(float base) {
		// Hits are 35% stronger in water or a bubble column: a 5 bite becomes 6.75 and the 8 jump
		// becomes 10.8.
		return this.isInWaterOrBubble() ? base * 1.35F : base;
	}

	private void damageTarget(LivingEntity target, float baseDamage, double range) {
		if (target == null || !target.isAlive())
			return;

		// A hit silently misses if the target has moved out of range or out of sight by the
		// trigger tick.
		if (this.distanceTo(target) > range || !this.getSensing().hasLineOfSight(target))
			return;

		target.hurt(this.damageSources().mobAttack(this), this.waterDamage(baseDamage));
	}

	private void fireWater(LivingEntity target) {
		// The shared projectile cooldown is checked again here because it may have changed since
		// updateBehavior chose this action; it is only recorded if the shot actually entered the
		// world.
		if (!SmallMonsterProjectileCooldown.ready(this))
			return;

		LutrothWaterProjectileEntity shot = new LutrothWaterProjectileEntity(MinehuntercraftgnModEntities.LUTROTH_WATER_PROJECTILE.get(), this.level());
		shot.setOwner(this);
		shot.setPos(this.getX(), this.getEyeY() - 0.05, this.getZ());
		Vec3 aim = target.getEyePosition().subtract(shot.position());
		shot.shoot(aim.x, aim.y, aim.z, 1.08F, 2.0F);
		if (this.level().addFreshEntity(shot))
			SmallMonsterProjectileCooldown.fired(this);
	}

	/**
	 * Underwater the leap follows the eye-to-eye line at speed 1.05 with vertical speed clamped to
	 * ±0.58. On land it uses 0.82 horizontally plus a fixed 0.46 upward. Vectors under 0.001
	 * squared are left unnormalized to avoid dividing by near zero.
	 */
	private void launchJump(LivingEntity target) {
		Vec3 toward = target.position().subtract(this.position());
		if (this.isInWaterOrBubble()) {
			Vec3 aquaticLeap = target.getEyePosition().subtract(this.getEyePosition());
			if (aquaticLeap.lengthSqr() > 0.001)
				aquaticLeap = aquaticLeap.normalize().scale(1.05);
			this.setDeltaMovement(aquaticLeap.x, Mth.clamp(aquaticLeap.y, -0.58, 0.58), aquaticLeap.z);
		} else {
			Vec3 horizontal = new Vec3(toward.x, 0.0, toward.z);
			if (horizontal.lengthSqr() > 0.001)
				horizontal = horizontal.normalize().scale(0.82);
			this.setDeltaMovement(horizontal.x, 0.46, horizontal.z);
		}
		this.hasImpulse = true;
	}

	private void knockDown(LivingEntity target) {
		if (target instanceof ServerPlayer player) {
			PlayerActionInterruption.heavyHit(player);
			ServerPlayerPatch entityPatch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
		}

		// Pushes the target 0.75 horizontally away plus 0.35 up; hurtMarked makes the server send
		// the new velocity to the client.
		Vec3 away = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0);
		if (away.horizontalDistanceSqr() > 0.001)
			away = away.normalize().scale(0.75);
		target.setDeltaMovement(away.x, 0.35, away.z);
		target.hurtMarked = true;
		if (target instanceof ServerPlayer player)
			BullfangoKnockdownSystem.beginGroundSlide(player, away);
	}

	/**
	 * Runs each tick of an action after actionTicks has been decremented, so hits key on exact
	 * remaining-tick values. In a 60-tick bite, the tick of 42 is the 18th tick and 17 is the
	 * 43rd.
	 */
	private void processAction() {
		LivingEntity target = this.getTarget();
		if (target != null)
			this.lookAtTarget(target);

		switch (this.action) {
			case "Attack_Mortida_Dublo" -> {
				this.getNavigation().stop();
				if (this.actionTicks == 42 && this.biteStage == 0) {
					this.damageTarget(target, 5.0F, 3.25);
					this.biteStage = 1;
				}
				if (this.actionTicks == 17 && this.biteStage == 1) {
					this.damageTarget(target, 5.0F, 3.25);
					this.biteStage = 2;
				}
			}
			case "Attack_Disparo_Water" -> {
				this.getNavigation().stop();
				if (target != null && this.actionTicks == 31 && !this.projectileFired) {
					this.projectileFired = true;
					this.fireWater(target);
				}
			}
			case "Jump_Attack" -> {
				if (target != null && this.actionTicks == 34 && !this.jumpLaunched) {
					this.jumpLaunched = true;
					this.launchJump(target);
				}
				// The hit window opens right after the launch at 34 and lasts until 12 remaining,
				// within 3.1 blocks. Knockdown only follows if the damage was actually applied.
				if (target != null && this.jumpLaunched && !this.jumpHit && this.actionTicks <= 31 && this.actionTicks >= 12 && this.distanceTo(target) <= 3.1) {
					this.jumpHit = true;
					if (target.hurt(this.damageSources().mobAttack(this), this.waterDamage(8.0F)))
						this.knockDown(target);
				}
			}
			case "Hurt" -> this.getNavigation().stop();
		}
	}

	/**
	 * Without a live target, only the move style is kept in step with whether a path is running.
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
			this.playSound(MinehuntercraftgnModSounds.LUTROTH_ROAR.get(), 1.0F, 0.96F + this.random.nextFloat() * 0.08F);
		}

		double distance = this.distanceTo(target);
		this.lookAtTarget(target);

		// One roll decides all three checks. At distance 6, a roll of 0.3 jumps, 0.6 shoots if the
		// projectile is ready, and 0.8 chases. Within 3.35 blocks a melee attack is always chosen:
		// bite under 0.68, jump otherwise.
		if (this.attackCooldown <= 0) {
			float roll = this.random.nextFloat();
			if (distance <= 3.35) {
				this.beginAction(roll < 0.68F ? "Attack_Mortida_Dublo" : "Jump_Attack", roll < 0.68F ? BITE_DURATION : JUMP_DURATION, 42);
				this.playSound(MinehuntercraftgnModSounds.LUTROTH_ATTACK.get(), 1.0F, 0.94F + this.random.nextFloat() * 0.12F);
				return;
			}
			if (distance <= 8.5 && roll < 0.48F) {
				this.beginAction("Jump_Attack", JUMP_DURATION, 50);
				this.playSound(MinehuntercraftgnModSounds.LUTROTH_ATTACK.get(), 1.0F, 1.0F);
				return;
			}
			if (SmallMonsterProjectileCooldown.ready(this) && distance <= 18.0 && roll < 0.72F) {
				this.beginAction("Attack_Disparo_Water", WATER_DURATION, 65);
				this.playSound(MinehuntercraftgnModSounds.LUTROTH_ATTACK.get(), 0.9F, 1.08F);
				return;
			}
		}

		// Falls through to chasing when on cooldown or no roll succeeds. Speed is 1.35 in water,
		// 1.12 beyond 6 blocks, and 0.95 closer.
		this.setMoveStyle(distance > 6.0 ? 2 : 1);
		this.getNavigation().moveTo(target, this.isInWaterOrBubble() ? 1.35 : distance > 6.0 ? 1.12 : 0.95);
	}

	@Override
	public void travel(Vec3 input) {
		// Custom underwater physics: accelerate by 0.045 of the input, move, and keep 90% of the
		// velocity each tick.
		if (this.isEffectiveAi() && this.isInWater()) {
			this.moveRelative(0.045F, input);
			this.move(MoverType.SELF, this.getDeltaMovement());
			this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
			LivingEntity target = this.getTarget();
			if (target != null && target.isInWaterOrBubble()) {
				double verticalDistance = target.getEyeY() - this.getEyeY();
				// Vertical pull is 0.035 per block of eye-height gap, capped at ±0.085; a target 2
				// blocks higher adds 0.07 per tick.
				double verticalSteering = Mth.clamp(verticalDistance * 0.035, -0.085, 0.085);
				this.setDeltaMovement(this.getDeltaMovement().add(0.0, verticalSteering, 0.0));
			} else if (target == null) {
				// With no target, vertical speed decays by 8% per tick so the mob settles; a
				// target out of water gets neither adjustment.
				this.setDeltaMovement(this.getDeltaMovement().multiply(1.0, 0.92, 1.0));
			}
		} else {
			super.travel(input);
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		return super.hurt(source, amount);
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.LUTROTH_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.LUTROTH_DEATH.get();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		this.playSound(MinehuntercraftgnModSounds.LUTROTH_STEP.get(), 0.35F, 0.92F + this.random.nextFloat() * 0.16F);
	}

	@Override
	public void die(DamageSource source) {
		// The action is cleared and Death set before super.die so the death animation is in place
		// when dying begins.
		this.action = "";
		this.setAnimation("Death");
		if (!this.level().isClientSide)
			this.triggerAnim("procedure", "Death");
		super.die(source);
		if (!this.level().isClientSide)
			CorpseLutrothProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// Timed combat logic runs only on the server and only while alive; clients just follow the
		// synced data.
		if (this.level().isClientSide || this.isDeadOrDying())
			return;

		if (this.attackCooldown > 0)
			this.attackCooldown--;
		// attackCooldown keeps counting during actions. An action ends on the same tick its
		// counter reaches 0, so a new choice can only happen on the following tick.
		if (this.actionTicks > 0) {
			this.actionTicks--;
			this.processAction();
			if (this.actionTicks == 0)
				this.finishAction();
		} else {
			this.updateBehavior();
		}
	}

	@Override
	protected void tickDeath() {
		// The entity is removed once the 42-tick death animation has played.
		if (++this.deathTime >= DEATH_DURATION) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Only the texture is persisted; action, cooldowns and alert state start fresh after a
		// reload.
		tag.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		if (tag.contains("Texture"))
			this.setTexture(tag.getString("Texture"));
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		event.register(MinehuntercraftgnModEntities.LUTROTH.get(), SpawnPlacementTypes.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, LutrothEntity::canSpawnHere, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	/**
	 * Non-natural spawns always pass. Natural spawns fail when 5 or more living Lutroths are
	 * within 80 blocks horizontally and 30 vertically. They also need either two stacked fluid
	 * blocks or a dry spot on a non-air floor beside fluid.
	 */
	private static boolean canSpawnHere(EntityType<LutrothEntity> type, ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
		if (reason != MobSpawnType.NATURAL)
			return true;
		if (world instanceof ServerLevel server) {
			if (server.getEntitiesOfClass(LutrothEntity.class, new AABB(pos).inflate(80.0, 30.0, 80.0), LivingEntity::isAlive).size() >= 5)
				return false;
			boolean water = !world.getFluidState(pos).isEmpty() && !world.getFluidState(pos.above()).isEmpty();
			boolean shore = world.getFluidState(pos).isEmpty() && !world.getBlockState(pos.below()).isAir()
					&& (nearWater(world, pos.north()) || nearWater(world, pos.south()) || nearWater(world, pos.east()) || nearWater(world, pos.west()));
			if (!water && !shore)
				return false;
			// Under open sky the spot is fine; otherwise it must lie at least 5 blocks below the
			// surface, e.g. y 59 or lower when the heightmap reads 64.
			if (server.canSeeSky(pos.above()))
				return true;
			int surfaceY = world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
			return pos.getY() <= surfaceY - 5;
		}
		// A spawn check given anything other than a ServerLevel is always refused.
		return false;
	}

	private static boolean nearWater(ServerLevelAccessor world, BlockPos pos) {
		return !world.getFluidState(pos).isEmpty();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.27).add(Attributes.MAX_HEALTH, 180.0)
				.add(Attributes.ARMOR, 4.0).add(Attributes.ATTACK_DAMAGE, 7.0).add(Attributes.FOLLOW_RANGE, 24.0)
				.add(Attributes.STEP_HEIGHT, 1.0).add(Attributes.KNOCKBACK_RESISTANCE, 0.3)
				.add(Attributes.ATTACK_KNOCKBACK, 0.45);
	}

	/**
	 * Yields to the procedure controller while a one-shot is active. Otherwise it picks Run or
	 * Walk from MOVE_STYLE. If the style is 0, Walk still plays when horizontal speed exceeds 0.02
	 * blocks per tick (0.0004 squared).
	 */
	private PlayState movementPredicate(AnimationState<LutrothEntity> state) {
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (this.isDeadOrDying())
			return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("Death"));

		int style = this.entityData.get(MOVE_STYLE);
		if (style == 2)
			return state.setAndContinue(RawAnimation.begin().thenLoop("Run"));
		if (style == 1 || state.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.0004)
			return state.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return state.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	/**
	 * A new name resets the controller so the animation restarts from its first frame. A
	 * controller stopped with the same name replays it. Once a one-shot finishes, both names
	 * return to "empty" so movementPredicate takes over.
	 */
	private PlayState procedurePredicate(AnimationState<LutrothEntity> state) {
		AnimationController<LutrothEntity> controller = state.getController();
		if (!this.animationprocedure.equals("empty") && (controller.getAnimationState() == AnimationController.State.STOPPED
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
	 * Setting the local field too lets the server's own predicates see the animation without
	 * waiting on the sync callback.
	 */
	public void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
		this.animationprocedure = animation;
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		if (accessor == ANIMATION) {
			String animation = this.entityData.get(ANIMATION);
			// "undefined", the initial value, and "empty" both mean no one-shot. Any other name
			// clears previousAnimation so procedurePredicate treats it as new.
			if ("undefined".equals(animation) || "empty".equals(animation)) {
				this.animationprocedure = "empty";
				this.previousAnimation = "empty";
			} else {
				this.animationprocedure = animation;
				this.previousAnimation = "empty";
			}
		}
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Each triggerable name must match a name passed to triggerAnim by beginAction or die;
		// Death is held on its last frame.
		controllers.add(new AnimationController<>(this, "movement", 3, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate)
				.triggerableAnim("Attack_Mortida_Dublo", RawAnimation.begin().thenPlay("Attack_Mortida_Dublo"))
				.triggerableAnim("Attack_Disparo_Water", RawAnimation.begin().thenPlay("Attack_Disparo_Water"))
				.triggerableAnim("Jump_Attack", RawAnimation.begin().thenPlay("Jump_Attack"))
				.triggerableAnim("Hurt", RawAnimation.begin().thenPlay("Hurt"))
				.triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		// A new damage reaction is refused while the current action is itself a reaction.
		return !HurtAnimationAudio.isReaction(this.action);
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		// The reaction length also serves as its cooldown, so no attack is rolled until it ends.
		this.beginAction(animation, ticks, ticks);
	}
}
