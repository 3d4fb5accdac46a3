/*
 * A motionless corpse mob. Its overrides strip goals and distance despawn, stop pushing both ways,
 * and shield it from fire, explosions and all non-GENERIC damage; each player interaction is
 * handed to CorpseCarvingProcedure. Its lifespan comes from corpseLifetimeTicks, read by
 * TimedCorpsePathfinderMob. Animation is split between two GeckoLib controllers linked by the
 * animationprocedure field. The movement controller loops DeathPose while the field is "empty",
 * and the procedure controller plays any other name once before clearing it.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.base.TimedCorpsePathfinderMob;
import net.mcreator.minehuntercraftgn.procedures.CorpseCarvingProcedure;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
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
 * Corpse left where a Gendrome died. It has no AI, cannot be moved or pushed, holds the looping
 * DeathPose and passes player interaction to the carving procedure.
 */
public class GendromeDeathEntity extends TimedCorpsePathfinderMob implements GeoEntity {
	/**
	 * Synced animation name. EntityAnimationFactory moves it into animationprocedure.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(GendromeDeathEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Holds "empty" when no one-shot animation is waiting; any other value silences
	 * movementPredicate until procedurePredicate clears it.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last name procedurePredicate started. It is compared with animationprocedure to spot a
	 * finished clip or a new request.
	 */
	private String previousAnimation = "empty";

	public GendromeDeathEntity(EntityType<? extends GendromeDeathEntity> type, Level level) {
		super(type, level);
		this.xpReward = 0;
		// Together with removeWhenFarAway returning false, the corpse never despawns with
		// distance; only the lifetime in the base class ends it.
		this.setPersistenceRequired();
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
	}

	/**
	 * With no goals and a follow range of 0, the corpse takes no actions.
	 */
	@Override
	protected void registerGoals() {
	}

	@Override
	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	protected void doPush(Entity entity) {
	}

	@Override
	protected void pushEntities() {
	}

	/**
	 * Fire does not burn it.
	 */
	@Override
	public boolean fireImmune() {
		return true;
	}

	@Override
	public boolean ignoreExplosion(Explosion explosion) {
		return true;
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		// Only GENERIC damage, which carving deals, can reach the corpse.
		return !source.is(DamageTypes.GENERIC) || super.isInvulnerableTo(source);
	}

	@Override
	public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
		// Runs on client and server alike, whatever the hand. The sidedSuccess result is SUCCESS
		// on the client and CONSUME on the server.
		CorpseCarvingProcedure.interact(this, sourceentity);
		return InteractionResult.sidedSuccess(this.level().isClientSide());
	}

	@Override
	protected int corpseLifetimeTicks() {
		// 3600 ticks is three minutes at 20 ticks per second.
		return 3600;
	}

	/**
	 * Adds no spawn placement rule for this type.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// A speed of 0 and knockback resistance of 1 keep the corpse still. With 1 max health, one
		// carve ends it.
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0).add(Attributes.MAX_HEALTH, 1).add(Attributes.ARMOR, 0).add(Attributes.ATTACK_DAMAGE, 0)
				.add(Attributes.FOLLOW_RANGE, 0).add(Attributes.KNOCKBACK_RESISTANCE, 1);
	}

	/**
	 * Loops DeathPose while no procedure animation is set.
	 */
	private PlayState movementPredicate(AnimationState<GendromeDeathEntity> event) {
		if (this.animationprocedure.equals("empty")) {
			return event.setAndContinue(RawAnimation.begin().thenLoop("DeathPose"));
		}
		// STOP leaves the pose to the procedure controller while a clip is pending.
		return PlayState.STOP;
	}

	private PlayState procedurePredicate(AnimationState<GendromeDeathEntity> event) {
		AnimationController<?> controller = event.getController();
		// Checked first: a pending name whose clip has stopped and was already started here has
		// finished, so both fields reset and DeathPose returns on the movement controller.
		if (!this.animationprocedure.equals("empty") && controller.getAnimationState() == AnimationController.State.STOPPED && this.animationprocedure.equals(previousAnimation)) {
			this.animationprocedure = "empty";
			previousAnimation = "empty";
			return PlayState.STOP;
		}
		// Because the finished case returned above, this is reached only when the pending name
		// differs from previousAnimation, so the reset below always runs. For example,
		// animationprocedure goes from "empty" to A. previousAnimation is "empty", so A is reset,
		// played and recorded. Later calls while A runs match neither branch and return CONTINUE,
		// and when A stops the check above clears it.
		if (!this.animationprocedure.equals("empty") && (controller.getAnimationState() == AnimationController.State.STOPPED || !this.animationprocedure.equals(previousAnimation))) {
			if (!this.animationprocedure.equals(previousAnimation)) {
				controller.forceAnimationReset();
			}
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			previousAnimation = this.animationprocedure;
			return PlayState.CONTINUE;
		}
		// No name pending gives STOP; a clip still running unchanged gives CONTINUE.
		return this.animationprocedure.equals("empty") ? PlayState.STOP : PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	public void setAnimation(String value) {
		this.entityData.set(ANIMATION, value);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The movement controller switches with no blend, the procedure one over 4 ticks.
		controllers.add(new AnimationController<>(this, "movement", 0, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
