/*
 * A silent, motionless Monster with no AI that shows a GeckoLib model and carries two synced
 * strings: TEXTURE, which is also saved to and read back from NBT, and ANIMATION, a requested
 * animation name. Two controllers run side by side: "movement" loops Idle while animationprocedure
 * is "empty", and "procedure" plays animationprocedure once and then sets it back to "empty" so
 * Idle resumes. prevAnim lets the procedure controller tell a new request from one already
 * playing.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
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
 * The lightning drawn around a paralysed player or monster. It has no AI; PlayerStunProcedure,
 * ParalysisVisuals and DromeElementalCombat spawn it, keep it on the body and discard it.
 */
public class ParalysEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(ParalysEntity.class, EntityDataSerializers.STRING);
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(ParalysEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation to play, or "empty" for none; both predicates read it, and it
	 * is kept apart from the synced ANIMATION value.
	 */
	public String animationprocedure = "empty";
	/**
	 * The name the procedure controller saw on its last pass, used to spot a changed request.
	 */
	String prevAnim = "empty";

	public ParalysEntity(EntityType<ParalysEntity> type, Level world) {
		super(type, world);
		xpReward = 0;
		// With noAi set and no goals registered, the entity never moves or acts by itself.
		setNoAi(true);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_paralys");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	@Override
	protected void registerGoals() {
	}

	// It overlaps the body it sits on, so it neither pushes nor is pushed, and hits go through it
	// to that body.
	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public boolean isPickable() {
		return false;
	}

	@Override
	public void push(Entity entity) {
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		return null;
	}

	@Override
	public SoundEvent getDeathSound() {
		return null;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// The key check keeps the default "texture_paralys" when a saved tag has no texture.
		if (compound.contains("Texture"))
			this.setTexture(compound.getString("Texture"));
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		// Speed 0 and full knockback resistance keep it in place when hit.
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0);
		builder = builder.add(Attributes.MAX_HEALTH, 10);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		// Idle loops only while no one-shot is requested; otherwise this controller stops and
		// leaves the model to the procedure controller.
		if (this.animationprocedure.equals("empty"))
			return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// Enters when a request exists and the controller has stopped, or when the request differs
		// from prevAnim. Example: animationprocedure goes from "empty" to a new name, so the
		// second clause holds and the name plays once; on later passes the name equals prevAnim
		// and the controller is running, so neither clause holds and playback simply continues.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !(animationprocedure.equals(this.prevAnim)) && !animationprocedure.equals("empty")) {
			// Resetting only on a changed name starts the new animation from its first frame
			// instead of carrying on from the old one.
			if (!(animationprocedure.equals(this.prevAnim)))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// A STOPPED controller here means the one-shot has finished, so the request is cleared
			// and movement goes back to Idle.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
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
		// Both controllers blend over 4 ticks when their animation changes.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
