/*
 * A wandering grazer with cow sounds, GeckoLib animations and a delayed death. Its goals keep it
 * afloat, strolling and looking around, while its one animation controller picks Death, Walk or
 * Idle each frame and can overlay a triggered Hurt. startDamageReaction and finishDamageReaction
 * start and stop that overlay, and the start also plays the hurt sound. When it dies, the body
 * lingers through the Death animation, then CorpsePopoProcedure runs at its position and the body
 * is removed.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.procedures.CorpsePopoProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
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
 * Large woolly grazer that wanders and can be hunted. Hits play its hurt reaction, and its death
 * leaves a PopoDeathEntity corpse through CorpsePopoProcedure.
 */
public class PopoEntity extends PathfinderMob implements GeoEntity, DamageReactionMob {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public PopoEntity(EntityType<? extends PopoEntity> type, Level level) {
		super(type, level);
		this.xpReward = 5;
	}

	/**
	 * Left empty: startDamageReaction plays the hurt sound, so it isn't heard twice.
	 */
	@Override
	protected void playHurtSound(DamageSource source) {
	}

	@Override
	protected void registerGoals() {
		// Lower numbers win, so FloatGoal at 0 keeps it swimming ahead of the other goals; the
		// stroll's 0.8 modifier on the 0.2 speed gives about 0.16.
		this.goalSelector.addGoal(0, new FloatGoal(this));
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.8D));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return SoundEvents.COW_AMBIENT;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.COW_HURT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.COW_DEATH;
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		// Volume 0.2 and pitch 0.8 give a quiet, low-pitched step.
		this.playSound(SoundEvents.COW_STEP, 0.2F, 0.8F);
	}

	@Override
	protected void tickDeath() {
		// The body stays 40 ticks for the Death animation and is then swapped for the corpse.
		this.deathTime++;
		// deathTime rises by one per call, so this fires once, on the 40th tick of dying.
		if (this.deathTime == 40) {
			CorpsePopoProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
			this.remove(RemovalReason.KILLED);
		}
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE drops any placement already registered for POPO. The heightmap ignores leaves,
		// so spawns land on the ground and not on tree tops.
		event.register(MinehuntercraftgnModEntities.POPO.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				PopoEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawn(EntityType<PopoEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Spawns only on blocks in ANIMALS_SPAWNABLE_ON; light level is not checked.
		return level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Step height 1 lets it walk up full blocks, and knockback resistance 0.6 cuts knockback
		// by 60 percent.
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.2D).add(Attributes.MAX_HEALTH, 80.0D).add(Attributes.ARMOR, 2.0D)
				.add(Attributes.FOLLOW_RANGE, 16.0D).add(Attributes.STEP_HEIGHT, 1.0D).add(Attributes.KNOCKBACK_RESISTANCE, 0.6D);
	}

	private PlayState animationPredicate(AnimationState<PopoEntity> state) {
		// Death is checked first so a dying body that still slides does not switch to Walk.
		if (this.isDeadOrDying()) return state.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		// Any one signal is enough for Walk; a horizontal speed squared above 0.001 is about 0.032
		// blocks per tick.
		if (state.isMoving() || state.getLimbSwingAmount() > 0.08F || this.getDeltaMovement().horizontalDistanceSqr() > 0.001D
				|| this.getNavigation().isInProgress()) return state.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return state.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Changes blend over 3 ticks; managed_hurt plays only when triggered, on top of the
		// predicate's choice.
		controllers.add(new AnimationController<>(this, "movement", 3, this::animationPredicate)
				.triggerableAnim("managed_hurt", RawAnimation.begin().thenPlay("Hurt")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		return true;
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		// Stopping any triggered animation first lets a repeated hit restart Hurt from its
		// beginning; the animation and ticks arguments are not used.
		this.stopTriggeredAnim("movement", null);
		this.triggerAnim("movement", "managed_hurt");
		// The generic source is only there to call getHurtSound, which ignores it and returns
		// COW_HURT.
		HurtAnimationAudio.play(this, () -> this.getHurtSound(this.damageSources().generic()));
	}

	@Override
	public void finishDamageReaction() {
		// Stopping managed_hurt hands the controller back to the predicate's Death, Walk or Idle
		// choice.
		this.stopTriggeredAnim("movement", "managed_hurt");
	}
}
