/*
 * Defines a small wandering mob with synced texture and animation names; the texture is also saved
 * and loaded with the entity. An accepted hit in hurt passes the mob and its attacker to
 * SpeedDashProcedure, and baseTick runs that procedure's tick on the server each tick. When it
 * dies, tickDeath waits 40 ticks, spawns a KelbiDeathPoseEntity at the same position and yaw, and
 * removes the body. Two GeckoLib controllers read the shared fields animationprocedure and
 * prevAnim. The movement controller chooses Walk, Death or Idle while the field is "empty", and
 * the procedure controller plays any other name.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.SpeedDashProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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
 * Male Kelbi: a small grazer that dashes away when a hunter hits it. It leaves a
 * KelbiDeathPoseEntity corpse when it dies.
 */
public class KelbinEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Synced animation name, set through setAnimation and read through getSyncedAnimation.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(KelbinEntity.class, EntityDataSerializers.STRING);
	/**
	 * Synced texture name, persisted under the "Texture" key.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(KelbinEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * "empty" is the no-request sentinel. Any other value stops the movement controller and lets
	 * the procedure controller drive the model.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last name procedurePredicate handled. A mismatch with animationprocedure identifies a new
	 * request.
	 */
	String prevAnim = "empty";

	public KelbinEntity(EntityType<KelbinEntity> type, Level world) {
		super(type, world);
		// 3 experience on death.
		xpReward = 3;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		// Default texture name, replaced by setTexture or by a saved "Texture" value.
		builder.define(TEXTURE, "texture_kelbi");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	@Override
	protected void registerGoals() {
		// FloatGoal at priority 0, the highest, keeps it swimming up before it flees or strolls.
		this.goalSelector.addGoal(0, new FloatGoal(this));
		// Runs off once hurt; SpeedDashProcedure adds the speed and the Run animation.
		this.goalSelector.addGoal(1, new PanicGoal(this, 1.4));
		// Speed multipliers on the 0.3 base: strolling is 0.9 × 0.3 = 0.27, and panic at priority
		// 1 is 1.4 × 0.3 = 0.42.
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.9));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// A refused hit makes super.hurt return false, so nothing is started. The attacker from
		// source.getEntity() can be null, for example for fall damage, and is handed over
		// unchanged.
		boolean hurt = super.hurt(source, amount);
		// A player's hit starts the flee dash; a killing hit does not.
		if (hurt)
			SpeedDashProcedure.execute(this, source.getEntity());
		return hurt;
	}

	@Override
	public void baseTick() {
		// Called after super.baseTick each tick, including while the mob is dying.
		super.baseTick();
		// The dash timers are kept per entity id on the server only.
		if (!this.level().isClientSide())
			SpeedDashProcedure.tick(this);
	}

	/**
	 * True from the killing blow until the body is removed; the flee dash is refused then.
	 */
	public boolean isDying() {
		// Equivalent to isDeadOrDying, which is true once health is zero or below.
		return this.isDeadOrDying();
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return MinehuntercraftgnModSounds.SOUNDLIFEKELBI.get();
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.SOUNDHURTKELBI.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.SOUNDDEATHKELBI.get();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		// Quiet step sound: volume 0.15, pitch 1.0.
		this.playSound(MinehuntercraftgnModSounds.SOUNDKELBISTEP.get(), 0.15F, 1.0F);
	}

	@Override
	protected void tickDeath() {
		// Overrides the inherited death tick completely. deathTime counts up by one, and the swap
		// fires on the tick it equals 40, two seconds at 20 ticks per second.
		++this.deathTime;
		// The body stays 40 ticks for the Death animation and is then swapped for the corpse.
		if (this.deathTime == 40) {
			// The server alone spawns the corpse, and clients receive it as a regular entity
			// spawn.
			if (!this.level().isClientSide()) {
				// create may return null, in which case the body is still removed but no corpse
				// appears.
				KelbiDeathPoseEntity corpse = MinehuntercraftgnModEntities.KELBI_DEATH_POSE.get().create(this.level());
				if (corpse != null) {
					// Copies position and body yaw and sets pitch 0, so the corpse lies where the
					// Kelbi stood.
					corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0);
					this.level().addFreshEntity(corpse);
				}
			}
			// Runs on client and server, once the server has added the corpse.
			this.remove(RemovalReason.KILLED);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// The texture is the sole extra value written. Animation fields return to their defaults
		// on reload.
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Without the key, the default "texture_kelbi" stays.
		if (compound.contains("Texture"))
			this.setTexture(compound.getString("Texture"));
	}

	// Spawned by the Kelbi spawn procedures, so no natural placement rule.
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	/**
	 * Base speed 0.3 is the value goal multipliers scale. A step height of 1 lets it climb full
	 * blocks without jumping.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3);
		builder = builder.add(Attributes.MAX_HEALTH, 20);
		builder = builder.add(Attributes.ARMOR, 0);
		builder = builder.add(Attributes.FOLLOW_RANGE, 16);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			// Walk wins when moving or when |limb swing| is 0.15 or more: 0.3 plays Walk, 0.05
			// falls through. Because Walk is checked first, a dying body with swinging legs plays
			// Walk.
			if (event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			// Death is played once, not looped. tickDeath replaces the body 40 ticks after death
			// regardless.
			if (this.isDeadOrDying())
				return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
		}
		// A procedure name stops movement so the procedure controller alone drives the model.
		return PlayState.STOP;
	}

	/**
	 * The entry condition groups as (name set and controller STOPPED) or (name changed and not
	 * "empty"), since && binds tighter than ||. A name that is unchanged and still running skips
	 * both branches and returns CONTINUE.
	 */
	private PlayState procedurePredicate(AnimationState event) {
		// Plays animationprocedure (Run from SpeedDashProcedure), replaying it while it is kept.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !(animationprocedure.equals(this.prevAnim)) && !animationprocedure.equals("empty")) {
			// A changed name resets the controller first, so the new animation starts from its
			// beginning.
			if (!(animationprocedure.equals(this.prevAnim)))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller already reports STOPPED after setAnimation, the request is cleared
			// and the controller reset. prevAnim below then receives "empty".
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// prevAnim is cleared too, so a repeat of the previous name later counts as a new
			// request.
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		// prevAnim tracks the current name, so the next evaluation sees no change and skips the
		// reset.
		this.prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * Only the synced value is set; EntityAnimationFactory moves it into animationprocedure.
	 */
	public void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers blend over 4 ticks when switching animations.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
