/*
 * A Cephalos corpse that stays where it fell and persists. It has no AI goals, cannot be pushed,
 * and is immune to fire, explosions and every non-GENERIC damage type. Player interaction goes to
 * CorpseCarvingProcedure. corpseLifetimeTicks gives the timed parent class a 3600-tick lifetime.
 * GeckoLib loops the DeathPose animation through one controller.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.base.TimedCorpsePathfinderMob;
import net.mcreator.minehuntercraftgn.procedures.CorpseCarvingProcedure;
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

public class CephalosDeathEntity extends TimedCorpsePathfinderMob implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public CephalosDeathEntity(EntityType<? extends CephalosDeathEntity> type, Level level) {
		super(type, level);
		xpReward = 0;
		// Persistence, together with removeWhenFarAway returning false, keeps the normal despawn
		// rules from removing the corpse when players leave.
		setPersistenceRequired();
	}

	@Override
	protected void registerGoals() {
		// No AI goals for the corpse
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
		// The corpse keeps its original physical position
	}

	/**
	 * Left empty as well, so the corpse never shoves nearby entities during its tick.
	 */
	@Override
	protected void pushEntities() {
	}

	@Override
	public boolean fireImmune() {
		return true;
	}

	@Override
	public boolean ignoreExplosion(Explosion explosion) {
		return true;
	}

	@Override
	public boolean isInvulnerableTo(DamageSource damageSource) {
		// Any damage type other than GENERIC is refused outright. A GENERIC hit still passes
		// through the parent check, so it is blocked whenever the parent blocks it.
		return !damageSource.is(DamageTypes.GENERIC) || super.isInvulnerableTo(damageSource);
	}

	@Override
	public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
		CorpseCarvingProcedure.interact(this, sourceentity);
		// sidedSuccess gives SUCCESS on the client and CONSUME on the server. The carving call
		// above runs on both sides, with no side guard here.
		return InteractionResult.sidedSuccess(this.level().isClientSide());
	}

	@Override
	protected int corpseLifetimeTicks() {
		// 3600 ticks is three minutes at 20 ticks per second.
		return 3600;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Zero speed and full knockback resistance keep the body in place. With 1 max health, any
		// GENERIC hit of 1 or more kills it.
		return Mob.createMobAttributes()
				.add(Attributes.MOVEMENT_SPEED, 0)
				.add(Attributes.MAX_HEALTH, 1)
				.add(Attributes.ARMOR, 0)
				.add(Attributes.ATTACK_DAMAGE, 0)
				.add(Attributes.FOLLOW_RANGE, 0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 1);
	}

	private PlayState animationPredicate(AnimationState<CephalosDeathEntity> event) {
		return event.setAndContinue(RawAnimation.begin().thenLoop("DeathPose"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A transition length of 0 snaps straight into the looping pose with no blend.
		controllers.add(new AnimationController<>(this, "movement", 0, this::animationPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
