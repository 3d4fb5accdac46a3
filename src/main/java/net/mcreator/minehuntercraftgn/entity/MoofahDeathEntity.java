/*
 * A motionless corpse that MoofahEntity leaves where it dies. It stays for a fixed time, set by
 * corpseLifetimeTicks for the TimedCorpsePathfinderMob base, and players carve it through
 * CorpseCarvingProcedure. It has no goals and never despawns by distance. It cannot push or be
 * pushed, ignores fire and explosions, and accepts only generic damage. Its one GeckoLib
 * controller loops the DeathPose animation the whole time.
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

public class MoofahDeathEntity extends TimedCorpsePathfinderMob implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public MoofahDeathEntity(EntityType<? extends MoofahDeathEntity> type, Level level) {
		super(type, level);
		// Gives no experience and is exempt from normal despawning, so only the timed lifetime
		// removes it.
		xpReward = 0;
		setPersistenceRequired();
	}

	/**
	 * No goals are registered, so the corpse never walks or turns on its own.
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
		// Every damage type except GENERIC is blocked; generic damage still goes through the
		// inherited invulnerability checks.
		return !source.is(DamageTypes.GENERIC) || super.isInvulnerableTo(source);
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		// Every click, from either hand and on either side, goes to the carving procedure. The
		// result is always a success, whatever the procedure did, so the click is not passed on
		// further.
		CorpseCarvingProcedure.interact(this, player);
		return InteractionResult.sidedSuccess(level().isClientSide());
	}


	@Override
	protected int corpseLifetimeTicks() {
		// 20 ticks × 60 seconds × 3 = 3600 ticks, or three minutes.
		return 20 * 60 * 3;
	}

	/**
	 * Registers no spawn placement, so corpses appear only when code creates them, as
	 * MoofahEntity.tickDeath does.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Zero speed and follow range keep it still. One health point and full knockback
		// resistance mean hits do not shove it.
		return Mob.createMobAttributes()
				.add(Attributes.MOVEMENT_SPEED, 0.0)
				.add(Attributes.MAX_HEALTH, 1.0)
				.add(Attributes.ARMOR, 0.0)
				.add(Attributes.ATTACK_DAMAGE, 0.0)
				.add(Attributes.FOLLOW_RANGE, 0.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
	}

	private PlayState animationPredicate(AnimationState<MoofahDeathEntity> event) {
		return event.setAndContinue(RawAnimation.begin().thenLoop("DeathPose"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A transition time of 0 makes the death pose appear at once, with no blend.
		controllers.add(new AnimationController<>(this, "movement", 0, this::animationPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
