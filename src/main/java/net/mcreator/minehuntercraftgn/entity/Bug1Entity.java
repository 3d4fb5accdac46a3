/*
 * A bug swarm mob that stands still and treats each hit as a possible bug-net catch: hurt passes
 * the attacker to Bugnethandle1Procedure before the damage is applied. A texture name and a
 * requested animation name sit in synced entity data so clients see them, and the texture also
 * goes into the save data. Two GeckoLib controllers share the animationprocedure field. While it
 * holds "empty", the movement controller loops Idle or plays Death. Once another name is there,
 * the procedure controller plays it once and writes "empty" back.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.procedures.Bugnethandle1Procedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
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
 * The second bug swarm, gathered with a bug net through Bugnethandle1Procedure: carpenter bugs,
 * flashbugs, godbugs, thunderbugs and shiny beetles.
 */
public class Bug1Entity extends PathfinderMob implements GeoEntity {
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(Bug1Entity.class, EntityDataSerializers.STRING);
	/**
	 * Synced so every client reads the same texture name. It defaults to texture_bug_1 and is
	 * saved under the "Texture" key.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(Bug1Entity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of a one-shot animation to play, or the sentinel "empty" when none is pending. Both
	 * predicates branch on it, and procedurePredicate sets it back to "empty" once the clip has
	 * stopped.
	 */
	public String animationprocedure = "empty";
	/**
	 * The name procedurePredicate saw on its last call, used to tell a newly requested animation
	 * from one already playing.
	 */
	String prevAnim = "empty";

	public Bug1Entity(EntityType<Bug1Entity> type, Level world) {
		super(type, world);
		xpReward = 0;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_bug_1");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public void push(Entity entity) {
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// A hit with a bug net catches a bug. The net's own 1 damage comes back through here with
		// no attacker, so the procedure ignores it.
		Bugnethandle1Procedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this, source.getEntity());
		// The procedure runs first, so it sees the swarm's health from before this hit is taken
		// off.
		return super.hurt(source, amount);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		if (compound.contains("Texture"))
			this.setTexture(compound.getString("Texture"));
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		event.register(MinehuntercraftgnModEntities.BUG_1.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				Bug1Entity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawn(EntityType<Bug1Entity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Only the block below is checked, against the animal spawn tag; light, spawn reason and
		// the random source are ignored.
		return level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0);
		// Each catch costs the swarm at least 1 health, so it gives up to ten bugs before it is gone.
		builder = builder.add(Attributes.MAX_HEALTH, 10);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 1);
		return builder;
	}

	private PlayState movementPredicate(AnimationState event) {
		// This controller drives the model only while no procedure animation is pending. Returning
		// STOP otherwise leaves the model to the procedure controller.
		if (this.animationprocedure.equals("empty")) {
			if (this.isDeadOrDying())
				return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
			return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
		}
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState event) {
		// Because && binds tighter than ||, this reads: a name is pending, and either the
		// controller has stopped or the name differs from prevAnim. A pending name that is still
		// playing unchanged skips both branches and keeps running.
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED || !(animationprocedure.equals(this.prevAnim)) && !animationprocedure.equals("empty")) {
			if (!(animationprocedure.equals(this.prevAnim)))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller still reports STOPPED after the call, the clip counts as finished.
			// The field goes back to "empty" so movementPredicate takes over on the next pass.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			this.prevAnim = "empty";
			return PlayState.STOP;
		}
		// Records the name for the next call. After the reset above this is "empty", so a later
		// request for the same name counts as new.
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
		// Both controllers blend over 4 ticks; the movement one yields whenever animationprocedure
		// is set.
		data.add(new AnimationController(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
