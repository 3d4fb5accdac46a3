/*
 * Defines a corpse mob that never despawns by distance and can't be pushed, burned, hurt by
 * explosions or damaged by anything but generic damage. A right-click is handed to the carving
 * procedure. Two GeckoLib controllers share the animationprocedure field. "movement" loops
 * DeathPose while the field is "empty". "procedure" plays the named animation once, then sets the
 * field back to "empty" when it stops, so the death pose resumes. A separate synced ANIMATION
 * string is read and written through getSyncedAnimation and setAnimation.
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
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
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

public class CeanataurDeathEntity extends TimedCorpsePathfinderMob implements GeoEntity {
    /**
     * Synced string that starts as "undefined". The shown code touches it only through
     * getSyncedAnimation and setAnimation.
     */
    public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(CeanataurDeathEntity.class, EntityDataSerializers.STRING);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a one-shot animation for the procedure controller. "empty" means none, and the death
     * pose loops.
     */
    public String animationprocedure = "empty";
    /**
     * Last name the procedure controller started. It is compared with animationprocedure to tell a
     * new request from one that has finished.
     */
    private String previousAnimation = "empty";

    public CeanataurDeathEntity(EntityType<CeanataurDeathEntity> type, Level level) {
        super(type, level);
        xpReward = 0;
        // Persistence together with removeWhenFarAway returning false keeps the corpse when
        // players leave.
        setPersistenceRequired();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ANIMATION, "undefined");
    }

    @Override
    protected void registerGoals() {
        // Intentionally no AI.
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Every damage type except GENERIC is refused. GENERIC damage still goes through the
        // inherited invulnerability checks.
        return !source.is(DamageTypes.GENERIC) || super.isInvulnerableTo(source);
    }

    @Override
    public boolean ignoreExplosion(Explosion explosion) {
        return true;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        CorpseCarvingProcedure.interact(this, player);
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, whatever the carving
        // procedure did.
        return InteractionResult.sidedSuccess(level().isClientSide());
    }

    // Corpse should not be able to push or be pushed by anything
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
    public void baseTick() {
        super.baseTick();
        // Recomputes size every tick so the bounding box follows any pose change.
        this.refreshDimensions();
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Scaling by 1.0 keeps the inherited size unchanged.
        return super.getDefaultDimensions(pose).scale(1.0f);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // No spawn placements are registered for corpses.
    }

    /**
     * Zero speed, one health and full knockback resistance keep hits from moving the corpse.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.MAX_HEALTH, 1)
                .add(Attributes.ARMOR, 0)
                .add(Attributes.ATTACK_DAMAGE, 0)
                .add(Attributes.FOLLOW_RANGE, 0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1);
    }

    private PlayState movementPredicate(AnimationState<CeanataurDeathEntity> event) {
        if (this.animationprocedure.equals("empty")) {
            // Returning STOP while a procedure animation is named lets the procedure controller
            // take over the model.
            return event.setAndContinue(RawAnimation.begin().thenLoop("DeathPose"));
        }
        return PlayState.STOP;
    }

    private PlayState procedurePredicate(AnimationState<CeanataurDeathEntity> event) {
        AnimationController<?> controller = event.getController();
        // Finished case: the controller has stopped on the name it already started, so both fields
        // go back to "empty" and the death pose loops again on the next evaluation.
        if (!this.animationprocedure.equals("empty") && controller.getAnimationState() == AnimationController.State.STOPPED && this.animationprocedure.equals(previousAnimation)) {
            this.animationprocedure = "empty";
            previousAnimation = "empty";
            return PlayState.STOP;
        }
        // A new name forces a reset and starts playing at once.
        if (!this.animationprocedure.equals("empty") && (controller.getAnimationState() == AnimationController.State.STOPPED || !this.animationprocedure.equals(previousAnimation))) {
            if (!this.animationprocedure.equals(previousAnimation)) {
                controller.forceAnimationReset();
            }
            // thenPlay runs the animation once, so the controller later reaches STOPPED, and the
            // first branch then resets the field.
            controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
            previousAnimation = this.animationprocedure;
            return PlayState.CONTINUE;
        }
        // While the named animation is still playing, the controller keeps going.
        return this.animationprocedure.equals("empty") ? PlayState.STOP : PlayState.CONTINUE;
    }

    public String getSyncedAnimation() {
        return this.entityData.get(ANIMATION);
    }

    public void setAnimation(String value) {
        this.entityData.set(ANIMATION, value);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers blend over 4 ticks when switching animations.
        data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
