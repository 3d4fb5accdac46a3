/*
 * A grazing GeckoLib mob. Each server tick, baseTick counts down the EatCooldown in persistent
 * data and calls EatProcedure once the count reaches zero while the mob is on the ground.
 * tickDeath keeps the dying body for 40 ticks and then puts an AptonothDeathPoseEntity corpse in
 * its place. A synced texture name is saved under "Texture". Two controllers share
 * animationprocedure: movement picks Walk, Death or Idle, and procedure plays a named animation
 * once.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.EatProcedure;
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
 * Herbivore that grazes the grass and leaves under it (EatProcedure) and is hunted by the raptors.
 * It leaves an AptonothDeathPoseEntity corpse when it dies.
 */
public class AptonothEntity extends PathfinderMob implements GeoEntity {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(AptonothEntity.class, EntityDataSerializers.STRING);
	/**
	 * Holds the texture name synced to clients, which starts as "texture_aptonoth" and is kept
	 * across saves by the save-data methods.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(AptonothEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public String animationprocedure = "empty";
	/**
	 * Holds the last name the procedure controller handled, so a change of name forces a reset.
	 */
	String prevAnim = "empty";

	public AptonothEntity(EntityType<AptonothEntity> type, Level world) {
		super(type, world);
		// A kill gives 5 experience.
		xpReward = 5;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_aptonoth");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	@Override
	protected void registerGoals() {
		// FloatGoal at priority 0 wins over the stroll at 3 and the look-around at 4 when they
		// conflict, which keeps the Aptonoth afloat in water. The stroll moves at 0.8 times the
		// movement speed.
		this.goalSelector.addGoal(0, new FloatGoal(this));
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.8));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// Grazing runs only on the server, and a dying body neither counts down nor eats.
		if (this.level().isClientSide() || this.isDeadOrDying())
			return;
		// EatProcedure only reads the wait it sets, so it is counted down here.
		int cooldown = this.getPersistentData().getInt("EatCooldown");
		// With a cooldown of 2, this tick stores 1 and the next stores 0. The tick after that
		// calls EatProcedure, provided the Aptonoth is on the ground; while it is airborne at 0,
		// each tick just checks again.
		if (cooldown > 0)
			this.getPersistentData().putInt("EatCooldown", cooldown - 1);
		else if (this.onGround())
			EatProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return MinehuntercraftgnModSounds.SOUNDLIFEAPTONOTH.get();
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.SOUNDDAMAGEAPTONOTH.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.FALLINGAPTONOTH.get();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		// Steps play at 0.15 volume and normal pitch, so they stay quiet.
		this.playSound(MinehuntercraftgnModSounds.SONDSTEPAPTONOTH.get(), 0.15F, 1.0F);
	}

	@Override
	protected void tickDeath() {
		// This replaces the vanilla method, which would remove the body at a deathTime of 20, so
		// the Death animation gets the full 40 ticks.
		++this.deathTime;
		// The body stays 40 ticks for the Death animation and is then swapped for the corpse.
		if (this.deathTime == 40) {
			// Only the server spawns the corpse, while both sides remove the dying body at tick
			// 40.
			if (!this.level().isClientSide()) {
				AptonothDeathPoseEntity corpse = MinehuntercraftgnModEntities.APTONOTH_DEATH_POSE.get().create(this.level());
				// create can return null, and in that case the body is removed without leaving a
				// corpse.
				if (corpse != null) {
					// The corpse keeps the body's position and yaw, so it faces the same way, with
					// its pitch set to 0.
					corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0);
					this.level().addFreshEntity(corpse);
				}
			}
			this.remove(RemovalReason.KILLED);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// Saving the texture name means a variant set through setTexture survives a reload.
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Saves without the key keep the "texture_aptonoth" default.
		if (compound.contains("Texture"))
			this.setTexture(compound.getString("Texture"));
	}

	// Spawned by the Aptonoth spawn procedures, so no natural placement rule.
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	/**
	 * A step height of 1 lets the Aptonoth walk up full blocks, and a knockback resistance of 0.5
	 * halves the knockback it takes.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.2);
		builder = builder.add(Attributes.MAX_HEALTH, 60);
		builder = builder.add(Attributes.ARMOR, 0.5);
		builder = builder.add(Attributes.FOLLOW_RANGE, 16);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.5);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		if (this.animationprocedure.equals("empty")) {
			// Walk wins whenever the limb swing is outside -0.15 to 0.15; a swing of 0.2, for
			// example, plays Walk. Death is checked only after that, and Idle is the fallback.
			if (event.isMoving() || !(event.getLimbSwingAmount() > -0.15F && event.getLimbSwingAmount() < 0.15F))
				return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
			if (this.isDeadOrDying())
				return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// Plays animationprocedure (IdleEat from EatProcedure) once, then hands back to movement.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !(animationprocedure.equals(this.prevAnim)) && !animationprocedure.equals("empty")) {
			if (!(animationprocedure.equals(this.prevAnim)))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		// This runs on every CONTINUE path, so the next call compares against the name handled
		// just now.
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
		// Entity data set on the server is sent to tracking clients, and the predicates read
		// animationprocedure rather than this value.
		this.entityData.set(ANIMATION, animation);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers blend over 4 ticks when they switch animations.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
