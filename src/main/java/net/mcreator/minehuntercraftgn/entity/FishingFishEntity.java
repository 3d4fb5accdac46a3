package net.mcreator.minehuntercraftgn.entity;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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
 * A fish of the fishing minigame's school. MonsterFishingSessionSystem places it every tick; once
 * caught it flies to the player and is gone. The variant picks its model and texture
 * (FishingFishModel).
 */
public class FishingFishEntity extends Mob implements GeoEntity {
	private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.defineId(FishingFishEntity.class, EntityDataSerializers.INT);
	private static final EntityDataAccessor<Boolean> FAST_SWIM = SynchedEntityData.defineId(FishingFishEntity.class, EntityDataSerializers.BOOLEAN);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private UUID flightTarget;
	private int flightTicks;

	public FishingFishEntity(EntityType<FishingFishEntity> type, Level level) {
		super(type, level);
		// Moved only by the session, and by its own flight once caught.
		this.setNoAi(true);
		this.setNoGravity(true);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(VARIANT, 0);
		builder.define(FAST_SWIM, false);
	}

	public int getVariant() {
		return this.entityData.get(VARIANT);
	}

	public void setVariant(int variant) {
		this.entityData.set(VARIANT, variant);
	}

	public void setFastSwim(boolean fast) {
		this.entityData.set(FAST_SWIM, fast);
	}

	/**
	 * Launches the fish from where it is with the given velocity toward the player.
	 */
	public void startCaughtFlight(UUID player, Vec3 motion) {
		this.flightTarget = player;
		this.flightTicks = 0;
		this.entityData.set(FAST_SWIM, false);
		this.setDeltaMovement(motion);
	}

	@Override
	public boolean canBreatheUnderwater() {
		return true;
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public void tick() {
		super.tick();
		if (this.flightTarget == null || this.level().isClientSide())
			return;
		// Flies like a fished item: moved by its velocity, then slowed and pulled down.
		Vec3 motion = this.getDeltaMovement();
		this.setPos(this.getX() + motion.x, this.getY() + motion.y, this.getZ() + motion.z);
		this.setDeltaMovement(motion.x * 0.98D, motion.y * 0.98D - 0.04D, motion.z * 0.98D);
		Player player = this.level().getPlayerByUUID(this.flightTarget);
		// Gone when it reaches the player, when the player is gone, or after 30 ticks.
		if (player == null || ++this.flightTicks > 30 || this.distanceToSqr(player.getX(), player.getY() + 1.0D, player.getZ()) < 1.5D)
			this.discard();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 3).add(Attributes.MOVEMENT_SPEED, 0);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	private PlayState animationPredicate(AnimationState<FishingFishEntity> state) {
		return state.setAndContinue(RawAnimation.begin().thenLoop(this.entityData.get(FAST_SWIM) ? "swim_fast" : "swim"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "movement", 3, this::animationPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
